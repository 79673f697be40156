package com.briterio.albums;

public final class R {
    private R() {}

    public static final class id {

        public static final int root_view = 2131362870;

        public static final int albumDescription;
        public static final int albumThumbnail;
        public static final int albumTitle;
        public static final int imgPlayIconBig;
        public static final int imgPlayIconSmall;
        public static final int imgVideoIcon;
        public static final int infoContainer;
        public static final int itemDescription;
        public static final int itemThumbnail;
        public static final int itemTitle;
        public static final int listview;
        public static final int sponsorBannerView;
        public static final int toolbar;
        public static final int txt_toolbar_title;
        public static final int viewPager;

        static {
            albumDescription = 2131361920;
            albumThumbnail = 2131361921;
            albumTitle = 2131361922;
            imgPlayIconBig = 2131362466;
            imgPlayIconSmall = 2131362467;
            imgVideoIcon = 2131362477;
            infoContainer = 2131362504;
            itemDescription = 2131362517;
            itemThumbnail = 2131362520;
            itemTitle = 2131362521;
            listview = 2131362569;
            sponsorBannerView = 2131362988;
            toolbar = 2131363085;
            txt_toolbar_title = 2131363250;
            viewPager = 2131363300;
        }

        private id() {}
    }

    public static final class layout {

        public static final int albums_fragment;
        public static final int albums_fragment_detail;
        public static final int albums_li_item;
        public static final int albums_li_item_detail;
        public static final int albums_photo_carousel_fragment;

        static {
            albums_fragment = 2131558429;
            albums_fragment_detail = 2131558430;
            albums_li_item = 2131558431;
            albums_li_item_detail = 2131558432;
            albums_photo_carousel_fragment = 2131558433;
        }

        private layout() {}
    }
}
