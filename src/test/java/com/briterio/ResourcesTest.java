/*
 * Checks that the packaged resources resolve at the ids the R classes give: a layout inflates with
 * its image view at its id, strings read back their values, and the app theme is a style whose
 * colorPrimary equals the brand colour.
 */
package com.briterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resources aapt packages stand at the ids of the checked-in R.java files. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void layoutInflatesWithItsViewsAtTheirRIds() {
		// Inflating through the themed context gives the layout the app theme's attributes, as
		// inflating inside the activity would.
		Context themed = new ContextThemeWrapper(context, com.briterio.base.R.style.AppTheme);
		View root = LayoutInflater.from(themed).inflate(R.layout.splash_activity, null);
		assertTrue(root.findViewById(R.id.imgSplash) instanceof ImageView);
		assertEquals("splash_activity", context.getResources().getResourceEntryName(R.layout.splash_activity));
	}

	@Test
	public void stringsAndStylesResolveThroughTheirRIds() {
		assertEquals("briterio://", context.getString(R.string.urlScheme));
		assertEquals("HH:mm", context.getString(com.briterio.base.R.string.date_format_hour_minute_24));
		assertEquals("style", context.getResources().getResourceTypeName(com.briterio.base.R.style.AppTheme));
		// Reading colorPrimary through the theme and comparing it with the brand colour checks
		// that the theme points at that colour resource.
		TypedArray a = new ContextThemeWrapper(context, com.briterio.base.R.style.AppTheme)
				.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorPrimary});
		assertEquals(context.getColor(com.briterio.base.R.color.main_brand_color), a.getColor(0, 0));
		// A TypedArray must be recycled once its values are read.
		a.recycle();
	}
}
