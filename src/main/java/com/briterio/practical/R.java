package com.briterio.practical;

public final class R {
    private R() {}

    public static final class id {

        private id() {
        }

        public static final int detail_body = 2131362195;
        public static final int detail_img = 2131362196;

        public static final int detailView = 2131362194;
        public static final int listview = 2131362569;

        public static final int root_view = 2131362870;
        public static final int toolbar = 2131363085;
        public static final int txt_toolbar_title = 2131363250;

        public static final int tutorialView = 2131363102;
        public static final int txtHeaderTitle = 2131363207;
        public static final int txtHeaderSubtitle = 2131363206;
        public static final int txtTitle = 2131363227;
        public static final int txtSubtitle = 2131363225;
        public static final int overlay = 2131362784;
        public static final int titleSeparator = 2131363079;
        public static final int btn_more_info = 2131362062;
        public static final int more_info_bg = 2131362643;
        public static final int more_info_separator = 2131362645;
        public static final int tagsFlowLayout = 2131363045;
        public static final int news_group = 2131362685;
        public static final int more_info_group = 2131362644;
        public static final int title_group = 2131363080;

        public static final int text = 2131363048;
    }

    public static final class layout {

        private layout() {
        }

        public static final int practical_fragment = 2131558704;
        public static final int practical_li_item = 2131558705;
    }
}
