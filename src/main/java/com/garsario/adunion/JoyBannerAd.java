package com.garsario.adunion;

/**
 * The banner counterpart of JoyAdInitilizer; JoyAd only declares a field of it.
 */
public abstract class JoyBannerAd {
}
