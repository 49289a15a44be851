package com.garsario.adunion.mix;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class JoyAdUtils {

	/**
	 * A picture from the app's assets, or null when it cannot be read.
	 */
	public static Drawable GetPicFromFile(Context ctx, String fileName) {
		return GetPicFromFile(ctx, fileName, 1);
	}

	/**
	 * The same picture shrunk by sizeLevel: level 2 gives half its width and height.
	 */
	public static Drawable GetPicFromFile(Context ctx, String fileName, int sizeLevel) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A value below 1 acts as 1. BitmapFactory rounds other values down to a power of two,
			// so 3 behaves like 2.
			options.inSampleSize = sizeLevel;
			InputStream in = ctx.getAssets().open(fileName);
			// A failed decode gives a null bitmap rather than an exception, so the drawable can
			// hold no picture.
			Drawable drawable = new BitmapDrawable(ctx.getResources(), BitmapFactory.decodeStream(in, null, options));
			in.close();
			return drawable;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
