// Stand-in for the outside Greystripe SDK (not shipped with the app): only what this app calls.
package com.greystripe.sdk;

public interface GSAdListener {
	void onFailedToFetchAd(GSAd ad, GSAdErrorCode errorCode);

	void onAdClickthrough(GSAd ad);

	void onAdDismissal(GSAd ad);

	void onFetchedAd(GSAd ad);
}
