package co.selrania.android.orm;

public final class R {
    /**
     * Private constructor to avoid instantiation
     */
    private R() {
        // Prevent instantiation
    }
}
