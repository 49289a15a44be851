package com.garsario.adunion.mix;

import android.content.Context;

/**
 * The stored ("web") configuration: ids, per-network init switches ("true", "" or anything else
 * to skip) and other values by key. It is empty until something stores it.
 */
public class JoyAdPriorityPref {

	private static final String PREF_NAME = "JoyAdPriorityPref";

	public static String getString(String key) {
		// This reads through the context JoyAdProperty was given. Before setReadContext, every key
		// reads null.
		if (JoyAdProperty.mContext == null) {
			return null;
		}
		return JoyAdProperty.mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, null);
	}

	public static String getId(String key) {
		return getString(key);
	}

	public static String getInitData(String typeName) {
		String value = getString(typeName);
		// An absent key reads as "", never null.
		return value == null ? "" : value;
	}
}
