package com.briterio.identityProvider.spotify;

/** @noinspection all*/
public final class R {
  private R() {
  }
}
