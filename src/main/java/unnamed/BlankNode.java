package unnamed;

import android.graphics.Canvas;

class BlankNode extends SpriteButtonBase {
	
	final LevelSelectLayer owner ;

	BlankNode(LevelSelectLayer owner, Texture t0, Texture t1) {
		super(t0, t1) ;
		this.owner = owner ;
	}
	
	@Override
	protected void drawNormal(Canvas canvas) {
		// do nothing
	}
}
