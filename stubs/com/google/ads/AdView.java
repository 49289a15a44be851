// Stand-in for the outside AdMob SDK (not shipped with the app): only what this app calls.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** A banner that shows a plain "AD" box and receives an ad for every request. */
public class AdView extends RelativeLayout implements Ad {
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		TextView box = new TextView(activity);
		box.setText("AD");
		box.setTextColor(Color.WHITE);
		box.setBackgroundColor(Color.rgb(40, 90, 160));
		addView(box, new LayoutParams(size.width, size.height));
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onReceiveAd(this);
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
