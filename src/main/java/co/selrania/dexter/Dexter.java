/*
 * Offers a module API that does nothing: init returns a new instance, install returns it
 * unchanged, share and configure discard their arguments, and isNoOp reports true.
 */
package co.selrania.dexter;

import android.content.Context;

import java.util.Map;

/**
 * No-op implementation of Dexter.
 */
public class Dexter {

    public static Dexter init(Context context) {
        return new Dexter();
    }

    private Dexter() {
    }

    public Dexter install(Object module) { return this; }

    public static void share(String key, Map<String, Object> sharedParams) {}

    public static void configure(String key, Map<String, Object> params) {}

    public static boolean isNoOp() { return true; }

}
