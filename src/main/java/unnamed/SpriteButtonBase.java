package unnamed;

/**
 * A button that plays effect 7 after its normal click handling.
 */
public class SpriteButtonBase extends ButtonNode {

	public SpriteButtonBase(Texture texNormal, Texture texSelected) {
		super(texNormal, texSelected);
	}
	
	@Override
	public void updatePivotOffset() {
		super.updatePivotOffset();
		EffectManager.getInstance().playEffect((short) 7);
	}

}
