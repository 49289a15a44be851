package com.garsario.adunion.bannerads;

import android.app.Activity;

import com.garsario.adunion.JoyBannerAdPosition;

/**
 * Base of the banner networks: build a banner at a position, show it, hide it and tear it down.
 */
public abstract class JoyBannerAdAdapter {

	/**
	 * AdManager calls this before showBannerAd and passes "gamebanner" as bannerpoint.
	 */
	public abstract void intiBannerAd(Activity act, JoyBannerAdPosition pos, String bannerpoint);

	public abstract void showBannerAd();

	public abstract boolean getShowState();

	public abstract void releaseBannerAd();

	public abstract void closeBannerAd();
}
