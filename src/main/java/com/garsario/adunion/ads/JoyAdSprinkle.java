package com.garsario.adunion.ads;

/**
 * Sprinkle adapter. Its SDK is not in the app.
 */
public class JoyAdSprinkle extends JoyAdNoSdk {

	public JoyAdSprinkle() {
		// Only the type differs; all behaviour is inherited from JoyAdNoSdk.
		super(JoyAdType.sprinkle);
	}
}
