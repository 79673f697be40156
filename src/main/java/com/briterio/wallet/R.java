package com.briterio.wallet;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int img_ticket_tear_repeated = 2131231433;

        private drawable() {}
    }

    public static final class id {
        public static final int actionContainer = 2131361884;
        public static final int barcodeScanner = 2131361981;
        public static final int bgSectionHistory = 2131361990;
        public static final int btnDelete = 2131362015;
        public static final int btnInputCode = 2131362023;
        public static final int btnScan = 2131362036;
        public static final int btnScanNfc = 2131362037;
        public static final int btnScanQr = 2131362038;
        public static final int btnTitle = 2131362043;
        public static final int btn_add = 2131362051;
        public static final int cashlessListView = 2131362103;
        public static final int content_container = 2131362157;
        public static final int description = 2131362187;
        public static final int editInput = 2131362246;
        public static final int emptyContainer = 2131362252;
        public static final int flow = 2131362353;
        public static final int flow_horizontal = 2131362354;
        public static final int flow_vertical = 2131362355;
        public static final int guideline_left = 2131362404;
        public static final int guideline_right = 2131362405;
        public static final int imgBg = 2131362457;
        public static final int imgIcon = 2131362459;
        public static final int imgPoweredBy = 2131362469;
        public static final int includeWallet = 2131362498;
        public static final int loader = 2131362570;
        public static final int recyclerView = 2131362858;
        public static final int recyclerview = 2131362859;
        public static final int scrollview = 2131362896;
        public static final int separator0 = 2131362948;
        public static final int separator1 = 2131362949;
        public static final int separator2 = 2131362950;
        public static final int sponsorBannerView = 2131362988;
        public static final int title = 2131363076;
        public static final int toolbar = 2131363085;
        public static final int txtBalance = 2131363187;
        public static final int txtCurrency = 2131363192;
        public static final int txtDate = 2131363195;
        public static final int txtInfo = 2131363208;
        public static final int txtInfoSubtitle = 2131363210;
        public static final int txtInfoTitle = 2131363211;
        public static final int txtRecentTransactions = 2131363220;
        public static final int txtSubtitle = 2131363225;
        public static final int txtTitle = 2131363227;
        public static final int txt_toolbar_title = 2131363250;

        private id() {}
    }

    public static final class layout {
        public static final int cashless_activity_scan = 2131558450;
        public static final int cashless_dialog_add = 2131558451;
        public static final int cashless_fragment = 2131558452;
        public static final int cashless_fragment_code_input = 2131558453;
        public static final int cashless_fragment_detail = 2131558454;
        public static final int cashless_fragment_validation_input = 2131558455;
        public static final int cashless_li_actionbutton = 2131558456;
        public static final int cashless_li_input = 2131558457;
        public static final int cashless_li_transaction_sectionheader = 2131558458;
        public static final int cashless_li_wallet = 2131558459;
        public static final int cashless_overview_li_info = 2131558460;
        public static final int cashless_view_list = 2131558461;
        public static final int cashless_wallet_li_transaction = 2131558462;

        private layout() {}
    }

    public static final class menu {
        public static final int cashless_menu = 2131689473;

        private menu() {}
    }

    public static final class string {
        public static final int ticket_scanner_provider = 2131952558;

        private string() {}
    }
}
