package com.garsario.adunion.mix;

import android.app.Activity;
import android.os.Handler;

import com.garsario.adunion.ads.JoyAdAdapter;

/**
 * Hears whether each ad network could be initialised. Reports run on the observer's Handler, or on
 * the activity's UI thread when it has none.
 */
public abstract class JoyAdObserver {

	private Activity mActivity;
	private Handler mHandler;

	public JoyAdObserver(Activity act, Handler handler) {
		mActivity = act;
		mHandler = handler;
	}

	public abstract void onAdSupport(JoyAdAdapter.JoyAdType type, boolean isSupport);

	void post(final JoyAdAdapter.JoyAdType type, final boolean isSupport) {
		Runnable report = new Runnable() {
			@Override
			public void run() {
				onAdSupport(type, isSupport);
			}
		};
		// With a Handler the report is always queued. runOnUiThread runs it at once when the
		// caller is already on the UI thread. With no handler, act must not be null.
		if (mHandler != null) {
			mHandler.post(report);
		} else {
			mActivity.runOnUiThread(report);
		}
	}
}
