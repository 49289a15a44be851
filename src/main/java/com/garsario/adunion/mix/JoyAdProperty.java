package com.garsario.adunion.mix;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Values from the app's assets/default.properties, read once through the context given to
 * setReadContext. Before that every key is absent.
 */
public class JoyAdProperty {

	static Context mContext = null;
	private static Properties mProperties = null;

	public static synchronized void setReadContext(Context act) {
		mContext = act;
		// Dropping the cache makes the next get reread default.properties through the new context.
		mProperties = null;
	}

	public static synchronized String get(String key) {
		if (mContext == null) {
			return null;
		}
		if (mProperties == null) {
			mProperties = new Properties();
			try {
				InputStream in = mContext.getAssets().open("default.properties");
				// If open or load fails, the empty Properties stays cached, so keys read null
				// until setReadContext is called again.
				mProperties.load(in);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return mProperties.getProperty(key);
	}
}
