/*
 * Keeps only a weak reference to the view, so the presenter never keeps it alive, and calls
 * subclass hooks on attach or detach.
 */
package com.briterio.base.presenter;

import java.lang.ref.WeakReference;

public abstract class Presenter<T> {

    private WeakReference<T> mView;

    public final void attachView(T view){
        mView = new WeakReference<>(view);

        // Passing null still replaces the reference, so it acts as a detach.
        if(view != null)
            onViewAttached(view);
        else
            onViewDetached();
    }

    protected void onViewAttached(T view){}

    protected void onViewDetached(){}

    public T getView(){
        return mView != null ? mView.get() : null;
    }

    protected boolean isAttached(){
        return mView != null && mView.get() != null;
    }
}
