// Stand-in for the outside InMobi SDK (not shipped with the app): only what this app calls.
package com.inmobi.androidsdk;

public interface IMAdInterstitialListener {
	void onDismissAdScreen(IMAdInterstitial ad);

	void onAdRequestFailed(IMAdInterstitial ad, IMAdRequest.ErrorCode errorCode);

	void onAdRequestLoaded(IMAdInterstitial ad);

	void onLeaveApplication(IMAdInterstitial ad);

	void onShowAdScreen(IMAdInterstitial ad);
}
