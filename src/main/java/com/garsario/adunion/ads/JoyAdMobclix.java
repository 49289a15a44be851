package com.garsario.adunion.ads;

/**
 * Mobclix adapter. Its SDK is not in the app.
 */
public class JoyAdMobclix extends JoyAdNoSdk {

	public JoyAdMobclix() {
		// Only the type differs; everything else comes from JoyAdNoSdk.
		super(JoyAdType.mobclix);
	}
}
