/*
 * Base for registering a device for Amazon SNS push notifications and tracking its topic
 * subscriptions. Its state lives in one private SharedPreferences file: the push token, the extra
 * user fields as JSON, the platform endpoint ARN, and a list of subscription ARNs with each topic
 * under its own key. Subclasses do the SNS work in refreshTokenInternal, subscribe,
 * unsubscribeSingle and the endpoint methods, can get a client from buildSnsClient, and can record
 * results through the protected store helpers. A change of token or extra fields starts
 * refreshTokenInternal on a new background thread.
 */
package co.selrania.android.mssns.clients;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import co.selrania.android.mssns.AmazonSnsManager;
import co.selrania.android.pnssdk.MSPnsAbstractionLayer;
import co.selrania.android.utils.StringUtils;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.sns.AmazonSNSClient;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Base API class to access the sns resources.
 *
 */
public abstract class IAmazonSnsManager extends MSPnsAbstractionLayer {

    protected static final String KEY_APPLICATION_ARN  = "Application.ARN";

    private static final String TAG = "SnsApi";

    protected static final String KEY_PUSH_TOKEN  = "Gms.Token";

    protected static final String PREF_EXTRA_FIELDS = "Sns.Platform.Userdata";

    /**
     * Preference key whose value getPlatformEndpointArn returns.
     */
    protected static final String KEY_PLATFORM_ARN  = "Platform.ARN";

    /**
     * Holds all subscription ARNs as one string joined by DASH.
     */
    private static final String PREF_SUBSCRIPTIONS = "Sns.SubscriptionArns";

    /**
     * The key for a subscription is this prefix plus its ARN, and the value stored under it is the
     * topic ARN.
     */
    private static final String PREF_SUB_TOPIC_PREFIX = "Sns.Sub.Topic.";

    /**
     * Separator placed between ARNs in the stored subscription list.
     */
    public static final String DASH = ";-------;";

    protected String mAppId;

    protected HashMap<String, String> mExtraFields;

    /**
     * Set to true by updateExtraFields when the fields actually change, just before it starts a
     * refresh.
     */
    protected boolean mForceRefresh = false;

    private Context mContext;

    private Regions mRegions;

    private String mIdentityPoolId;

    private String mSenderId;

    public IAmazonSnsManager(HashMap<String, String> extraFields, String appId, Regions amazonRegion, String amazonIdentityPool, String senderId, Context context) {
        mExtraFields = extraFields;
        mAppId = appId;
        mRegions = amazonRegion;
        mIdentityPoolId = amazonIdentityPool;
        mSenderId = senderId;
        // Only the application context is kept, so the preferences stay reachable without holding
        // on to whatever screen created the manager.
        mContext = context.getApplicationContext();

        // If the caller gives no fields, the last stored JSON is restored; otherwise the given
        // fields replace the stored copy, so a later instance can reuse them.
        if (mExtraFields == null || mExtraFields.isEmpty()) {
            mExtraFields = new Gson().fromJson(loadPref(PREF_EXTRA_FIELDS), HashMap.class);
        } else {
            storePref(PREF_EXTRA_FIELDS, extraFields != null ? new Gson().toJson(extraFields) : null);
        }
    }

    @Override
    public String getSenderId() {
        return mSenderId;
    }

    @Override
    public void onTokenChanged(String token) {
        // The token is stored before the refresh starts, so the background refresh can read it
        // through getToken.
        storePref(KEY_PUSH_TOKEN, token);
        refreshToken(null);
        super.onTokenChanged(token);
    }

    @Override
    public String getToken(Context context) {
        // The context argument is not used; the value comes from the stored preference, or null if
        // none was saved.
        return loadPref(KEY_PUSH_TOKEN);
    }

    public boolean unsubscribeAll() {
        boolean success = true;
        // After the first failure, unsubscribeSingle is not called again: the remaining
        // subscriptions are left alone and the result is false. An empty list gives true.
        for (AmazonSnsManager.Subscription sub : listSubscriptions()) {
            if (success && unsubscribeSingle(sub.getSubscriptionArn())) {
                continue;
            }
            success = false;
        }
        return success;
    }

    public void updateExtraFields(HashMap<String, String> extraFields) {
        String json = extraFields != null ? new Gson().toJson(extraFields) : null;
        // Comparing the serialised JSON skips all work when the fields match what is stored; a
        // null map becomes null JSON, which matches an empty store, so nothing happens then.
        if (!TextUtils.equals(json, loadPref(PREF_EXTRA_FIELDS))) {
            mExtraFields = extraFields;
            storePref(PREF_EXTRA_FIELDS, json);
            mForceRefresh = true;
            refreshToken(null);
        }
    }

