package co.selrania.android.serviceprovider.core;

public final class R {
    private R(){}
}
