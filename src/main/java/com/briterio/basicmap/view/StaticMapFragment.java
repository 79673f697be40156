package com.briterio.basicmap.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briterio.base.analytics.Analytics;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.view.CoreFragment;
import com.briterio.basicmap.R;
import com.briterio.edition.model.database.entity.Edition;
import com.briterio.edition.model.provider.EditionDataProvider;

import dev.chrisbanes.insetter.ViewinsetterKt;

import java.io.File;

/**
 * Fragment to display a static map
 */
public class StaticMapFragment
    extends CoreFragment
{
    /**
     * Key used to indicate if rotation of the screen should be allowed.
     */
    public static final String KEY_ALLOW_ROTATION = "StaticMapFragment.allow_rotation";

    /**
     * Key used to indicate whether to show the toolbar.
     */
    public static final String KEY_SHOW_TOOLBAR = "StaticMapFragment.show_toolbar";

    /**
     * The {@link WebView} that loads the map image.
     */
    WebView mBasicMap;
    /**
     * TextView that is shown if there is no map or an error occured.
     */
    TextView mErrorView;

    /**
     * The current edition, fetched each time the map is loaded.
     */
    private Edition mEdition;

    /**
     * {@link BroadcastReceiver} that will listen the update action.
     */
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver()
    {
        // Runs only between onStart and onStop, while the receiver is subscribed. Each broadcast
        // re-reads the edition and rebuilds the page.
        @Override
        public void onReceive(Context context, Intent intent)
        {
            loadMap();
        }
    };

    /**
     * Cached value of the rotation, used in case we allow rotation.
     */
    private int mCachedRotation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.basicmap_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        loadViews();

        View toolbar = view.findViewById(com.briterio.base.R.id.toolbar);

        // The top system inset pads the toolbar and the bottom inset pads the map, so the image
        // clears the system bars. Returning null satisfies the Kotlin callback, which expects
        // Unit.
        ViewinsetterKt.doOnApplyWindowInsets(toolbar, (v, insets, viewState) -> {
            v.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
            mBasicMap.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
            return null;
        });


        // The toolbar is shown unless the argument is explicitly false. nav_title is applied only
        // when the toolbar stays visible.
        if (getArguments() != null && !getArguments().getBoolean(KEY_SHOW_TOOLBAR, true))
        {
            // Hide the toolbar
            toolbar.setVisibility(View.GONE);
        }

        // Set the toolbar title
        else if (getArguments() != null && getArguments().containsKey("nav_title"))
        {
            ((TextView)view.findViewById(com.briterio.base.R.id.txt_toolbar_title)).setText(getArguments().getString("nav_title"));
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Paired with the unsubscribe in onStop, so the receiver is never left registered after
        // the fragment stops.
        DataProviders.from(this).get(EditionDataProvider.class).subscribeOnMap(mUpdateReceiver);

        Analytics.getAnalytics().trackStaticMapView();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        DataProviders.from(this).get(EditionDataProvider.class).unsubscribeOnMap(mUpdateReceiver);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The orientation is cached here and put back in onPause under the same condition. The
        // cached value is therefore only restored after it has been saved.
        FragmentActivity activity = getActivity();

        // Check if we allow rotation
        if (activity != null && getArguments() != null && getArguments().getBoolean(KEY_ALLOW_ROTATION, false))
        {
            // Save the current orientation so when can restore it when we pause.
            mCachedRotation = activity.getRequestedOrientation();

            // Allow rotation. This overrides any manifest/code settings.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        FragmentActivity activity = getActivity();

        // Check if we allow rotation
        if (activity != null && getArguments() != null && getArguments().getBoolean(KEY_ALLOW_ROTATION, false))
        {
            // Restore the orientation saved when resuming.
            activity.setRequestedOrientation(mCachedRotation);
        }
    }

    /**
     * Load the view aspects.
     */
    private void loadViews()
    {
        if (getView() == null)
        {
            return;
        }

        // Get a reference to the WebView and allow zooming.
        mBasicMap = (WebView)getView().findViewById(R.id.webview_basicmap);
        mErrorView = (TextView)getView().findViewById(R.id.txt_empty);

        mBasicMap.getSettings().setBuiltInZoomControls(true);

        // Load the actual map.
        loadMap();
    }

    /**
     * Load the map. When it fails, will display the text view.
     */
    private void loadMap()
    {
        // The edition is fetched again on every load, so an update broadcast picks up the current
        // route identifier and background colour.
        mEdition = DataProviders.from(this).get(EditionDataProvider.class).getEdition();

        if (mEdition == null || getContext() == null)
        {
            showError();
            return;
        }

        File basicmap = null;
        String filepath = null;

        // getExternalCacheDir() returns null when external storage is unavailable. The resulting
        // exception is caught below and shown as the error. The path has the form <external
        // cache>/basic_map_<route identifier>.png.
        try
        {
            // Build the path of the cached map image
            filepath = getContext().getExternalCacheDir().getPath() + "/basic_map_" + mEdition.getRoute_identifier() + ".png";
            basicmap = new File(filepath);

            if (!basicmap.exists())
            {
                // The actual basicmap did not exist, so show the error.
                showError();
                return;
            }
        }
        catch (Exception e)
        {
            showError();
            return;
        }

        // Get the image size
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image dimensions, without allocating pixels. If decoding fails, outWidth
        // stays -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, options);
        int imageWidth = options.outWidth;

        mBasicMap.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);

        String url = String.format("file://%s", filepath);
        // The viewport width equals the image width, so a 2000-pixel-wide map lays out 2000 CSS
        // pixels wide. minimum-scale 0.1 lets it shrink to 200. %% yields a literal percent
        // through String.format.
        String html = String.format("<html><head>" +
                                        "<meta name=\"viewport\" content=\"width=%s, minimum-scale=0.1\"/>" +
                                        "<style type=\"text/css\">html, body {margin: 0;padding: 0;} img {border: none; width: 100%%;}</style>" +
                                        "<head><body style=\"background: %s;\">" +
                                        "<table id='tblMain'><tr><td align=\"center\"><img src=\"%s\"/></td></tr></table>" +
                                        "</body></html>",
                                    imageWidth,
                                    TextUtils.htmlEncode(String.valueOf(mEdition.getStatic_map_bg_color())),
                                    TextUtils.htmlEncode(url));
        mBasicMap.loadDataWithBaseURL(basicmap.getParent(), html, "text/html", "UTF-8", null);

        WebSettings settings = mBasicMap.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        // Wide viewport makes the meta viewport width take effect. Overview mode then fits that
        // width to the screen.
        settings.setUseWideViewPort(true);
    }

    /**
     * Display the error
     */
    private void showError()
    {
        // Without a view, the map and error fields may not belong to a live layout, so their
        // visibility is left untouched.
        if (getView() == null)
        {
            return;
        }

        mErrorView.setVisibility(View.VISIBLE);
        mBasicMap.setVisibility(View.GONE);
    }
}
