package com.briterio.basicmap;

public final class R
{
	public static final class layout
	{
		public static final int basicmap_fragment;
		static
		{
			basicmap_fragment = 2131558442;
		}
		private layout()
		{
		}
	}
	public static final class id
	{
		public static final int txt_empty;
		public static final int webview_basicmap;
		static
		{
			txt_empty = 2131363240;
			webview_basicmap = 2131363332;
		}
		private id()
		{
		}
	}
	private R()
	{
	}
}
