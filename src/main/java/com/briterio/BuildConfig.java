package com.briterio;

import java.util.Arrays;
import java.util.List;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "be.appstrakt.werchter2010";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 15000000;
  public static final String VERSION_NAME = "15.0.0";
  public static final List<String> AVAILABLE_MODULES = Arrays.asList("com.briterio.permissions","com.briterio.friendfinder","com.briterio.tmlradio","com.briterio.performers","com.briterio.georegions","com.briterio.tealium","com.briterio.schedule","com.briterio.musicplayer","com.briterio.gamification","com.briterio.notificationcenter","com.briterio.wallet","com.briterio.profile","com.briterio.sponsors","com.briterio.privacy.onetrust","com.briterio.facebookconnect","com.briterio.stages","com.briterio.privacy.belbebex","com.briterio.core","com.briterio.practical","com.briterio.fullmap","com.briterio.cognitoconnect","com.briterio.feed","com.briterio.ticketmaster","com.briterio.emergencybutton","com.briterio.albums","com.briterio.calendar","com.briterio.selectedition","com.briterio.ticketscanner","com.briterio.pelvevik","com.briterio.privacy","com.briterio.ticket_default","com.briterio.welredor","com.briterio.lineup","com.briterio.basicmap","com.briterio.spotify","com.briterio.explore","com.briterio.selectfavorites");
  public static final String[] DATA_CONNECTORS = new String[] { "" };
  public static final List<String> EXPLICIT_MODULES = Arrays.asList("com.briterio.core","com.briterio.lineup","com.briterio.calendar","com.briterio.feed","com.briterio.profile","com.briterio.performers","com.briterio.practical","com.briterio.schedule","com.briterio.privacy","com.briterio.sponsors","com.briterio.albums","com.briterio.permissions","com.briterio.notificationcenter","com.briterio.stages","com.briterio.emergencybutton","com.briterio.gamification","com.briterio.basicmap","com.briterio.fullmap","com.briterio.explore","com.briterio.pelvevik","com.briterio.ticketscanner",":identityproviders:SpotifyIdentityProvider",":identityproviders:ProfileIdentityProvider","com.briterio.musicplayer","com.briterio.spotify","com.briterio.welredor","com.briterio.privacy.onetrust","com.briterio.cashless");
  public static final String[] IDENTITY_PROVIDERS = new String[] {"SpotifyIdentityProvider", "ProfileIdentityProvider"};
}
