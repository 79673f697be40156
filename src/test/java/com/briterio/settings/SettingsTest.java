/*
 * Opens the settings screen by deep link and flattens its texts into one list. It checks that the
 * profile title and six module items appear there in ascending position, then clicks two of them
 * and checks which activity each one starts. findText is a depth-first search of the view tree for
 * a TextView whose text equals the given string.
 */
package com.briterio.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.briterio.FestivalScreens;
import com.briterio.base.R;
import com.briterio.base.tabs.MainActivity;
import com.briterio.identityproviders.view.ProfileIntakeActivity;
import com.briterio.privacy.view.TermsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The settings show the profile section and the modules' items and identity toggles by priority, per section. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Rule
	public final FestivalScreens screens = new FestivalScreens();

	@Test
	public void settingsListItemsByPriorityAndOpenTheirScreens() {
		MainActivity main = screens.open("briterio://settings");
		View settings = FestivalScreens.content(main).requireView();
		List<String> texts = FestivalScreens.texts(settings);
		// privacy 1, 2; system settings: notifications 10, location 11, background location 12 (pelvevik); social: spotify 100
		int[] titles = {R.string.settings_profile_title_unknown, R.string.settings_privacy_privacypolicy_title,
				R.string.settings_privacy_consentmanagement_title, R.string.settings_permissions_notifications_title,
				R.string.settings_permissions_location_title, R.string.settings_permissions_background_location_title,
				R.string.settings_spotify_login_title};
		// Holds each title's position in the screen's text list, and indexOf gives -1 for a title
		// that is absent.
		List<Integer> positions = new ArrayList<>();
		for (int title : titles) {
			positions.add(texts.indexOf(screens.app.getString(title)));
		}
		List<Integer> sorted = new ArrayList<>(positions);
		// Sorting a copy and comparing it with the original proves the positions already ascend.
		// The first position being at least 0 rules out a missing profile title, and any later -1
		// would sort before it and fail the comparison.
		sorted.sort(null);
		assertTrue(texts.toString(), positions.get(0) >= 0 && positions.equals(sorted));

		// the privacy policy item opens the terms, the profile's edit button the profile form
		View policy = (View) findText(settings, screens.app.getString(R.string.settings_privacy_privacypolicy_title)).getParent();
		// The click goes to the title's parent row rather than to the TextView itself.
		policy.performClick();
		assertEquals(TermsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		settings.findViewById(com.briterio.profile.R.id.btnEdit).performClick();
		// The edit button's started intent is read only after idling.
		FestivalScreens.idle();
		Intent form = shadowOf(main).getNextStartedActivity();
		assertEquals(ProfileIntakeActivity.class.getName(), form.getComponent().getClassName());
	}

	/**
	 * Returns the first match in pre-order, or null when no TextView in the tree has exactly this
	 * text. A view that is not a ViewGroup ends the loop at once because the instanceof check
	 * fails.
	 */
	private static View findText(View view, String text) {
		if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) {
			return view;
		}
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
			View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}
}
