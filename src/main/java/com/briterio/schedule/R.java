package com.briterio.schedule;

public final class R {

    public static final class dimen {
        public static final int horizontal_schedule_stage_title_height = 2131165380;
        public static final int horizontal_schedule_stagehost_height = 2131165381;
        public static final int horizontal_schedule_timeline_height = 2131165382;
        public static final int horizontal_schedule_timeline_height_today = 2131165383;
        public static final int schedule_height_scale = 2131166143;
        public static final int schedule_horizontal_width_scale = 2131166144;
        public static final int schedule_padding_top_horizontal = 2131166145;
        public static final int schedule_padding_top_vertical = 2131166146;
        public static final int schedule_stage_height = 2131166147;
        public static final int schedule_stage_width = 2131166148;

        private dimen() {
        }
    }

    public static final class id {
        public static final int artistview = 2131361949;
        public static final int bg_container = 2131361991;
        public static final int btn_bookmarks = 2131362055;
        public static final int btn_favorite = 2131362058;
        public static final int btn_reorder = 2131362074;
        public static final int checkbox_include_stage = 2131362117;
        public static final int content_container = 2131362157;
        public static final int dayselector = 2131362180;
        public static final int empty_container = 2131362256;
        public static final int handle = 2131362409;
        public static final int hourList = 2131362428;
        public static final int imgStageHost = 2131362473;
        public static final int img_artist = 2131362479;
        public static final int indicator = 2131362502;
        public static final int lineup_view = 2131362552;
        public static final int list_allstages = 2131362555;
        public static final int list_stages = 2131362567;
        public static final int nowLine = 2131362697;
        public static final int overlay = 2131362784;
        public static final int schedule = 2131362886;
        public static final int scheduleLayout = 2131362887;
        public static final int schedule_list_container = 2131362888;
        public static final int separator = 2131362947;
        public static final int sponsorBannerView = 2131362988;
        public static final int stageList = 2131363002;
        public static final int stage_indicator = 2131363003;
        public static final int toolbar = 2131363085;
        public static final int toolbarContent = 2131363086;
        public static final int tutorialView = 2131363102;
        public static final int txtTitle = 2131363227;
        public static final int txt_info = 2131363241;
        public static final int txt_stage = 2131363246;
        public static final int txt_title = 2131363249;
        public static final int txt_toolbar_title = 2131363250;
        public static final int view_container = 2131363304;

        private id() {
        }
    }

    public static final class layout {
        public static final int schedule_fragment_schedule = 2131558720;
        public static final int schedule_include_schedulelayout = 2131558721;
        public static final int schedule_li_stage = 2131558722;
        public static final int schedule_list_day_fragment = 2131558723;
        public static final int schedule_list_fragment = 2131558724;
        public static final int schedule_list_li_performance = 2131558725;
        public static final int schedule_list_li_sectionheader = 2131558726;
        public static final int schedule_view_performance_horizontal = 2131558727;
        public static final int schedule_view_performance_vertical = 2131558728;
        public static final int schedule_view_reorder = 2131558729;
        public static final int schedule_view_stage_horizontal = 2131558730;
        public static final int schedule_view_stage_vertical = 2131558731;
        public static final int schedule_view_stagehost_horizontal = 2131558732;
        public static final int schedule_view_timeslot = 2131558733;

        private layout() {
        }
    }

    public static final class menu {
        public static final int schedule_menu = 2131689476;

        private menu() {
        }
    }

    public static final class string {
        public static final int scheduleScale = 2131952420;

        private string() {
        }
    }

    private R() {
    }
}
