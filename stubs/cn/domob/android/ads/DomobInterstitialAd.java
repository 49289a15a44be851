// Stand-in for the outside Domob SDK (not shipped with the app): only what this app calls.
package cn.domob.android.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** An interstitial whose every load is filled; showing it opens a plain full-screen dialog. */
public class DomobInterstitialAd {
	private DomobInterstitialAdListener listener;
	private boolean ready;

	public DomobInterstitialAd(Activity activity, String publisherId, String size) {
	}

	public void setInterstitialAdListener(DomobInterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadInterstitialAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!ready) {
				ready = true;
				listener.onInterstitialAdReady();
			}
		});
	}

	public boolean isInterstitialAdReady() {
		return ready;
	}

	public void showInterstitialAd(Activity activity) {
		ready = false;
		View box = new View(activity);
		box.setBackgroundColor(Color.rgb(170, 40, 40));
		Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(box);
		dialog.setOnDismissListener(d -> listener.onInterstitialAdDismiss());
		dialog.show();
		listener.onInterstitialAdPresent();
	}
}
