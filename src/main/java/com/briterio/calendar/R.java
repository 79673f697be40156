package com.briterio.calendar;

public final class R
{
	public static final class layout
	{
		public static final int calendar_filter_item_view;
		public static final int calendar_fragment_day;
		public static final int calendar_fragment_lineup;
		public static final int calendar_view_performance;
		static
		{
			calendar_filter_item_view = 2131558445;
			calendar_fragment_day = 2131558446;
			calendar_fragment_lineup = 2131558447;
			calendar_view_performance = 2131558448;
		}
		private layout()
		{
		}
	}
	public static final class id
	{
		public static final int artistview = 2131361949;
		public static final int bgFilterView;
		public static final int btn_favorite;
		public static final int dayselector;
		public static final int empty_container;
		public static final int filterView;
		public static final int img_artist;
		public static final int lineup_container;
		public static final int lineup_view;
		public static final int selectedCircleView;
		public static final int sponsorBannerView;
		public static final int toolbar;
		public static final int toolbarContent;
		public static final int tutorialView;
		public static final int txtFooter;
		public static final int txtHeader;
		public static final int txtTitle;
		public static final int txt_info;
		public static final int txt_stage;
		public static final int txt_title;
		public static final int txt_toolbar_title;
		static
		{
			bgFilterView = 2131361989;
			btn_favorite = 2131362058;
			dayselector = 2131362180;
			empty_container = 2131362256;
			filterView = 2131362334;
			img_artist = 2131362479;
			lineup_container = 2131362551;
			lineup_view = 2131362552;
			selectedCircleView = 2131362942;
			sponsorBannerView = 2131362988;
			toolbar = 2131363085;
			toolbarContent = 2131363086;
			tutorialView = 2131363102;
			txtFooter = 2131363203;
			txtHeader = 2131363204;
			txtTitle = 2131363227;
			txt_info = 2131363241;
			txt_stage = 2131363246;
			txt_title = 2131363249;
			txt_toolbar_title = 2131363250;
		}
		private id()
		{
		}
	}
	private R()
	{
	}
}
