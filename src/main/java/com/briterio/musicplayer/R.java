package com.briterio.musicplayer;

public final class R
{
    private R() { }

    public static final class drawable
    {
        public static final int fullplayer_progress = 2131231019;
        public static final int fullplayer_thumb_seekbar = 2131231020;

        public static final int ic_stat_next = 2131231046;
        public static final int ic_stat_pause = 2131231047;
        public static final int ic_stat_play = 2131231048;
        public static final int ic_stat_previous = 2131231049;

        public static final int miniplayer_progress = 2131231464;
        public static final int stream_progress = 2131231564;

        private drawable() { }
    }

    public static final class id
    {
        public static final int backgroundView = 2131361960;
        public static final int btnClose = 2131362014;
        public static final int btnNext = 2131362025;
        public static final int btnPlay = 2131362028;
        public static final int btnPlayBottomBarrier = 2131362029;
        public static final int btnPlayPause = 2131362030;
        public static final int btnPrevious = 2131362031;
        public static final int btn_more = 2131362061;
        public static final int btn_next = 2131362065;
        public static final int btn_pause = 2131362068;
        public static final int btn_play = 2131362069;
        public static final int btn_prev = 2131362070;
        public static final int buttonBackgroundView = 2131362077;
        public static final int container = 2131362153;
        public static final int dialog_open_artist = 2131362199;
        public static final int dialog_open_track = 2131362200;
        public static final int emptyContainer = 2131362252;
        public static final int fullscreen_player = 2131362365;
        public static final int imgAlbumArt = 2131362450;
        public static final int imgBackground = 2131362452;
        public static final int imgBackgroundOverlay = 2131362453;
        public static final int imgBackgroundSponsor = 2131362454;
        public static final int imgPlay = 2131362465;
        public static final int imgPlaylist = 2131362468;
        public static final int imgSponsor = 2131362471;
        public static final int imgThumbnail = 2131362475;
        public static final int img_track = 2131362493;
        public static final int infoContainerBarrier = 2131362505;
        public static final int listview = 2131362569;
        public static final int music_container = 2131362672;
        public static final int music_scrubber = 2131362673;
        public static final int player = 2131362817;
        public static final int player_background = 2131362819;
        public static final int player_icon = 2131362820;
        public static final int playlist = 2131362821;
        public static final int playlistBackgroundImage = 2131362822;
        public static final int progress_track = 2131362841;
        public static final int root_view = 2131362870;
        public static final int seekTrackProgress = 2131362938;
        public static final int sponsorBannerView = 2131362988;
        public static final int textBtnPlay = 2131363051;
        public static final int toolbar = 2131363085;
        public static final int txtArtist = 2131363185;
        public static final int txtPlaylistDescription = 2131363217;
        public static final int txtPlaylistInfo = 2131363218;
        public static final int txtPlaylistTitle = 2131363219;
        public static final int txtTitle = 2131363227;
        public static final int txtTrackArtist = 2131363228;
        public static final int txtTrackDuration = 2131363229;
        public static final int txtTrackPosition = 2131363230;
        public static final int txtTrackTitle = 2131363231;
        public static final int txt_artist = 2131363233;
        public static final int txt_duration = 2131363239;
        public static final int txt_progress = 2131363243;
        public static final int txt_song = 2131363245;
        public static final int txt_track = 2131363251;

        private id() { }
    }

    public static final class layout
    {
        public static final int music_playlist_fragment_detail = 2131558618;
        public static final int music_radio_fragment = 2131558619;
        public static final int music_radio_playlist_li_item = 2131558620;
        public static final int music_radio_playlists_fragment = 2131558621;
        public static final int music_tracklist_button = 2131558622;
        public static final int player_fullscreen_view = 2131558702;
        public static final int player_miniplayer_view = 2131558703;
        public static final int radio_li_track = 2131558718;
        public static final int stream_view_layout = 2131558755;

        private layout() { }
    }
}
