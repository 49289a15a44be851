// Stand-in for the outside InMobi SDK (not shipped with the app): only what this app calls.
package com.inmobi.androidsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** A banner that shows a plain "AD" box of its unit's size and completes every request. */
public class IMAdView extends RelativeLayout {
	/** The unit constants are the unit's width. */
	public static final int INMOBI_AD_UNIT_728X90 = 728;
	public static final int INMOBI_AD_UNIT_320X50 = 320;

	private IMAdListener listener;

	public IMAdView(Activity activity, int adUnit, String appId) {
		super(activity);
		TextView box = new TextView(activity);
		box.setText("AD");
		box.setTextColor(Color.WHITE);
		box.setBackgroundColor(Color.rgb(30, 130, 90));
		addView(box, new LayoutParams(adUnit, adUnit == INMOBI_AD_UNIT_728X90 ? 90 : 50));
	}

	public void setIMAdListener(IMAdListener listener) {
		this.listener = listener;
	}

	public void loadNewAd() {
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdRequestCompleted(this));
	}
}
