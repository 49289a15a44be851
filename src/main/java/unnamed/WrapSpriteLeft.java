/*
 * Cloud sprite that wraps around: an x beyond centerX plus 170 scaled units is moved left by
 * longSide plus 350 scaled units before it is applied.
 */
package unnamed;

class WrapSpriteLeft extends SpriteNode {
	
	final LevelSelectLayer owner ;
	
	WrapSpriteLeft(LevelSelectLayer owner, Texture texture) {
		super(texture) ;
		this.owner = owner ;
	}
	
	@Override
	public void setTranslation(float x, float y) {
		if (x > GameGlobals.centerX + GameGlobals.scaleX(170)) {
			// With scale 1, centerX 400 and longSide 800, an x of 580 becomes 580 - 1150 = -570.
			x = x - (GameGlobals.longSide + GameGlobals.scaleX(350)) ;
		}
		super.setTranslation(x, y) ;
	}

}
