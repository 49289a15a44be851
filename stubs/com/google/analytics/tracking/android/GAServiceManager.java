// Stand-in for the outside Google Analytics SDK (not shipped with the app): nothing is sent.
package com.google.analytics.tracking.android;

public class GAServiceManager {
	private static final GAServiceManager instance = new GAServiceManager();

	public static GAServiceManager getInstance() {
		return instance;
	}

	public void setDispatchPeriod(int seconds) {
	}

	public void dispatch() {
	}
}
