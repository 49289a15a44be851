/*
 * Cloud sprite with the same wrap as WrapSpriteLeft: an x past centerX plus 170 scaled units jumps
 * left by longSide plus 350 scaled units.
 */
package unnamed;

class WrapSpriteRight extends SpriteNode {
	
	final LevelSelectLayer owner ;
	
	WrapSpriteRight(LevelSelectLayer owner, Texture texture) {
		super(texture) ;
		this.owner = owner ;
	}
	
	@Override
	public void setTranslation(float x, float y) {
		if (x > GameGlobals.centerX + GameGlobals.scaleX(170)) {
			// With scale 1, centerX 400 and longSide 800, an x of 600 becomes 600 - 1150 = -550.
			x = x - (GameGlobals.longSide + GameGlobals.scaleX(350)) ;
		}
		super.setTranslation(x, y) ;
	}
}
