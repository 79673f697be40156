package com.briterio.spotify;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int spotify_progress = 2131231560;
    }

    public static final class id {
        private id() {}

        public static final int music_container = 2131362672;
        public static final int spotify_open_artist = 2131362992;
        public static final int spotify_open_track = 2131362993;
        public static final int spotify_save = 2131362994;
        public static final int add_to_playlist_list = 2131361913;
        public static final int btn_close = 2131362056;
        public static final int btn_next = 2131362065;
        public static final int btn_open_in_spotify = 2131362067;
        public static final int btn_pause = 2131362068;
        public static final int btn_play = 2131362069;
        public static final int btn_prev = 2131362070;
        public static final int dialog_add_track = 2131362197;
        public static final int dialog_open_artist = 2131362199;
        public static final int dialog_open_track = 2131362200;
        public static final int dialog_save_playlist = 2131362201;
        public static final int music_scrubber = 2131362673;
        public static final int player = 2131362817;
        public static final int player_background = 2131362819;
        public static final int player_icon = 2131362820;
        public static final int playlist_count = 2131362823;
        public static final int playlist_image = 2131362824;
        public static final int playlist_title = 2131362825;
        public static final int txt_artist = 2131363233;
        public static final int txt_duration = 2131363239;
        public static final int txt_progress = 2131363243;
        public static final int txt_song = 2131363245;
    }

    public static final class layout {
        private layout() {}

        public static final int spotify_add_to_playlist = 2131558742;
        public static final int spotify_add_to_playlist_cell = 2131558743;
        public static final int spotify_bottom_sheet_dialog = 2131558744;
        public static final int spotify_view_artistrecommendation_widget = 2131558745;
        public static final int spotify_view_artistwidget = 2131558746;
        public static final int spotify_view_layout = 2131558747;
    }

    public static final class menu {
        private menu() {}

        public static final int spotify_menu = 2131689479;
        public static final int spotify_menu_artist = 2131689480;
    }
}
