package co.selrania.android.serviceprovider.core.analytics;

import android.content.Context;

import co.selrania.android.serviceprovider.core.IService;

/**
 * Analytics facade. When no implementation is registered, ServiceProvider returns a proxy whose
 * methods do nothing, so callers can track unconditionally. Each overload drops optional fields
 * rather than filling in defaults, and implementations decide how missing fields are reported.
 */
public interface AnalyticsService extends IService {
    /**
     * An implementation of this interface may require some initialisation passing in a Context object
     * @param context        instance from Context to be used for init
     */
    void init(Context context);
    /**
     * Interface for tracking events
     * @param category        the category of the event
     * @param action          the action
     * @param label           the label
     * @param value           the value
     * @param isNonInteraction the non interaction boolean
     */
    void trackEvent(String category, String action, String label, long value, boolean isNonInteraction);

    /**
     * Interface for tracking events
     * @param category        the category of the event
     * @param action          the action
     */
    void trackEvent(String category, String action);

    /**
     * Interface for tracking events
     * @param category        the category of the event
     * @param action          the action
     * @param label           the label
     */
    void trackEvent(String category, String action, String label);


    /**
     * Interface for tracking events
     * @param category        the category of the event
     * @param action          the action
     * @param label           the label
     * @param value           the value
     */
    void trackEvent(String category, String action, String label, long value);

    /**
     * Interface for tracking events
     * @param category        the category of the event
     * @param action          the action
     * @param label           the label
     * @param isNonInteraction the non interaction boolean
     */
    void trackEvent(String category, String action, String label, boolean isNonInteraction);

    /**
     * Interface for tracking screen along with {@link android.app.Activity}/{@link android.app.Fragment} object for additional details
     * @param trackedObject  pass for tracked object (Instance of Activity/Fragment)
     * @param screenname     the screen name
     */
    void trackScreen(Object trackedObject, String screenname);

    /**
     * Interface for tracking screen
     * @param screenname     the screen name
     */
    void trackScreen(String screenname);

    /**
     * Interface for tracking a global custom dimension by index
     * @param index        the dimension index
     * @param dimension    String for dimension
     */
    void setDimension(int index, String dimension);

    /**
     * Sets the user id for later calls. Implementations that keep it attach it to subsequent
     * events and screens.
     */
    void setUserId(String userId);
}
