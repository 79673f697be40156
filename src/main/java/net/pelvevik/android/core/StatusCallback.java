package net.pelvevik.android.core;

/**
 * Tells the app how the start-up of the SDK went and about errors while it runs.
 */
public interface StatusCallback {

    void onStartUpSuccess();

    void onStartUpFailure(String errorMsg);

    void onRuntimeError(String errorMsg);
}