    @Override
    public void refreshToken(final Context context) {
        // Each call starts its own thread and returns at once; the context argument is not passed
        // on.
        new Thread(() -> refreshTokenInternal()).start();
    }

    protected abstract void refreshTokenInternal();

    /**
     * @param topic the topic ARN on the AWS service you want to subscribe to
     * @return the subscriptionARN if the subscription was successful
     */
    public abstract String subscribe(String topic);

    public abstract boolean unsubscribeSingle(String subscriptionArn);

    public abstract boolean deletePlatformEndpoint(String endpointArn);

    /**
     * A utility method to subscribe a device endpoint to a topic.
     *
     * @param topicArn the topic ARN on AWS for the <strong>deviceToken</strong> push token to subscribe to.
     * @param deviceToken the <strong>push token</strong> to subscribe to a topic
     * @return {@link IAmazonSnsManager#subscribe(String)}
     */
    public abstract String subscribePlatform(String topicArn, String deviceToken);

    public AmazonSNSClient buildSnsClient() {

        // A new credentials provider and client are built on every call, authenticating through
        // the Cognito identity pool in the configured region.
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                mContext,
                mIdentityPoolId,
                mRegions
        );

        AmazonSNSClient sns = new AmazonSNSClient(credentialsProvider);
        sns.setRegion(Region.getRegion(mRegions));

        return sns;
    }

    protected void storePref(String key, String value) {
        final SharedPreferences preferences = getSharedPreferences();
        preferences.edit().putString(key, value).apply();
    }

    protected String loadPref(String key) {
        // Returns null when no context is held or the key was never stored.
        if (mContext == null) {
            return null;
        }
        return getSharedPreferences().getString(key, null);
    }

    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    public String getPlatformEndpointArn() {
        return loadPref(KEY_PLATFORM_ARN);
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    protected void addSubscription(String subscriptionArn, String topicArn) {
        SharedPreferences pref = getSharedPreferences();
        String subscriptionList = pref.getString(PREF_SUBSCRIPTIONS, "");
        // The separator goes only between entries: stored "arnA" plus "arnB" becomes
        // "arnA;-------;arnB", while an empty list just becomes "arnB". Duplicates are not
        // checked.
        if (!subscriptionList.endsWith(DASH) && subscriptionList.length() > 0) {
            subscriptionList += DASH;
        }
        subscriptionList += subscriptionArn;
        pref.edit()
                .putString(PREF_SUBSCRIPTIONS, subscriptionList)
                .putString(PREF_SUB_TOPIC_PREFIX + subscriptionArn, topicArn)
                .apply();
    }

    protected void deleteAllStoredSubscriptions() {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        // The list is read before the editor is applied, so every topic key it names is removed
        // along with the list itself.
        List<AmazonSnsManager.Subscription> availableSubs = listSubscriptions();
        for (AmazonSnsManager.Subscription sub : availableSubs) {
            edit.remove(PREF_SUB_TOPIC_PREFIX + sub.getSubscriptionArn());
        }
        edit.remove(PREF_SUBSCRIPTIONS);
        edit.apply();
    }

    protected void deleteStoredSubscription(String subscriptionArn) {
        SharedPreferences pref = getSharedPreferences();
        // removeAll drops every copy of the ARN, so a duplicated entry disappears entirely; the
        // remaining entries are joined back with DASH.
        List<String> subscriptions = new ArrayList(Arrays.asList(pref.getString(PREF_SUBSCRIPTIONS, "").split(DASH)));
        subscriptions.removeAll(Collections.singletonList(subscriptionArn));
        pref.edit()
                .putString(PREF_SUBSCRIPTIONS, StringUtils.implode(subscriptions, DASH, null, null))
                .remove(PREF_SUB_TOPIC_PREFIX + subscriptionArn)
                .apply();
    }

    public List<AmazonSnsManager.Subscription> listSubscriptions() {
        SharedPreferences preferences = getSharedPreferences();
        String subscriptionList = preferences.getString(PREF_SUBSCRIPTIONS, "");
        // An empty stored string splits into a single empty entry, which the length check skips,
        // so the result is an empty list.
        String[] subscriptions = subscriptionList.split(DASH);
        List<AmazonSnsManager.Subscription> subs = new ArrayList<>(subscriptions.length);
        for (String subscription : subscriptions) {
            if (subscription != null && subscription.length() != 0) {
                // A subscription whose topic key is missing still appears, with an empty topic.
                String topic = preferences.getString(PREF_SUB_TOPIC_PREFIX + subscription, "");
                if (topic != null) {
                    subs.add(new AmazonSnsManager.Subscription(subscription, topic));
                }
            }
        }
        return subs;
    }
}
