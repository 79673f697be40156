package com.briterio.identityProvider.profile;

/** @noinspection all*/
public final class R {
  public static final class id {
    public static final int btnAccept = 2131362010;

    public static final int btnPrivacyCheckbox = 2131362033;

    public static final int btnSkip = 2131362042;

    public static final int container = 2131362153;

    public static final int errorEmailValidation = 2131362263;

    public static final int guidelineBottom = 2131362400;

    public static final int guidelineEnd = 2131362401;

    public static final int guidelineStart = 2131362402;

    public static final int guidelineTop = 2131362403;

    public static final int inputEmail = 2131362506;

    public static final int inputEmailContainer = 2131362507;

    public static final int inputFirstName = 2131362508;

    public static final int inputFirstNameContainer = 2131362509;

    public static final int inputLastName = 2131362510;

    public static final int inputLastNameContainer = 2131362511;

    public static final int txtBody = 2131363189;

    public static final int txtFieldTitleEmail = 2131363200;

    public static final int txtFieldTitleFirstName = 2131363201;

    public static final int txtFieldTitleLastName = 2131363202;

    public static final int txtTitle = 2131363227;

    private id() {
    }
  }

  public static final class layout {
    public static final int profile_intake_activity = 2131558710;

    public static final int profile_intake_fragment = 2131558711;

    private layout() {
    }
  }

  private R() {
  }
}
