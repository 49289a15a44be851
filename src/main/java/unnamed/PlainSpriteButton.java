package unnamed;

/**
 * A shadow button that plays effect 7 after its normal click handling.
 */
public class PlainSpriteButton extends ShadowButton {

	public PlainSpriteButton(Texture texNormal, Texture texSelected) {
		super(texNormal, texSelected);
	}
	
	@Override
	public void updatePivotOffset() {
		super.updatePivotOffset();
		EffectManager.getInstance().playEffect((short) 7);
	}

}
