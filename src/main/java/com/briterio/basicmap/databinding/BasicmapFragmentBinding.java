/*
 * Binds the map layout's views to typed fields: inflate creates the layout and hands it to bind,
 * which looks up the required text view and web view below the root and stores them with the root
 * in an immutable instance. A lookup that returns null stops binding with a NullPointerException
 * naming that id.
 */
package com.briterio.basicmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.basicmap.R;

public final class BasicmapFragmentBinding
  implements ViewBinding
{

    public static BasicmapFragmentBinding bind(View view)
    {
        // id always holds the id currently being looked up, so the exception below names the first
        // view that is missing.
        int id = R.id.txt_empty;
        TextView textview = (TextView)ViewBindings.findChildViewById(view, id);
        if(textview != null)
        {
            id = R.id.webview_basicmap;
            WebView webview = (WebView)ViewBindings.findChildViewById(view, id);
            if(webview != null)
                return new BasicmapFragmentBinding((LinearLayout)view, textview, webview);
        }
        // Reached only when a lookup returned null; getResourceName turns the failing id into its
        // resource name for the message.
        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(view.getResources().getResourceName(id)).toString());
    }

    public static BasicmapFragmentBinding inflate(LayoutInflater layoutinflater)
    {
        return inflate(layoutinflater, null, false);
    }

    public static BasicmapFragmentBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag)
    {
        // The layout is always inflated unattached; when flag is true it is added to viewgroup
        // afterwards, which must then be non-null.
        View view = layoutinflater.inflate(R.layout.basicmap_fragment, viewgroup, false);
        if(flag)
            viewgroup.addView(view);
        return bind(view);
    }

    public LinearLayout getRoot()
    {
        return rootView;
    }

    public final TextView txtEmpty;
    public final WebView webviewBasicmap;
    private final LinearLayout rootView;

    private BasicmapFragmentBinding(LinearLayout linearlayout, TextView textview, WebView webview)
    {
        rootView = linearlayout;
        txtEmpty = textview;
        webviewBasicmap = webview;
    }
}
