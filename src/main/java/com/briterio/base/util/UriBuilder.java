package com.briterio.base.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

import java.util.HashMap;
import java.util.Map;

public class UriBuilder
{
    public static final String TAG = "base_uriBuilder";

    /**
     * Scheme and path start empty rather than null, so they can be concatenated without null
     * checks.
     */
    private String mScheme = "";
    private String mPath = "";
    private String mFragment;

    Map<String, String> mParams;

    public UriBuilder()
    {
    }

    public UriBuilder(@NonNull String scheme)
    {
        setScheme(scheme);
    }

    public UriBuilder(@NonNull String scheme, @NonNull String url)
    {
        setScheme(scheme);
        setPath(url);
    }

    /**
     * The scheme is only replaced when the uri has one. Otherwise it stays empty.
     */
    public UriBuilder(Uri uri)
    {
        if (uri.getScheme() != null)
            setScheme(uri.getScheme());
        setUri(uri);
        setFragment(uri.getEncodedFragment());
    }

    public static UriBuilder Builder(String scheme)
    {
        return new UriBuilder(scheme);
    }

    /**
     * The scheme is the scheme:// part of the uri ("http", "app",  etc.).
     *
     * @param scheme The new scheme value.
     *
     * @return The {@link UriBuilder} instance on which it was called.
     */
    public UriBuilder setScheme(@NonNull String scheme)
    {
        mScheme = scheme;
        return this;
    }

    /**
     * Set the url.
     *
     * @param url The string representation of the url to set, without the scheme, like "host/path/path".
     *
     * @return The {@link UriBuilder} instance on which it was called.
     */
    public UriBuilder setPath(@NonNull String url)
    {
        mPath = url;
        return this;
    }

    /**
     * Set the path and parameters from an existing uri.
     *
     * @param uri The {@link Uri} to re set as the currently setting uri.
     *
     * @return The {@link UriBuilder} instance on which it was called.
     */
    public UriBuilder setUri(Uri uri)
    {
        // Drops the scheme, query and fragment from the uri. The query is kept separately as the
        // parameter map.
        mPath = uri.getAuthority() + uri.getPath();
        mParams = UriUtils.getParameters(uri);
        return this;
    }

    public Uri build()
    {
        // Reparsing scheme plus path keeps only authority and path. For example, "app" and
        // "host/a/b?x=1" give "host/a/b", so a query typed into the path is lost.
        String fullPath = getFullPath();

        String uriPart = "";
        if (mParams != null)
        {
            boolean hasParameters = false;
            // Parameters are appended in the map's iteration order. For a HashMap created by
            // setParam, that order is unspecified. Keys and values are concatenated as given.
            for (Map.Entry<String, String> set :
                    mParams.entrySet())
            {
                uriPart += ((!hasParameters) ? "?" : "&")
                        + set.getKey() + "=" + set.getValue();
                hasParameters = true;
            }
        } else ServiceProvider.get(LoggingService.class).log(TAG, "Building a uri with null parameters ...");


        String fragment = "";
        // A null or empty fragment adds no "#".
        if (!TextUtils.isEmpty(mFragment))
            fragment = "#" + mFragment;

        return Uri.parse(mScheme + "://" + fullPath + uriPart + fragment);
    }


    private String getFullPath()
    {
        Uri uri = Uri.parse(mScheme + "://" + mPath);
        return uri.getAuthority() + uri.getPath();
    }

    /**
     * Set the parameter with key {@code key} and new value {@code value}
     *
     * @param key   The key of the parameter to update. Logs if not found, then adds it anyway.
     * @param value The new value for the parameter.
     *
     * @return The {@link UriBuilder} instance on which it was called.
     */
    public UriBuilder setParam(String key, String value)
    {
        // The map is created lazily. The first key set on a builder without parameters is always
        // logged as not found, but it is still added.
        if (mParams == null)
            mParams = new HashMap<>();

        if (!mParams.containsKey(key))
            ServiceProvider.get(LoggingService.class).log(TAG, "Can't set parameter ! Key : " + key + " not found");

        if (mParams != null)
        {
            mParams.put(key, value);
            ServiceProvider.get(LoggingService.class).log(TAG, "Adding key : " + key);
        }

        return this;
    }


    public UriBuilder setFragment(String fragment)
    {
        mFragment = fragment;
        return this;
    }

    public UriBuilder removeParam(String key)
    {
        // Removing a key that is absent, or removing when there is no map, is a silent no-op.
        if (mParams != null && mParams.containsKey(key))
        {
            mParams.remove(key);
            ServiceProvider.get(LoggingService.class).log(TAG, "Removed key : " + key);
        }

        return this;
    }
}
