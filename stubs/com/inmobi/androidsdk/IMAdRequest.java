// Stand-in for the outside InMobi SDK (not shipped with the app): only what this app calls.
package com.inmobi.androidsdk;

public class IMAdRequest {
	public enum ErrorCode {
	}

	public void setTestMode(boolean testMode) {
	}
}
