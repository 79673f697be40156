/*
 * Holds the view a presenter is attached to, with empty create and stop hooks that subclasses
 * override.
 */
package com.briterio.musicplayer.model;

import android.content.Context;

public abstract class Presenter<T> {
    private T mView;

    public T getView() {
        return mView;
    }

    public void onTakeView(T view) {
      mView = view;
    }

    public void onCreate(Context context) {

    }

    public void onStop() {

    }
}
