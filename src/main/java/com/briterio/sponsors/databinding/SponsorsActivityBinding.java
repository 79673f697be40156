/*
 * Binds the views of the sponsors_activity layout to typed fields. inflate builds the view tree
 * and hands it to bind, which looks up each required child by ID in a fixed order and creates the
 * binding only when every lookup succeeds. The root LinearLayout is held twice: once as the
 * private field that getRoot returns and once as the public rootView field, and both refer to the
 * same view.
 */
package com.briterio.sponsors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.sponsors.R;
import com.briterio.sponsors.view.SponsorsListView;

/**
 * A view binding represents a binding between views in a layout and fields on a bindable Java object.
 * A binding instance is appropriate for use whenever you want to bind views in a single, preinflated layout to data.
 */
public final class SponsorsActivityBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView_;
	
	@NonNull
	public final SponsorsListView listview;
	
	@NonNull
	public final TextView noSponsorsTitle;
	
	@NonNull
	public final LinearLayout noSponsorsView;
	
	@NonNull
	public final TextView nosponsorsBody;
	
	@NonNull
	public final LinearLayout rootView;
	
	@NonNull
	public final ImageView sponsorIcon;
	
	@NonNull
	public final Toolbar toolbar;
	
	@NonNull
	public final NoveTextView txtToolbarTitle;
	
	private SponsorsActivityBinding(@NonNull LinearLayout rootView, @NonNull SponsorsListView listview, @NonNull TextView noSponsorsTitle, @NonNull LinearLayout noSponsorsView, @NonNull TextView nosponsorsBody, @NonNull LinearLayout rootView_2, @NonNull ImageView sponsorIcon, @NonNull Toolbar toolbar, @NonNull NoveTextView txtToolbarTitle) {
		this.rootView_ = rootView;
		this.listview = listview;
		this.noSponsorsTitle = noSponsorsTitle;
		this.noSponsorsView = noSponsorsView;
		this.nosponsorsBody = nosponsorsBody;
		this.rootView = rootView_2;
		this.sponsorIcon = sponsorIcon;
		this.toolbar = toolbar;
		this.txtToolbarTitle = txtToolbarTitle;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView_;
	}
	
	@NonNull
	public static SponsorsActivityBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the root element's layout params are not resolved against any container.
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static SponsorsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflation always uses attachToRoot false so that the layout's own root comes back, and
		// attaching is then done by hand; when attachToParent is true, parent must be non-null.
		View root = inflater.inflate(R.layout.sponsors_activity, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static SponsorsActivityBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// Each failed lookup breaks out of this labelled block while id still holds the ID that
		// was not found, so the code after the block can report it by name.
		missingId:
		{
			id = R.id.listview;
			SponsorsListView listview = ViewBindings.findChildViewById(rootView, id);
			if (listview == null) {
				break missingId;
			}
			
			id = R.id.no_sponsors_title;
			TextView noSponsorsTitle = ViewBindings.findChildViewById(rootView, id);
			if (noSponsorsTitle == null) {
				break missingId;
			}
			
			id = R.id.no_sponsors_view;
			LinearLayout noSponsorsView = ViewBindings.findChildViewById(rootView, id);
			if (noSponsorsView == null) {
				break missingId;
			}
			
			id = R.id.nosponsors_body;
			TextView nosponsorsBody = ViewBindings.findChildViewById(rootView, id);
			if (nosponsorsBody == null) {
				break missingId;
			}
			
			// The root itself becomes the rootView field, so it is cast instead of looked up; a
			// root that is not a LinearLayout throws ClassCastException here.
			LinearLayout rootView2 = (LinearLayout) rootView;
			
			id = R.id.sponsor_icon;
			ImageView sponsorIcon = ViewBindings.findChildViewById(rootView, id);
			if (sponsorIcon == null) {
				break missingId;
			}
			
			id = R.id.toolbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}
			
			id = R.id.txt_toolbar_title;
			NoveTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
			if (txtToolbarTitle == null) {
				break missingId;
			}
			
			// This line is reached only when all seven child lookups found their view.
			return new SponsorsActivityBinding((LinearLayout) rootView, listview, noSponsorsTitle, noSponsorsView, nosponsorsBody, rootView2, sponsorIcon, toolbar, txtToolbarTitle);
		}
		// Turns the numeric ID into its resource name, of the form package:id/toolbar, so the
		// exception names the view that is missing.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
