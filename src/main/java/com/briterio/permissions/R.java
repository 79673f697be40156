package com.briterio.permissions;

public final class R {
  private R() {
  }

  public static final class id {
    public static final int btnAllow = 2131362012;

    public static final int btnSkip = 2131362042;

    public static final int container = 2131362153;

    public static final int galaxyLayout = 2131362366;

    public static final int guidelineBottom = 2131362400;

    public static final int guidelineEnd = 2131362401;

    public static final int guidelineStart = 2131362402;

    public static final int guidelineTop = 2131362403;

    public static final int rotatinglayout_background = 2131362871;

    public static final int txtDescription = 2131363196;

    public static final int txtStatus = 2131363224;

    public static final int txtTitle = 2131363227;

    private id() {
    }
  }

  public static final class layout {
    public static final int permissions_li_settings = 2131558699;

    public static final int permissions_location_intake_fragment = 2131558700;

    public static final int permissions_notification_intake_fragment = 2131558701;

    private layout() {
    }
  }
}
