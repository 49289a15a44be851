package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Mobclix adapter. Its SDK is not in the app, so init reports once that it is not
 * supported and nothing is ever shown.
 */
public class JoyAdMobclix extends JoyAdAdapter {

	private final JoyAdType mLocalType = JoyAdType.mobclix;

	@Override
	public boolean initAd() {
		Log.e("JoyAdMobclix", "Mobclix sdk not found!");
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
