package com.briterio.sponsors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.sponsors.R;
import com.briterio.sponsors.view.SponsorsListItem;

/**
 * A view binding represents a binding between views in a layout and fields on a bindable Java object.
 * A binding instance is appropriate for use whenever you want to bind views in a single, preinflated layout to data.
 */
public final class SponsorsLiItemBinding implements ViewBinding {
	@NonNull
	private final SponsorsListItem rootView;
	
	@NonNull
	public final ImageView sponsorlogo;
	
	@NonNull
	public final TextView sponsorsLoading;
	
	private SponsorsLiItemBinding(@NonNull SponsorsListItem rootView, @NonNull ImageView sponsorlogo, @NonNull TextView sponsorsLoading) {
		this.rootView = rootView;
		this.sponsorlogo = sponsorlogo;
		this.sponsorsLoading = sponsorsLoading;
	}
	
	@Override
	@NonNull
	public SponsorsListItem getRoot() {
		return rootView;
	}
	
	@NonNull
	public static SponsorsLiItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static SponsorsLiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only supplies layout params. When attachToParent is true, parent must be
		// non-null, because addView is called on it.
		View root = inflater.inflate(R.layout.sponsors_li_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static SponsorsLiItemBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// id is stored before each lookup, so after a break it holds the first missing view's id
		// for the message.
		missingId:
		{
			id = R.id.sponsorlogo;
			ImageView sponsorlogo = ViewBindings.findChildViewById(rootView, id);
			if (sponsorlogo == null) {
				break missingId;
			}
			
			id = R.id.sponsors_loading;
			TextView sponsorsLoading = ViewBindings.findChildViewById(rootView, id);
			if (sponsorsLoading == null) {
				break missingId;
			}
			
			// The layout root must be a SponsorsListItem, or this cast throws ClassCastException.
			return new SponsorsLiItemBinding((SponsorsListItem) rootView, sponsorlogo, sponsorsLoading);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
