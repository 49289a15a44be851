/*
 * Holds one prerendered sheet frame and the offset at which it is drawn.
 */
package unnamed;

import android.graphics.Bitmap;

final class CachedFrame {
    float offsetX;
	float offsetY;
	Bitmap bitmap;
}
