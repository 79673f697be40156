package co.selrania.android.navigation;

/**
 * Interface for accessing and handling each navigation call.
 *
 * After finding the navigation options for call/uri/options, an implementation of this interface
 * gets the chance to intercept and replace each navigation option before it is invoked. If a
 * replacement is null, that option is skipped.
 */
public interface CallInterceptor {
    /**
     * Called in registration order. Each interceptor gets the previous one's result, and after a
     * null the rest are skipped.
     */
    NavigationOption intercept(NavigationOption navigationOption);
}
