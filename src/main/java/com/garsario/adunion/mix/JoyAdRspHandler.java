package com.garsario.adunion.mix;

import com.garsario.adunion.ads.JoyAdAdapter;

/**
 * Passes every support report to the one registered observer; reports are dropped while none is
 * registered.
 */
public class JoyAdRspHandler {

	private static JoyAdObserver mObserver = null;

	public static void regObserver(JoyAdObserver observer) {
		// Registering replaces any earlier observer; only one is kept.
		mObserver = observer;
	}

	public static void unregObserver() {
		mObserver = null;
	}

	public static void checkAdSupport(JoyAdAdapter.JoyAdType type, boolean isSupport) {
		// The observer is read once into a local, so an unregObserver between the check and the
		// post cannot null it.
		JoyAdObserver observer = mObserver;
		if (observer != null) {
			observer.post(type, isSupport);
		}
	}
}
