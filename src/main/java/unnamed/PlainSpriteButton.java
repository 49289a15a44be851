/*
 * A ShadowButton that plays sound effect 7 after the base click handling runs.
 */
package unnamed;

public class PlainSpriteButton extends ShadowButton {

	public PlainSpriteButton(Texture texNormal, Texture texSelected) {
		super(texNormal, texSelected);
	}
	
	@Override
	public void performClick() {
		super.performClick();
		SoundEffectManager.getInstance().play((short) 7);
	}

}
