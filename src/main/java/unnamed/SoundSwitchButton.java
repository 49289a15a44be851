/*
 * Music toggle that draws the on or off texture according to MusicManager's current setting. A
 * click flips the setting before the base handling plays the click sound.
 */
package unnamed;

import android.graphics.Canvas;

public class SoundSwitchButton extends SpriteButtonBase {

	public SoundSwitchButton() {
		super(normalOn, selectedOn);
		
	}
	/**
	 * The textures load once, when the class is initialized.
	 */
	private static Texture normalOn = TextureCache
			.loadDefault(16);
	private static Texture selectedOn = TextureCache
			.loadDefault(17);
	private static Texture normalOff = TextureCache
			.loadDefault(14);
	private static Texture selectedOff = TextureCache
			.loadDefault(15);
	
	@Override
	protected void drawNormal(Canvas canvas) {
		if (MusicManager.getInstance().isMusicOn()) {
			canvas.drawBitmap(normalOn.getBitmap(), 0, 0, this.getPaint());
		} else {
			canvas.drawBitmap(normalOff.getBitmap(), 0, 0, this.getPaint());
		}
	}

	@Override
	public void performClick() {
		MusicManager.getInstance().setMusicOn(
				!MusicManager.getInstance().isMusicOn());
		super.performClick();
	}
	
	@Override
	protected void drawSelected(Canvas canvas) {
		canvas.save();
		// The pressed look is the normal image plus the selected overlay, both shifted two pixels.
		canvas.translate(2, 2);
		this.drawNormal(canvas);
		if (MusicManager.getInstance().isMusicOn()) {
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
