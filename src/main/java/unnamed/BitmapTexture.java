/*
 * Lazily decoded, optionally scaled image texture. The constructor reads only the image bounds to
 * fix the scaled size. getBitmap decodes the full image on first use or after recycle, redraws it
 * onto a bitmap of that size when a scale is not 1, and returns it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.IOException;

final class BitmapTexture implements Texture {
    
    private static BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    static {
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
    }
	private Bitmap bitmap;
	private Size size;
	private int resourceId;
	private float scaleX, scaleY;


	BitmapTexture(int resourceId, float scaleX, float scaleY) {
	  this.resourceId = resourceId;
	  this.scaleX = scaleX;
	  this.scaleY = scaleY;

	  // With bounds-only decoding no pixels are kept; outWidth and outHeight give the source size,
	  // which is rounded up after scaling, e.g. 101 px at 0.5 gives 51.
	  decodeOptions.inJustDecodeBounds = true;
      
      try {
		  BitmapFactory.decodeStream(GameGlobals.loadImage(resourceId), null, decodeOptions);
		  size = new Size((int)Math.ceil(decodeOptions.outWidth * scaleX), (int)Math.ceil(decodeOptions.outHeight * scaleY));
      } catch (IOException e) {
		e.printStackTrace();
	  }
	  decodeOptions.inJustDecodeBounds = false; 
	}
  
	public Bitmap getBitmap() {
		// Decodes again if the bitmap was never made or was recycled by recycle or by
		// TextureCache.releaseAll.
		if(bitmap == null || bitmap.isRecycled()) {
		  try {
	        bitmap = BitmapFactory.decodeStream(GameGlobals.loadImage(resourceId),null,decodeOptions);
	        
	        // Apply any requested scaling, which will be 1.0 if not specified
		  	if(scaleX != 1.0f || scaleY != 1.0f) {
		  		Matrix matrix = new Matrix();
		  		matrix.setScale(scaleX, scaleY);

		  		// The destination is the scaled size fixed in the constructor; the matrix maps the
		  		// source onto it, and the source is recycled once drawn.
		  		Bitmap resized = Bitmap.createBitmap(getWidth(), getHeight(), bitmap.getConfig());
		  		Canvas canvas = new Canvas(resized);
		  		canvas.setDrawFilter(GameGlobals.drawFilter);
		  		canvas.drawBitmap(
		  				bitmap, 
		  				matrix, 
		  				new Paint(Paint.DITHER_FLAG));
		  		bitmap.recycle();
		  		bitmap = resized;
		  	}
	        
		  }
		  catch (Exception ex) {
			ex.printStackTrace();
		  }
		}
		return bitmap;
	}

	public final Size getSize() {
	  return size;
	}

	public final int getWidth() {
	  return size.width;
	}

	public final int getHeight() {
	  return size.height;
	}

	public final void recycle() {
		if(bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
