/*
 * Sound-effect toggle whose images follow SoundEffectManager's current setting, not the on
 * textures passed to the base constructor. A click flips the setting before the base handling
 * plays the click sound.
 */
package unnamed;

import android.graphics.Canvas;

public class EffectSwitchButton extends SpriteButtonBase {

	public EffectSwitchButton() {
		super(normalOn, selectedOn);
	}

	/**
	 * The four textures load once, when the class is initialized.
	 */
	private static Texture normalOn = TextureCache
			.loadDefault(20);
	private static Texture selectedOn = TextureCache
			.loadDefault(21);
	private static Texture normalOff = TextureCache
			.loadDefault(18);
	private static Texture selectedOff = TextureCache
			.loadDefault(19);

	@Override
	protected void drawNormal(Canvas canvas) {
		if (SoundEffectManager.getInstance().isEffectOn()) {
			canvas.drawBitmap(normalOn.getBitmap(), 0, 0, this.getPaint());
		} else {
			canvas.drawBitmap(normalOff.getBitmap(), 0, 0, this.getPaint());
		}
	}

	@Override
	public void performClick() {
		SoundEffectManager.getInstance().setEffectOn(
				!SoundEffectManager.getInstance().isEffectOn());
		super.performClick();
		
	}

	@Override
	protected void drawSelected(Canvas canvas) {
		canvas.save();
		// The pressed look is the normal image plus the selected overlay, both shifted two pixels.
		canvas.translate(2, 2);
		this.drawNormal(canvas);
		if (SoundEffectManager.getInstance().isEffectOn()) {
			canvas.drawBitmap(selectedOn.getBitmap(), 0, 0, this.getPaint());
		} else {
			canvas.drawBitmap(selectedOff.getBitmap(), 0, 0, this.getPaint());
		}
		canvas.restore();
	}

	@Override
	protected void drawDisabled(Canvas canvas) {
		// Uses the base class's pressed drawing, not the override above.
		super.drawSelected(canvas);
	}

}
