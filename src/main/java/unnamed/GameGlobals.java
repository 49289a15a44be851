/*
 * Holds process-wide game state: the Context, screen metrics, scale factors and the StreamSource
 * that data files are read through. init must run before any other use. It stores the long and
 * short screen sides whatever the orientation, and sets the scale so that the long side spans 854
 * design units. Data files sit under data/ as a letter plus an index: 'a' images are rebuilt into
 * full PNG bytes, 'b' images are opened as stored, and 'e' files are read raw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public final class GameGlobals {
	
	private static String deviceId;
	private static Random random = new Random();
	public static PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	public static Context context;
	public static StreamSource assetSource;	
	public GameGlobals() {
	}
	public static final int nextRandom(int maxExclusive) {
		return random.nextInt(maxExclusive);
	}
	private static final InputStream openDataFile(char kind, int index) throws IOException {
		String asset = "data/" + kind + index;
		return assetSource.open(asset);
	}
	
	public static float scale;
	public static float designScale;
	public static short longSide;
	public static short shortSide;
	public static short centerX;
	public static short centerY;
	
	public static final void setScale(float s) {
		scale = s;
		designScale = scale;
	}
	public static void init(Context ctx) {
		context = ctx;
		deviceId = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
		int w = metrics.widthPixels;
		int h = metrics.heightPixels;
		longSide = (short) Math.max(w, h);
		shortSide = (short) Math.min(w, h);
		// The centres are halved with a shift, so a 1280 by 720 screen gives centerX 640 and
		// centerY 360.
		centerX = (short) (longSide >> 1);
		centerY = (short) (shortSide >> 1);
		
		assetSource = new AssetStreamSource(ctx);
		// For a 1280-pixel long side, the scale is 1280 / 854, about 1.499, so scaleX(100) is
		// about 150.
		setScale(longSide / 854.0F);
	}
	
	// Restores the PNG signature in front of the stored data and the IEND chunk after it.
	private static byte[] repairPng(InputStream stream) {
		DataInputStream input = new DataInputStream(stream);
		try {
			int sourceLength = input.available();
			// The array holds 8 bytes before the stored data and 12 after it. For 100 stored bytes
			// it is 120 long: the data fills 8 to 107, 108 to 111 stay zero, and 112 to 119 are
			// filled below.
			byte[] data = new byte[sourceLength + 20];
			data[0] = -119;
			data[1] = 80;
			data[2] = 78;
			data[3] = 71;
			data[4] = 13;
			data[5] = 10;
			data[6] = 26;
			data[7] = 10;
			int offset = data.length - 20;
			input.read(data, 8, offset);
			int index = sourceLength + 8;
			index += 4;
			data[index++] = 73;
			data[index++] = 69;
			data[index++] = 78;
			data[index++] = 68;
			data[index++] = -82;
			data[index++] = 66;
			data[index++] = 96;
			data[index++] = -126;
			return data;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				stream.close();
			} catch (Exception e) {
			}
		}
		return null;
	}
	public static float scaleX(float v) {
		return scale * v;
	}
	
	public static final InputStream loadImage(int index) throws IOException {
		InputStream raw = openDataFile('a', index);
		byte[] bytes = repairPng(raw);
		if (bytes == null) {
			throw new IOException("data/a" + index);
		}
		return new ByteArrayInputStream(bytes);
	}
	public static float scaleY(float v) {
		return designScale * v;
	}
	
	public static final InputStream loadOptionalImage(int index) {
		InputStream stream = null;
		try {
			stream = openDataFile('b', index);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return stream;
	}
	
	public static final InputStream loadRaw(int index) throws IOException {
		return openDataFile('e', index);
	}
}
