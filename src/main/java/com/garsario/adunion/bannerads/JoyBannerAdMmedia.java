package com.garsario.adunion.bannerads;

/**
 * Millennial Media banner. Its SDK is not in the app and nothing creates one, so these do nothing.
 */
public class JoyBannerAdMmedia {

	/**
	 * This is not a JoyBannerAdAdapter, so it cannot stand where one is expected.
	 */
	public void showBannerAd() {
	}

	public void closeBannerAd() {
	}

	public void releaseBannerAd() {
	}
}
