package com.garsario.adunion;

import android.app.Activity;

/**
 * What the game calls to run the interstitial ads.
 */
public abstract class JoyAdInitilizer {

	public abstract void initAd(Activity act);

	/**
	 * adPoint names the place in the game asking for the ad, such as "gameexit".
	 */
	public abstract void showAd(String adPoint);

	public abstract void resumeAd(Activity act);

	public abstract void destroyAd();
}
