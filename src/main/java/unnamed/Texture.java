package unnamed;

import android.graphics.Bitmap;

/**
 * An image that nodes draw; its bitmap can be freed and is loaded again when next asked for.
 */
public interface Texture {

	Bitmap getBitmap();

	/**
	 * Size in whole pixels; ScoreLabel reads it to lay out glyphs.
	 */
	Size getSize();

	void recycle();
}
