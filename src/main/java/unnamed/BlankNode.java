/*
 * Sprite button that draws nothing in its normal state; the level-select screen uses it for its
 * back button.
 */
package unnamed;

import android.graphics.Canvas;

class BlankNode extends SpriteButtonBase {
	
	final LevelSelectLayer owner ;

	BlankNode(LevelSelectLayer owner, Texture texNormal, Texture texSelected) {
		super(texNormal, texSelected) ;
		this.owner = owner ;
	}
	
	@Override
	protected void drawNormal(Canvas canvas) {
		// do nothing
	}
}
