package com.briterio.privacy;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int btnAccept = 0x7f0a00da;
        public static final int btnPrivacy = 0x7f0a00f0;
        public static final int btnPrivacyCheckbox = 0x7f0a00f1;
        public static final int guidelineBottom = 0x7f0a0260;
        public static final int guidelineEnd = 0x7f0a0261;
        public static final int guidelineStart = 0x7f0a0262;
        public static final int guidelineTop = 0x7f0a0263;
        public static final int terms = 0x7f0a04e6;
        public static final int toolbar = 0x7f0a050d;
        public static final int txtSubtitle = 0x7f0a0599;
        public static final int txtTitle = 0x7f0a059b;
        public static final int txt_toolbar_title = 0x7f0a05b2;

        private id() {
        }
    }

    public static final class layout {
        public static final int privacy_intake_fragment = 0x7f0d0132;
        public static final int privacy_li_settings_policy = 0x7f0d0133;
        public static final int terms_activity = 0x7f0d0166;

        private layout() {
        }
    }
}
