package co.selrania.android.utils;

public final class R {

    private R() {
        // Block instantiation.
    }

}
