// Stand-in for the outside Google Analytics SDK (not shipped with the app): nothing is sent.
package com.google.analytics.tracking.android;

public class Tracker {
	public void sendView(String screen) {
	}

	public void setCampaign(String campaign) {
	}

	public void setReferrer(String referrer) {
	}

	public void setStartSession(boolean start) {
	}

	public void sendEvent(String category, String action, String label, Long value) {
	}
}
