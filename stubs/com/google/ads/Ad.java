// Stand-in for the outside AdMob SDK (not shipped with the app): only what this app calls.
package com.google.ads;

public interface Ad {
}
