package com.briterio.feed;

public final class R {
    private R() {}

    public static final class dimen {

        public static final int feed_header_height = 0x7f0700bb;
        public static final int feed_toolbar_height = 0x7f0700bc;

        private dimen() {}
    }

    public static final class drawable {
        public static final int ico_practical_automirror = 0x7f0801ce;
        public static final int ico_practical_automirror_big = 0x7f0801cf;

        private drawable() {}
    }

    public static final class id {
        public static final int appBarLayout = 0x7f0a0099;
        public static final int backgroundView = 0x7f0a00a8;
        public static final int btnChatbot = 0x7f0a00dd;
        public static final int btnClose = 0x7f0a00de;
        public static final int btnHeaderLink = 0x7f0a00e6;
        public static final int btnPlay = 0x7f0a00ec;
        public static final int btn_action_1 = 0x7f0a0101;
        public static final int btn_action_2 = 0x7f0a0102;
        public static final int btn_more_info = 0x7f0a010e;
        public static final int btn_more_info_container = 0x7f0a010f;
        public static final int card_content = 0x7f0a012a;
        public static final int carouselImageView = 0x7f0a0131;
        public static final int carouselVideoCoverImageView = 0x7f0a0132;
        public static final int carouselVideoView = 0x7f0a0133;
        public static final int carousel_bg_indicator = 0x7f0a0134;
        public static final int carousel_page_indicator = 0x7f0a0135;
        public static final int collapsingToolbarLayout = 0x7f0a0157;
        public static final int container = 0x7f0a0169;
        public static final int coordinatorLayout = 0x7f0a0177;
        public static final int detail_body = 0x7f0a0193;
        public static final int detail_img = 0x7f0a0194;
        public static final int feed_carousel = 0x7f0a0215;
        public static final int feedlist = 0x7f0a0216;
        public static final int foregroundBorder = 0x7f0a0235;
        public static final int headerTitle = 0x7f0a0270;
        public static final int headerTitleBg = 0x7f0a0271;
        public static final int icoSpotify = 0x7f0a0288;
        public static final int imgBackground = 0x7f0a0294;
        public static final int img_bg = 0x7f0a02b0;
        public static final int img_bg_feed = 0x7f0a02b1;
        public static final int img_btn_play = 0x7f0a02b2;
        public static final int img_image = 0x7f0a02b7;
        public static final int img_image_body = 0x7f0a02b8;
        public static final int img_image_right = 0x7f0a02b9;
        public static final int img_logo = 0x7f0a02ba;
        public static final int itemImage = 0x7f0a02d6;
        public static final int itemSubtitle = 0x7f0a02d7;
        public static final int itemTitle = 0x7f0a02d9;
        public static final int label_days = 0x7f0a02e3;
        public static final int label_hours = 0x7f0a02e4;
        public static final int label_minutes = 0x7f0a02e5;
        public static final int label_seconds = 0x7f0a02e6;
        public static final int listview = 0x7f0a0309;
        public static final int more_info_bg = 0x7f0a0353;
        public static final int more_info_group = 0x7f0a0354;
        public static final int more_info_separator = 0x7f0a0355;
        public static final int overlay = 0x7f0a03e0;
        public static final int readmore_separator = 0x7f0a0428;
        public static final int swiperefresh = 0x7f0a04d1;
        public static final int tagsFlowLayout = 0x7f0a04e5;
        public static final int titleImg = 0x7f0a0506;
        public static final int titleSeparator = 0x7f0a0507;
        public static final int title_group = 0x7f0a0508;
        public static final int toolbar = 0x7f0a050d;
        public static final int txtHeaderSubtitle = 0x7f0a0586;
        public static final int txtHeaderTitle = 0x7f0a0587;
        public static final int txtSubtitle = 0x7f0a0599;
        public static final int txtTitle = 0x7f0a059b;
        public static final int txt_body = 0x7f0a05a2;
        public static final int txt_date = 0x7f0a05a4;
        public static final int txt_readmore = 0x7f0a05ac;
        public static final int txt_time = 0x7f0a05b0;
        public static final int txt_title = 0x7f0a05b1;
        public static final int txt_toolbar_title = 0x7f0a05b2;
        public static final int tutorialView = 0x7f0a051e;
        public static final int value_days = 0x7f0a05bd;
        public static final int value_hours = 0x7f0a05be;
        public static final int value_minutes = 0x7f0a05bf;
        public static final int value_seconds = 0x7f0a05c0;
        public static final int webView = 0x7f0a0600;

        private id() {}
    }

    public static final class layout {
        public static final int card_detail_fragment = 0x7f0d0031;
        public static final int feed_card_carousel = 0x7f0d0069;
        public static final int feed_card_carousel_subitem = 0x7f0d006a;
        public static final int feed_card_countdown = 0x7f0d006b;
        public static final int feed_card_favreminder = 0x7f0d006c;
        public static final int feed_card_goodbye = 0x7f0d006d;
        public static final int feed_card_info = 0x7f0d006e;
        public static final int feed_card_instagram = 0x7f0d006f;
        public static final int feed_card_login = 0x7f0d0070;
        public static final int feed_card_news = 0x7f0d0071;
        public static final int feed_card_playlist = 0x7f0d0072;
        public static final int feed_card_practical = 0x7f0d0073;
        public static final int feed_card_promo = 0x7f0d0074;
        public static final int feed_card_social = 0x7f0d0075;
        public static final int feed_card_warning = 0x7f0d0076;
        public static final int feed_carousel_item = 0x7f0d0077;
        public static final int feed_chatbot_dialog = 0x7f0d0078;
        public static final int feed_fragment = 0x7f0d0079;
        public static final int feed_item_widget = 0x7f0d007a;

        private layout() {}
    }

    public static final class style {
        public static final int _feed_card_container = 0x7f1404af;
        public static final int feed_card_container = 0x7f1405c2;

        private style() {}
    }
}
