package com.belbebex.mobileconsents;

public final class R {
  private R() {}

  public static final class bool {
    private bool() {}

    public static final int isTablet=0x7f050005;
  }
  public static final class color {
    private color() {}

    public static final int mobileconsents_button_text_color=0x7f0602e7;
    public static final int mobileconsents_color_black=0x7f0602e8;
    public static final int mobileconsents_color_divider=0x7f0602e9;
    public static final int mobileconsents_color_info_item_background=0x7f0602ea;
    public static final int mobileconsents_color_text=0x7f0602eb;
    public static final int mobileconsents_color_text_strong=0x7f0602ec;
    public static final int mobileconsents_color_white=0x7f0602ed;
    public static final int mobileconsents_light_grey=0x7f0602ee;
  }
  public static final class dimen {
    private dimen() {}

    public static final int mobileconsents_list_fading_edge_size=0x7f070274;
    public static final int mobileconsents_preference_item_text_size=0x7f070275;
    public static final int mobileconsents_privacy_padding=0x7f070276;
    public static final int mobileconsents_privacy_padding_half=0x7f070277;
    public static final int mobileconsents_privacy_title_text_size=0x7f070278;
    public static final int mobileconsents_text_size=0x7f070279;
    public static final int mobileconsents_toolbar_button_corners_radius=0x7f07027a;
  }
  public static final class drawable {
    private drawable() {}

    public static final int mobileconsents_ic_chevron_right=0x7f0802e9;
    public static final int mobileconsents_ic_close=0x7f0802ea;
    public static final int mobileconsents_toolbar_button=0x7f0802eb;
  }
  public static final class id {
    private id() {}

    public static final int fragment_container=0x7f0a0239;
    public static final int header=0x7f0a026a;
    public static final int mobileconsents_privacy_accept_all_button=0x7f0a033a;
    public static final int mobileconsents_privacy_accept_selected_button=0x7f0a033b;
    public static final int mobileconsents_privacy_footer=0x7f0a033c;
    public static final int mobileconsents_privacy_info_read_more=0x7f0a033d;
    public static final int mobileconsents_privacy_info_read_more_arrow=0x7f0a033e;
    public static final int mobileconsents_privacy_info_read_more_container=0x7f0a033f;
    public static final int mobileconsents_privacy_info_short_description=0x7f0a0340;
    public static final int mobileconsents_privacy_info_title=0x7f0a0341;
    public static final int mobileconsents_privacy_layout=0x7f0a0342;
    public static final int mobileconsents_privacy_list=0x7f0a0343;
    public static final int mobileconsents_privacy_preferences_item_checkbox=0x7f0a0344;
    public static final int mobileconsents_privacy_preferences_item_details=0x7f0a0345;
    public static final int mobileconsents_privacy_preferences_item_layout=0x7f0a0346;
    public static final int mobileconsents_privacy_preferences_item_text=0x7f0a0347;
    public static final int mobileconsents_privacy_preferences_list=0x7f0a0348;
    public static final int mobileconsents_privacy_toolbar=0x7f0a0349;
    public static final int mobileconsents_progressbar=0x7f0a034a;
    public static final int mobileconsents_progressbar_layout=0x7f0a034b;
    public static final int mobileconsents_span_clicked_tag=0x7f0a034c;
    public static final int powered_by_label=0x7f0a0411;
    public static final int separator=0x7f0a0483;
  }
  public static final class layout {
    private layout() {}

    public static final int activity_privacy=0x7f0d001c;
    public static final int mobileconsents_privacy=0x7f0d00b4;
    public static final int mobileconsents_privacy_divider=0x7f0d00b5;
    public static final int mobileconsents_privacy_item_preferences=0x7f0d00b6;
    public static final int mobileconsents_privacy_item_preferences_item=0x7f0d00b7;
    public static final int mobileconsents_privacy_item_preferences_item_header=0x7f0d00b8;
    public static final int mobileconsents_progressbar=0x7f0d00b9;
    public static final int read_more_bottom_sheet_layout=0x7f0d013f;
  }
  public static final class string {
    private string() {}

    public static final int mobileconsents_optional_privacy_consents_title=0x7f130222;
    public static final int mobileconsents_optional_privacy_policy_label=0x7f130223;
    public static final int mobileconsents_privacy_enforce_accept_consents=0x7f130224;
    public static final int mobileconsents_privacy_preferences_btn_cancel=0x7f130225;
    public static final int mobileconsents_privacy_preferences_btn_retry=0x7f130226;
    public static final int mobileconsents_privacy_preferences_msg_error_fetch=0x7f130227;
    public static final int mobileconsents_privacy_preferences_msg_error_send=0x7f130228;
    public static final int mobileconsents_privacy_preferences_msg_error_token=0x7f130229;
    public static final int mobileconsents_privacy_preferences_title_error_fetch=0x7f13022a;
    public static final int mobileconsents_privacy_preferences_title_error_send=0x7f13022b;
    public static final int mobileconsents_privacy_preferences_title_error_token=0x7f13022c;
    public static final int mobileconsents_required_privacy_consents_title=0x7f13022d;
    public static final int navigation_content_description=0x7f13026f;
    public static final int switch_btn_is_disabled=0x7f1303a7;
  }
  public static final class style {
    private style() {}

    public static final int MobileConsents_BaseButton=0x7f14015e;
    public static final int MobileConsents_BaseTextAppearance=0x7f14015f;
    public static final int MobileConsents_PoweredByDescription=0x7f140160;
    public static final int MobileConsents_PrivacyButtons=0x7f140161;
    public static final int MobileConsents_PrivacyLayout=0x7f140162;
    public static final int MobileConsents_PrivacyList=0x7f140163;
    public static final int MobileConsents_PrivacyLongDescription=0x7f140164;
    public static final int MobileConsents_PrivacyPreferences=0x7f140165;
    public static final int MobileConsents_PrivacyPreferencesItemDetails=0x7f140166;
    public static final int MobileConsents_PrivacyPreferencesItemSwitch=0x7f140167;
    public static final int MobileConsents_PrivacyPreferencesItemText=0x7f140168;
    public static final int MobileConsents_PrivacyPreferencesList=0x7f140169;
    public static final int MobileConsents_PrivacyReadMore=0x7f14016a;
    public static final int MobileConsents_PrivacyShortDescription=0x7f14016b;
    public static final int MobileConsents_PrivacyTitle=0x7f14016c;
    public static final int MobileConsents_PrivacyToolbar=0x7f14016d;
    public static final int MobileConsents_Text=0x7f14016e;
    public static final int MobileConsents_TextAppearance=0x7f14016f;
  }
}
