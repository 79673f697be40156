package com.briterio.lineup;

/**
 * Lineup module.
 */
public final class R {
	private R() {}

	public static final class menu {
		private menu() {}

		public static final int artist_menu = 2131689472;
	}

	public static final class string {
		private string() {}

		public static final int skipLineupStageSeparation = 2131952507;
	}

	public static final class layout {
		private layout() {}

		public static final int lineup_day_performance_listitem = 2131558550;
		public static final int lineup_fragment_artists = 2131558551;
		public static final int lineup_fragment_day = 2131558552;
		public static final int lineup_fragment_lineup = 2131558553;
		public static final int lineup_listitem_artist = 2131558554;
		public static final int lineup_listitem_grid_artist = 2131558555;
		public static final int lineup_view_favorite_sectionheader = 2131558556;
	}

	public static final class id {
		private id() {}

		public static final int artistview = 2131361949;
		public static final int artist_item_container = 2131361948;
		public static final int btn_favorite = 2131362058;
		public static final int dayselector = 2131362180;
		public static final int empty_body = 2131362255;
		public static final int empty_container = 2131362256;
		public static final int empty_title = 2131362257;
		public static final int explore_lineup = 2131362317;
		public static final int img_artist = 2131362479;
		public static final int lineup_container = 2131362551;
		public static final int pager = 2131362789;
		public static final int sponsorBannerView = 2131362988;
		public static final int tabs = 2131363029;
		public static final int toolbar = 2131363085;
		public static final int toolbarContent = 2131363086;
		public static final int tutorialView = 2131363102;
		public static final int txt_info = 2131363241;
		public static final int txt_stage = 2131363246;
		public static final int txt_title = 2131363249;
		public static final int txt_toolbar_title = 2131363250;
	}
}
