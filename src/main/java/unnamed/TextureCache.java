/*
 * Static, process-wide texture cache keyed by resource id, locking on the map. Loading creates a
 * BitmapTexture only for ids not yet cached. Releasing recycles bitmaps but keeps the entries, so
 * later getBitmap calls decode again.
 */
package unnamed;

import java.util.HashMap;

public class TextureCache {
	private static HashMap cache = new HashMap();
	
	public static Texture load(int resourceID) {
		return loadScaled(resourceID, 1, 1);
	}
	
	public static Texture loadScaled(int resourceID, float scaleX, float scaleY) {
		Texture texture;
		
		synchronized(cache) {
	    // Lookup is by id only, so a later request with different scale factors gets the texture
	    // first cached for that id.
	    texture = (Texture) cache.get(resourceID);
			if(texture == null) {
			  texture = new BitmapTexture(resourceID, scaleX, scaleY);
			  cache.put(resourceID, texture);
			}
		}
		
		return texture;
	}
	
    public static void releaseAll() {
        synchronized (cache) {
            for (Object item : cache.keySet()) {
              ((Texture)cache.get(item)).recycle();
            }
        }
    }
    
    public static void release(int... ids) {
        synchronized (cache) {
            for (int id : ids) {
                Texture img = (Texture)cache.get(id);
                if (img != null)
                    img.recycle();
            }
        }
    }

    public static Texture loadDefault(int resourceID) {
    	return loadScaled(resourceID, GameGlobals.scale, GameGlobals.designScale);
    }
}
