/*
 * Button base that plays sound effect 7 after the parent's click handling.
 */
package unnamed;

public class SpriteButtonBase extends ButtonNode {

	public SpriteButtonBase(Texture texNormal, Texture texSelected) {
		super(texNormal, texSelected);
	}
	
	@Override
	public void performClick() {
		super.performClick();
		SoundEffectManager.getInstance().play((short) 7);
	}

}
