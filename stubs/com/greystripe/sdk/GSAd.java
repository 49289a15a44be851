// Stand-in for the outside Greystripe SDK (not shipped with the app): only what this app calls.
package com.greystripe.sdk;

public interface GSAd {
}
