package com.briterio.explore;

public final class R {
  private R() {
  }

  public static final class id {
    private id() {
    }

    public static final int btn_fullmap = 2131362060;

    public static final int emptyContainer = 2131362252;

    public static final int list_pois = 2131362565;

    public static final int pager = 2131362789;

    public static final int tabs = 2131363029;

    public static final int toolbar = 2131363085;

    public static final int tutorialView = 2131363102;

    public static final int txt_title = 2131363249;

    public static final int txt_toolbar_title = 2131363250;
  }

  public static final class layout {
    private layout() {
    }

    public static final int explore_activity_list = 2131558500;

    public static final int explore_view_favorites = 2131558501;

    public static final int explore_view_poi_sectionheader = 2131558503;
  }

  public static final class menu {
    private menu() {
    }

    public static final int explore_menu_fullmap = 2131689474;
  }
}
