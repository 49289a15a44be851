package com.garsario.adunion.ads;

/**
 * Millennial Media adapter. Its SDK is not in the app.
 */
public class JoyAdMmedia extends JoyAdNoSdk {

	public JoyAdMmedia() {
		// Only the type differs; JoyAdNoSdk supplies every method here.
		super(JoyAdType.millennialmedia);
	}
}
