package co.selrania.android.utils.uri;

import android.net.Uri;
import android.text.TextUtils;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

import java.util.HashMap;
import java.util.Map;

/**
 * This class can be used to Instantiate {@link Uri}.
 * <p/>
 * Usage: use the {@link UriBuilder#Builder(String)} to get a {@link UriBuilder} so you can use method chaining to instantiate your {@link Uri}.
 * Usage: use the {@link UriBuilder#UriBuilder()} and the {@link UriBuilder#setUri(Uri)} to get a {@link UriBuilder} with a uri set you can change the parameters of.
 * Note that UriBuilder#Builder() is just a shortcut for new UriBuilder().setScheme("testScheme");
 */
public class UriBuilder {

    public static final String TAG = "base_uriBuilder";

    private String mScheme = "";
    private String mPath = "";
    private String mFragment;

    Map<String, String> mParams;

    /**
     * Constructor for custom uri builder, no stuff used
     */
    public UriBuilder() {

    }

    /**
     * Constructor with user value
     *
     * @param scheme
     */
    public UriBuilder(String scheme) {
        setScheme(scheme);
    }

    /**
     * Constructor with scheme and path
     *
     * @param scheme
     */
    public UriBuilder(String scheme, String path) {
        setScheme(scheme);
        setPath(path);
    }

    /**
     * Constructor with existing uri
     *
     * @param param
     */
    public UriBuilder(Uri param) {
        setUri(param);
    }

    /**
     * @param scheme: scheme to start a {@link UriBuilder}
     */
    public static UriBuilder Builder(String scheme) {
        return new UriBuilder(scheme);
    }

    public UriBuilder setScheme(String scheme) {
        mScheme = scheme;
        return this;
    }

    public UriBuilder setPath(String path) {
        mPath = path;
        return this;
    }

    /**
     * @param uri the uri from which to derive parameters
     * @return: {@link UriBuilder}
     */
    public UriBuilder setUri(Uri uri) {
        String authority = uri.getAuthority();
        if (authority == null) {
            authority = "";
        }
        mPath = authority + uri.getPath();
        // This replaces any parameters set earlier. Keys and values stay percent-encoded as they
        // were in the source query.
        mParams = UriUtils.getParameters(uri);
        String scheme = uri.getScheme();
        mScheme = scheme != null ? scheme : "";
        mFragment = uri.getFragment();
        return this;
    }

    /**
     * Build the {@link Uri} from this builder
     *
     * @return {@link Uri}
     */
    public Uri build() {
        String path = getFullPath();
        String params = "";
        if (mParams != null) {
            // first becomes true after a pair is written, so the first pair gets '?' and the rest
            // get '&'. For example, {a=1, b=2} gives ?a=1&b=2. Keys and values are appended
            // without encoding.
            boolean first = false;
            for (Map.Entry<String, String> pairs : mParams.entrySet()) {
                params += first ? "&" : "?";
                params += pairs.getKey() + "=" + pairs.getValue();
                first = true;
            }
        } else {
            ServiceProvider.get(LoggingService.class).log(TAG, "Building a uri with null parameters ...");
        }

        // A null or empty fragment adds no '#'.
        String fragment = (!TextUtils.isEmpty(mFragment) ? "#" + mFragment : "");
        return Uri.parse(mScheme + "://" + path + params + fragment);
    }

    public UriBuilder setParam(String key, String value) {
        if (mParams == null) {
            mParams = new HashMap<>();
        }

        // The key is stored either way. A key that was not there before only adds this log line.
        if (!mParams.containsKey(key)) {
            ServiceProvider.get(LoggingService.class).log(TAG, "Can't set parameter ! Key : " + key + "not found");
        }

        if (mParams != null) {
            mParams.put(key, value);
            ServiceProvider.get(LoggingService.class).log(TAG, "Adding key : " + key);
        }

        return this;
    }

    public UriBuilder setFragment(String fragment) {
        mFragment = fragment;
        return this;
    }

    public UriBuilder removeParam(String key) {
        if (mParams != null) {
            if (mParams.containsKey(key)) {
                mParams.remove(key);
                ServiceProvider.get(LoggingService.class).log(TAG, "Removed key : " + key);
            }
        }
        return this;
    }

    /**
     * Clears the parameters, fragment and path
     */
    public UriBuilder clear() {
        // The map is emptied, not nulled, so build appends no query and logs nothing.
        if (mParams != null) {
            mParams.clear();
        }
        // The scheme is kept. An empty fragment is built like no fragment.
        mFragment = "";
        mPath = "";
        return this;
    }

    /**
     * @return the path AND authority of the final Uri
     */
    private String getFullPath() {
        Uri uri = Uri.parse(mScheme + "://" + mPath);
        return uri.getAuthority() + uri.getPath();
    }

}
