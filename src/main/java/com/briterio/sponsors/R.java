package com.briterio.sponsors;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static final int root_view = 2131362870;
        public static final int listview = 2131362569;
        public static final int no_sponsors_title = 2131362688;
        public static final int no_sponsors_view = 2131362689;
        public static final int nosponsors_body = 2131362693;
        public static final int sponsor_icon = 2131362989;
        public static final int sponsorlogo = 2131362990;
        public static final int sponsors_loading = 2131362991;
        public static final int toolbar = 2131363085;
        public static final int txt_toolbar_title = 2131363250;
    }

    public static final class layout {
        private layout() {}

        public static final int sponsors_activity = 2131558740;
        public static final int sponsors_li_item = 2131558741;
    }
}
