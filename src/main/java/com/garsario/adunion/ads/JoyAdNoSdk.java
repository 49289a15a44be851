package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Adapter of a network whose SDK is not in the app: init reports once that it is not supported
 * and nothing is ever shown.
 */
abstract class JoyAdNoSdk extends JoyAdAdapter {

	private final JoyAdType mLocalType;

	JoyAdNoSdk(JoyAdType type) {
		mLocalType = type;
	}

	@Override
	public boolean initAd() {
		Log.e(getClass().getSimpleName(), mLocalType + " sdk not found!");
		// Each call sends one unsupported report to the observer, so repeated inits repeat it.
		adResult(mLocalType, JoyAdRcdType.init, false);
		return false;
	}

	/**
	 * Init never creates anything, so these methods have nothing to act on.
	 */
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
