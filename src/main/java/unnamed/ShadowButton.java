/*
 * Button whose selected look draws the normal image with the selected image on top, both shifted 2
 * units right and 2 units down.
 */
package unnamed;

import android.graphics.Canvas;

public class ShadowButton extends ButtonNode {

	public ShadowButton(Texture normalImage, Texture selectedImage) {
		super(normalImage, selectedImage);
	}

	@Override
	protected void drawSelected(Canvas canvas) {
		// Save and restore keep the shift from leaking into later drawing.
		canvas.save();
		canvas.translate(2, 2);
		super.drawNormal(canvas);
		super.drawSelected(canvas);
		canvas.restore();
	}


}
