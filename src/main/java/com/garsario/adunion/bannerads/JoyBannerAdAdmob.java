/*
 * Wraps a JoyAdSuckAdmobBanner so the Admob banner can be driven through the JoyBannerAdAdapter
 * calls that the rest of the game uses.
 */
package com.garsario.adunion.bannerads;

import android.app.Activity;

import com.garsario.adunion.JoyAdSuckAdmobBanner;
import com.garsario.adunion.JoyBannerAdPosition;

/**
 * The Admob banner as a JoyBannerAdAdapter: every call goes to a JoyAdSuckAdmobBanner.
 */
public class JoyBannerAdAdmob extends JoyBannerAdAdapter {

	/**
	 * Created along with the adapter, so it exists before intiBannerAd runs; every forwarding
	 * method below acts on this one object.
	 */
	private JoyAdSuckAdmobBanner mBanner = new JoyAdSuckAdmobBanner();

	@Override
	public void intiBannerAd(Activity act, JoyBannerAdPosition pos, String bannerpoint) {
		mBanner.intiBannerAd(act, pos);
	}

	@Override
	public void showBannerAd() {
		mBanner.showBannerAd();
	}

	@Override
	public boolean getShowState() {
		return false;
	}

	@Override
	public void releaseBannerAd() {
		mBanner.releaseBannerAd();
	}

	@Override
	public void closeBannerAd() {
		mBanner.closeBannerAd();
	}
}
