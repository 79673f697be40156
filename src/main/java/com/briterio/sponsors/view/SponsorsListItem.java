/*
 * List row that shows a sponsor's logo, or the sponsor's title as text when there is no image or
 * the load fails. onFinishInflate caches both child views, and bind stores the model before it
 * starts the image load, so the layout must be inflated before bind runs.
 */
package com.briterio.sponsors.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import co.selrania.android.application.util.ScreenUtils;
import co.selrania.android.collections.bindable.view.IBindableView;

import com.briterio.edition.model.database.entity.ItemLink;
import com.briterio.sponsors.R;
import com.briterio.sponsors.model.entity.Sponsors;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class SponsorsListItem extends FrameLayout implements IBindableView<Sponsors> {
	/*
	Internal Vars
	 */

	public ItemLink mItemLink = null;
	public Sponsors mModel = null;
	private ImageView imgView;
	private TextView errorTxtView;

	/*
	Lifecycle
	 */

	public SponsorsListItem(Context context) {
		super(context);
		init(context, null);
	}

	public SponsorsListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		imgView = findViewById(R.id.sponsorlogo);
		errorTxtView = findViewById(R.id.sponsors_loading);

		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				performClick();
			}
		});
	}

	/*
	Rendering
	 */

	@Override
	public void bind(final Sponsors model) {

		final String sponsorName = model.title;
		// The link and model are kept in public fields so that other code can read what this row
		// shows.
		mItemLink = model.link;
		mModel = model;

		if (model.image != null) {
			// Picasso loads the image asynchronously at the full screen width in pixels;
			// visibility changes only when the callback reports success or failure.
			Picasso.get()
					.load(model.image.getUrl(getContext(), ScreenUtils.getWidthPx(getContext())))
					.into(imgView, new Callback() {
						@Override
						public void onSuccess() {
							imgView.setVisibility(VISIBLE);
							errorTxtView.setVisibility(GONE);
						}

						@Override
						public void onError(Exception e) {
							//Display error text
							loadingError(sponsorName);
						}
					});
		} else {
			// With no image there is nothing to load, so the title text is shown at once.
			loadingError(sponsorName);
		}
	}

	private void loadingError(final String value) {
		errorTxtView.setText(value);

		imgView.setVisibility(GONE);
		errorTxtView.setVisibility(VISIBLE);
	}
}
