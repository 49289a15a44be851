package com.en.girl.War.air.raid.goodgame;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
