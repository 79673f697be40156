package com.briterio.stages;

public final class R {
  private R() {}

  public static final class id {
    public static final int artistview=2131361949;
    public static final int btnPlay=2131362028;
    public static final int btnShowAllPerformances=2131362041;
    public static final int btn_favorite=2131362058;
    public static final int container=2131362153;
    public static final int detail_body=2131362195;
    public static final int emptyView=2131362254;
    public static final int empty_body=2131362255;
    public static final int empty_container=2131362256;
    public static final int empty_title=2131362257;
    public static final int favoriteButton=2131362320;
    public static final int guidelineEnd=2131362401;
    public static final int guidelineStart=2131362402;
    public static final int headerTimings=2131362414;
    public static final int headerTimingsTxt=2131362415;
    public static final int imgArtist=2131362451;
    public static final int imgLocateOnMap=2131362461;
    public static final int imgStage=2131362472;
    public static final int img_artist=2131362479;
    public static final int lineup_view=2131362552;
    public static final int listview=2131362569;
    public static final int overlay=2131362784;
    public static final int performanceItemsContainer=2131362815;
    public static final int root_view=2131362870;
    public static final int sep=2131362946;
    public static final int sponsorBannerView=2131362988;
    public static final int stages_icon=2131363004;
    public static final int tagNext=2131363030;
    public static final int tagNow=2131363031;
    public static final int tagsFlowLayout=2131363045;
    public static final int toolbar=2131363085;
    public static final int txtCapacity=2131363190;
    public static final int txtDate=2131363195;
    public static final int txtHeaderDescription=2131363205;
    public static final int txtName=2131363212;
    public static final int txtPlay=2131363216;
    public static final int txtShowAllPerformances=2131363222;
    public static final int txtTitle=2131363227;
    public static final int txt_capacity=2131363235;
    public static final int txt_info=2131363241;
    public static final int txt_stage=2131363246;
    public static final int txt_title=2131363249;
    public static final int txt_toolbar_title=2131363250;

    private id() {}
  }

  public static final class layout {
    public static final int stages_fragment=2131558748;
    public static final int stages_fragment_detail=2131558749;
    public static final int stages_li_item=2131558750;
    public static final int stages_performance_list_fragment=2131558751;
    public static final int stages_performance_list_li_item=2131558752;
    public static final int stages_performance_list_li_sectionheader=2131558753;
    public static final int stages_view_li_performance=2131558754;

    private layout() {}
  }
}
