package com.en.girl.War.air.raid.goodgame;

public final class R {
    public static final class attr {
    }

    public static final class drawable {
        public static final int ad = 2130837504;
        public static final int ic_launcher = 2130837505;
    }

    public static final class string {
        public static final int app_name = 2130903040;
    }
}
