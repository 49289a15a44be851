/*
 * Keeps one shared set of adapters keyed by network type. Callers add adapters with addSupport,
 * ask getSupport for the one to show, and pass resumeAd and releaseAd on to all of them.
 */
package com.garsario.adunion.mix;

import android.app.Activity;

import com.garsario.adunion.ads.JoyAdAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The adapters whose init succeeded, in the order they were registered. Every ad point is served
 * by the first of them.
 */
public class JoyAdSupportContainter {

	private static JoyAdSupportContainter mInstance = null;
	/**
	 * Adding a type again replaces its adapter but keeps its first place in the order.
	 */
	private Map<JoyAdAdapter.JoyAdType, JoyAdAdapter> mSupports = new LinkedHashMap<JoyAdAdapter.JoyAdType, JoyAdAdapter>();
	private boolean mHaveShowBar = false;

	public static synchronized JoyAdSupportContainter getInstance() {
		if (mInstance == null) {
			mInstance = new JoyAdSupportContainter();
		}
		return mInstance;
	}

	public synchronized void addSupport(JoyAdAdapter.JoyAdType type, JoyAdAdapter ad) {
		mSupports.put(type, ad);
	}

	public synchronized JoyAdAdapter getSupport(String adPoint) {
		// The ad point is not consulted: after admob then domob are added, every point gets admob.
		// Returns null while the map is empty.
		return mSupports.isEmpty() ? null : mSupports.values().iterator().next();
	}

	public void setHaveShowBar(boolean haveShowBar) {
		mHaveShowBar = haveShowBar;
	}

	public synchronized void resumeAd(Activity act) {
		for (JoyAdAdapter ad : mSupports.values()) {
			ad.resumeAd(act);
		}
	}

	public synchronized void releaseAd() {
		for (JoyAdAdapter ad : mSupports.values()) {
			ad.releaseAd();
		}
		// Cleared after the release loop, so getSupport returns null until adapters are added
		// again.
		mSupports.clear();
	}
}
