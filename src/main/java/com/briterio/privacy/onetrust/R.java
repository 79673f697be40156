package com.briterio.privacy.onetrust;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int guidelineBottom=0x7f0a0260;

        public static final int guidelineEnd=0x7f0a0261;

        public static final int guidelineStart=0x7f0a0262;

        public static final int guidelineTop=0x7f0a0263;

        public static final int txtTitle=0x7f0a059b;

        private id() {
        }
    }

    public static final class layout {
        public static final int onetrust_li_settings_consent=0x7f0d00f1;

        private layout() {
        }
    }

    public static final class style {
        public static final int AppTheme_OneTrust=0x7f14000f;

        private style() {
        }
    }

}
