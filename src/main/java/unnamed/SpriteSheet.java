/*
 * Loads a binary sprite sheet and draws its frames. A frame is a list of parts; each part names a
 * rectangle of one tile texture and places it with a small affine transform. Frames are drawn
 * either directly by drawParts, which loads tiles on demand, or, after enableCache, from bitmaps
 * prerendered once per frame. Sheets that were read whole are kept in a static cache by id, so
 * repeat loads of an id return the same instance.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public final class SpriteSheet {
	
    /**
     * Chooses drawFrame's path. It is set from cachedByDefault when the sheet is read, set true by
     * enableCache, and set false by clearCache.
     */
    private boolean cached;
    private static Hashtable cache = new Hashtable();
	public static boolean cachedByDefault = false;
	
	byte[] sequenceLengths;
	/**
	 * For each sequence, a frame id and a delay in ticks for every step.
	 */
	short[][] frameData;
    private SpritePart[][] frames;
    private Texture[] tiles;
    private byte[][] frameExtraA;
    private byte[][] frameExtraB;
	/**
	 * Resource id of each tile, passed to TextureCache.load.
	 */
	private short[] tileIds;
	/**
	 * Index into tiles for each part.
	 */
	private short[] partTileIndex;
	/**
	 * Four shorts per part: x, y, width and height within its tile.
	 */
	private short[] partRects;
    private CachedFrame[] cachedFrames;
    
    public static SpriteSheet load(short id) {
    	return load(id, GameGlobals.loadOptionalImage(id));
    }
    
    public static SpriteSheet load(short id, InputStream stream) {
    	try {
	    	// Only a sheet that was read whole is cached, so a failed read is tried again by the
	    	// next load of the same id.
	    	SpriteSheet sheet = (SpriteSheet)cache.get(id);
	    	if (sheet == null) {
	    		sheet = new SpriteSheet();
	    		DataInputStream dis = new DataInputStream(stream);
	    		try {
					sheet.readData(dis);
					cache.put(id, sheet);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
	    	}
	    	// If reading failed, the new, partly filled sheet is still returned; it is only left
	    	// out of the cache.
	    	return sheet;
    	} catch (Exception e) {
    		e.printStackTrace();
    	} finally {
    		// The stream is closed on every path, including a cache hit where it was never read.
    		try {
    			stream.close();
    		} catch (Exception e) {
    		}
    	}
		return null;
    }
    
    /**
     * Scratch objects shared by every sheet; cacheFrame and drawParts overwrite them on each call.
     */
    private static float[] matrixValues = new float[9];
    
    private static Rect srcRect = new Rect();
    private static Rect dstRect = new Rect();
    private static Matrix tmpMatrix = new Matrix();
    private static Matrix baseMatrix = new Matrix();
    private static PaintFlagsDrawFilter drawFilter;
    
    /**
     * Renders one frame into its own bitmap at the given scale. The first pass finds the frame's
     * bounding box in frame units. The second draws the parts into a bitmap sized to that box
     * times the scale, shifted so that the box's top-left corner lands at pixel 0, 0. The rounded
     * shift is kept in the CachedFrame so that drawFrame can undo it.
     */
    private void cacheFrame(int frameIndex, float scaleX, float scaleY) {
    	if (cachedFrames[frameIndex] != null)
    		return;
    	
    	SpritePart[] frame = frames[frameIndex];
    	
    	int minX = Integer.MAX_VALUE;
    	int minY = Integer.MAX_VALUE;
    	
    	int maxX = 0;
    	int maxY = 0;

    	Paint paint = new Paint(Paint.DITHER_FLAG);
    	Canvas canvas = new Canvas();
    	Matrix matrix = new Matrix();
    	
    	int cornerIndex;
    	for (int i = 0; i < frame.length; i++) {
			SpritePart part = frame[i];
			// Each part owns four partRects slots, so its rectangle starts at slot partIndex*4.
			cornerIndex = part.partIndex << 2;

			final short width = partRects[cornerIndex+2];
	        final short height = partRects[cornerIndex+3];
	        
	        matrixValues[Matrix.MSCALE_X] = part.matrix[0];
            matrixValues[Matrix.MSKEW_Y] = part.matrix[1];
            matrixValues[Matrix.MSKEW_X] = part.matrix[2];
            matrixValues[Matrix.MSCALE_Y] = part.matrix[3];
            matrixValues[Matrix.MTRANS_X] = part.offsetX;
            matrixValues[Matrix.MTRANS_Y] = part.offsetY;
            matrixValues[Matrix.MPERSP_0] = 0;
            matrixValues[Matrix.MPERSP_1] = 0;
            matrixValues[Matrix.MPERSP_2] = 1;
            
            matrix.setValues(matrixValues);
            
            // Maps the part's far corner through its transform; the near corner maps to the offset
            // itself, and the box is taken from these two points. Example: offset (10, 5),
            // identity transform and a 20x8 rectangle give (30, 13).
            float[] toMap = new float[] { width, height };
            float[] mapped = new float[2];
            
            matrix.mapPoints(mapped, toMap);
            
            minX = (int)Math.ceil(Math.min(Math.min(mapped[0], part.offsetX), minX));
            minY = (int)Math.ceil(Math.min(Math.min(mapped[1], part.offsetY), minY));
            
            maxX = (int)Math.ceil(Math.max(maxX, Math.max(mapped[0], part.offsetX)));
            maxY = (int)Math.ceil(Math.max(maxY, Math.max(mapped[1], part.offsetY)));
            
    	}

        // Example: a box from x 10 to 30 at scale 1.5 gives ceil(20*1.5) = 30 pixels and offsetX
        // round(10*1.5) = 15.
        int width = (int)Math.ceil((maxX - minX) * scaleX);
        int height = (int)Math.ceil((maxY - minY) * scaleY);
        
        // An empty frame leaves min at MAX_VALUE and max at 0, which gives a negative size that
        // Bitmap.createBitmap would reject, so a 1x1 bitmap is used instead.
        if (width <= 0 || height <= 0) {
        	width = height = 1;
        }
        
        cachedFrames[frameIndex] = new CachedFrame();
        
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        
		cachedFrames[frameIndex].offsetX = Math.round(minX * scaleX);
		cachedFrames[frameIndex].offsetY = Math.round(minY * scaleY);
                    

        canvas.setBitmap(bitmap);
        // The filter turns on anti-aliasing and bitmap filtering for the prerender.
        canvas.setDrawFilter(drawFilter);
		canvas.save();
		canvas.translate(-cachedFrames[frameIndex].offsetX, -cachedFrames[frameIndex].offsetY);
	    canvas.scale(scaleX, scaleY);
	    // The canvas already carries the scale, so the parts are drawn at globalScale 1.
	    drawParts(canvas, frame, paint, 1f);
	    canvas.restore();
        cachedFrames[frameIndex].bitmap = bitmap;
    }

    /**
     * Each part is drawn with the part transform applied first, then globalScale, then the canvas
     * matrix as it was on entry. That entry matrix is captured first because setMatrix replaces
     * it. Each part copies its tile rectangle onto (0, 0, width, height) in the part's own space.
     */
    private void drawParts(Canvas canvas, SpritePart[] parts, Paint p, float globalScale) {
		Matrix m = canvas.getMatrix();
		matrixValues[Matrix.MSCALE_X] = globalScale;
		matrixValues[Matrix.MSKEW_X] = 0;
		matrixValues[Matrix.MTRANS_X] = 0;
		matrixValues[Matrix.MSKEW_Y] = 0;
		matrixValues[Matrix.MSCALE_Y] = globalScale;
		matrixValues[Matrix.MTRANS_Y] = 0;
		matrixValues[Matrix.MPERSP_0] = 0;
		matrixValues[Matrix.MPERSP_1] = 0;
		matrixValues[Matrix.MPERSP_2] = 1;

		baseMatrix.setValues(matrixValues);
		baseMatrix.postConcat(m);
		
		int partIndex, cornerIndex;
		
		// The tile array is created lazily because unloadTiles sets it to null.
		if (tiles == null) {
			tiles = new Texture[tileIds.length];
		}

		for (int i = 0; i < parts.length; i++) {
			canvas.save();
			partIndex = parts[i].partIndex;
			cornerIndex = partIndex << 2;
			
			final short startX = partRects[cornerIndex];
			final short startY = partRects[cornerIndex + 1];
			final short width = partRects[cornerIndex+2];
			final short height = partRects[cornerIndex+3];
		
            matrixValues[Matrix.MSCALE_X] = parts[i].matrix[0];
            matrixValues[Matrix.MSCALE_Y] = parts[i].matrix[3];
            matrixValues[Matrix.MSKEW_X] = parts[i].matrix[2];
            matrixValues[Matrix.MSKEW_Y] = parts[i].matrix[1];
            matrixValues[Matrix.MTRANS_X] = parts[i].offsetX;
            matrixValues[Matrix.MTRANS_Y] = parts[i].offsetY;
            
            tmpMatrix.setValues(matrixValues);
            tmpMatrix.postConcat(baseMatrix);
            
            canvas.setMatrix(tmpMatrix);

			srcRect.set(startX, startY, startX + width, startY + height);
			dstRect.top = dstRect.left = 0;
			dstRect.right = width;
			dstRect.bottom = height;
			
			final short tileIndex = partTileIndex[partIndex];
			// reload the tile if it is missing or its bitmap was released
			if (tiles[tileIndex] == null || tiles[tileIndex].getBitmap() == null)
				tiles[tileIndex] = TextureCache.load(tileIds[tileIndex]);
			canvas.drawBitmap(tiles[tileIndex].getBitmap(), srcRect, dstRect, p);
			canvas.restore();
		}
    }

	/**
	 * Reads, in order: one skipped byte; the part count and four shorts per part; the frame count
	 * and, for each frame, its part count, its parts and two four-byte blocks; the sequence count
	 * and each sequence's id and delay pairs; then one tile-index byte per part and the tile id
	 * table. Multi-byte values are big-endian, as DataInputStream reads them.
	 */
	private void readData(DataInputStream dis) throws IOException {
        cached = cachedByDefault;
        dis.readByte();
        int numParts = dis.readUnsignedShort();
        partRects = new short[numParts << 2];
        partTileIndex = new short[numParts];
        
        for (int i = 0; i < numParts; i++) {
        	for (int j = 0; j < 4; j++)
        		partRects[(i << 2) + j] = dis.readShort();
        }
        int numFrames = dis.readUnsignedShort();
        frames = new SpritePart[numFrames][];
        
        frameExtraA = new byte[numFrames][4];
        frameExtraB = new byte[numFrames][4];
        
        for (int i = 0; i < numFrames; i++) {
        	int frameLength = dis.readUnsignedByte();
        	frames[i] = new SpritePart[frameLength];
        	
        	for (int j = 0; j < frameLength; j++) {
        		frames[i][j] = new SpritePart(dis);
        	}
        	
        	dis.readFully(frameExtraA[i]);
        	dis.readFully(frameExtraB[i]);
        }
        
        int numSequences = dis.readUnsignedShort();
        sequenceLengths = new byte[numSequences];
        frameData = new short[numSequences][];

        for (int i = 0; i < numSequences; i++) {
	        int sequenceLength = dis.readUnsignedByte();
	        sequenceLengths[i] = (byte)sequenceLength;
	        frameData[i] = new short[sequenceLength << 1];
            for (int j = 0; j < sequenceLength << 1; j++) {
            	frameData[i][j] = dis.readShort();
            }
    	}
        
        // Drawing needs the trailing tile tables, so a stream that ends or fails here fails the read.
        try {
	        int partIndex;
	        for (int i = 0; i < partTileIndex.length; i++) {
	        	partIndex = dis.readByte();
	        	// Turns the signed byte back into the range 0 to 255: -1 becomes 255, and 5 stays
	        	// 5.
	        	short tileIndex = (short)((partIndex + 256) % 256);
	        	partTileIndex[i] = tileIndex;
	        }
	        
	        tileIds = new short[dis.readUnsignedByte()];
	        for (int i = 0; i < tileIds.length; i++) {
	        	tileIds[i] = dis.readShort();
	        }
        } catch (Exception e) {
        	throw e;
        } 
    }
	
	/**
	 * Fills every empty tile slot from TextureCache and keeps the slots that are already loaded.
	 */
	public final void loadTiles() {
		if (tiles == null) {
			tiles = new Texture[tileIds.length];
		}
		for (int i = 0; i < tiles.length; i++) {
			if (tiles[i] == null)
			tiles[i] = TextureCache.load(tileIds[i]);
		}
	}

	/**
	 * Runs once per sheet. It loads all tiles, prerenders every frame with gameScale horizontally
	 * and designScale vertically, then recycles the tiles, because the cached path never draws
	 * them. Later calls do nothing, even with other scales, until clearCache.
	 */
	public final void enableCache(float gameScale, float designScale) {
		if (cachedFrames == null) {
			if (drawFilter == null) {
				drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
			}
			cached = true;
			cachedFrames = new CachedFrame[frames.length];
			loadTiles();
			for (int i = 0; i < frames.length; i++) {
				cacheFrame(i, gameScale, designScale);
			}
			unloadTiles();
			System.gc();
		}
    }
	
    /**
     * frame is a frame id from frameData. Cached frames are shifted back by the offset recorded in
     * cacheFrame; uncached frames are drawn from their parts at GameGlobals.scale.
     */
    protected final void drawFrame(Canvas canvas, int frame, Paint p) {
	    canvas.save();
	    if (cached) {
	    	canvas.translate(cachedFrames[frame].offsetX, cachedFrames[frame].offsetY);
	        canvas.drawBitmap(cachedFrames[frame].bitmap, 0, 0, p);
	    } else {
	    	drawParts(canvas, frames[frame], p, GameGlobals.scale);
	    }
	    canvas.restore();
    }
    
	/**
	 * Recycles each loaded tile and drops the array; drawParts reloads tiles on demand.
	 */
	public final void unloadTiles() {
		if (tiles == null)
			return;
		for (int i = 0; i < tiles.length; i++) {
			if (tiles[i] != null)
				tiles[i].recycle();
		}
		tiles = null;
	}
	
	public final void release() {
		if (cached) {
			clearCache();
		}
		unloadTiles();
	}

	/**
	 * Recycles every prerendered bitmap and sends drawFrame back to drawing parts; a later
	 * enableCache rebuilds the cache.
	 */
	public final void clearCache() {
		if (cachedFrames != null) {
			for (int i = 0; i < cachedFrames.length; i++) {
				cachedFrames[i].bitmap.recycle();
				cachedFrames[i].bitmap = null;
				cachedFrames[i] = null;
			}
			
			cachedFrames = null;
			cached = false;
		}
	}
}
