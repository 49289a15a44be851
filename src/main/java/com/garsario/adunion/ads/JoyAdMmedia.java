package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Millennial Media adapter. Its SDK is not in the app, so init reports once that it is not
 * supported and nothing is ever shown.
 */
public class JoyAdMmedia extends JoyAdAdapter {

	private final JoyAdType mLocalType = JoyAdType.millennialmedia;

	@Override
	public boolean initAd() {
		Log.e("JoyAdMmedia", "Millennial Media sdk not found!");
		adResult(mLocalType, JoyAdRcdType.init, false);
		return false;
	}

	@Override
	public void releaseAd() {
	}

	@Override
	public void showAd() {
	}

	@Override
	public void showOtherGameAd() {
	}

	@Override
	public void resumeAd(Activity act) {
	}

	@Override
	public JoyAdType getTypeId() {
		return mLocalType;
	}
}
