// Stand-in for the outside Greystripe SDK (not shipped with the app): only what this app calls.
package com.greystripe.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A full-screen ad whose every fetch is filled; display opens a plain full-screen dialog. */
public class GSFullscreenAd implements GSAd {
	private final Context context;
	private final List<GSAdListener> listeners = new ArrayList<GSAdListener>();
	private boolean ready;

	public GSFullscreenAd(Context context, String appId) {
		this.context = context;
	}

	public void addListener(GSAdListener listener) {
		listeners.add(listener);
	}

	public void fetch() {
		new Handler(Looper.getMainLooper()).post(() -> {
			ready = true;
			for (GSAdListener l : listeners) {
				l.onFetchedAd(this);
			}
		});
	}

	public boolean isAdReady() {
		return ready;
	}

	public void display() {
		ready = false;
		View box = new View(context);
		box.setBackgroundColor(Color.rgb(120, 60, 160));
		Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(box);
		dialog.setOnDismissListener(d -> {
			for (GSAdListener l : listeners) {
				l.onAdDismissal(this);
			}
		});
		dialog.show();
	}
}
