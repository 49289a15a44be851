package com.garsario.adunion.ads;

/**
 * PlayHaven adapter. Its SDK is not in the app.
 */
public class JoyAdPlayhaven extends JoyAdNoSdk {

	public JoyAdPlayhaven() {
		// Only the type differs; every behaviour comes from JoyAdNoSdk.
		super(JoyAdType.playhaven);
	}
}
