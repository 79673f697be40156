/*
 * Follows location permission from off to on. It reads the settings screen's state for the
 * location title, drives the intake's location step through the permission request and both
 * results, then reads the settings again. It ends by opening the notifications permission link.
 * settingsState and state together search the settings' view tree depth-first for the
 * PermissionSettingView whose title matches and return its status text. The system's permission
 * dialogs are replaced by granting through the application shadow and calling
 * onRequestPermissionsResult by hand.
 */
package com.briterio.permissions;

import static com.briterio.FestivalScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briterio.FestivalScreens;
import com.briterio.intake.view.IntakeActivity;
import com.briterio.permissions.view.LocationIntakeFragment;
import com.briterio.permissions.view.PermissionSettingView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** Permissions: the intake asks for location, the settings show the permission's state, the links open the system's settings. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

	@Rule
	public final FestivalScreens screens = new FestivalScreens();

	// The state the settings show for the permission of the title
	private String settingsState(String title) {
		// Opens a fresh settings screen on each call, so the state read matches the current
		// grants.
		View settings = screens.open("briterio://settings").findViewById(android.R.id.content);
		String state = state(settings, title);
		// Fails with every visible text when no matching row exists, so callers never receive
		// null.
		assertTrue(texts(settings).toString(), state != null);
		return state;
	}

	/**
	 * Returns the status text of the first PermissionSettingView in depth-first order whose title
	 * equals title, or null; a PermissionSettingView with another title ends its branch without
	 * its children being searched.
	 */
	private static String state(View view, String title) {
		if (view instanceof PermissionSettingView) {
			TextView shown = view.findViewById(R.id.txtTitle);
			return shown.getText().toString().equals(title) ? ((TextView) view.findViewById(R.id.txtStatus)).getText().toString() : null;
		}
		// The instanceof check in the condition ends the loop at once for views that are not
		// groups.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			String state = state(((ViewGroup) view).getChildAt(i), title);
			if (state != null) return state;
		}
		return null;
	}

	@Test
	public void theIntakeAsksForLocationAndTheSettingsShowItGranted() {
		String location = screens.app.getString(com.briterio.base.R.string.settings_permissions_location_title);
		// Location reads off before the intake has asked for anything.
		assertEquals(screens.app.getString(com.briterio.base.R.string.settings_permissions_state_off), settingsState(location));

		IntakeActivity intake = Robolectric.buildActivity(IntakeActivity.class).setup().get();
		Fragment step = null;
		// Keeps the last LocationIntakeFragment found; with none, step stays null and the click
		// below fails.
		for (Fragment fragment : intake.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof LocationIntakeFragment) step = fragment;
		}
		step.requireView().findViewById(R.id.btnAllow).performClick();
		PermissionsRequest request = shadowOf(intake).getLastRequestedPermission();
		assertTrue(Arrays.toString(request.requestedPermissions),
				Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
		// Granting on the application shadow makes permission checks report granted before the
		// result is delivered, as after a real grant.
		shadowOf(screens.app).grantPermissions(request.requestedPermissions);
		int[] granted = new int[request.requestedPermissions.length];
		Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
		// Android ends the request before it hands on its result
		ReflectionHelpers.setField(intake, "mHasCurrentPermissionsRequest", false);
		// Delivers the request's result with every requested permission granted.
		intake.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
		// with indoor positioning it asks for the background too
		assertEquals(List.of(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
				Arrays.asList(shadowOf(intake).getLastRequestedPermission().requestedPermissions));
		// the background refused, the intake goes on with the location while in use
		ViewPager pager = intake.findViewById(com.briterio.base.R.id.viewpager);
		// The page is read before the refusal so the advance can be checked as exactly one step.
		int page = pager.getCurrentItem();
		request = shadowOf(intake).getLastRequestedPermission();
		ReflectionHelpers.setField(intake, "mHasCurrentPermissionsRequest", false);
		intake.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] {PackageManager.PERMISSION_DENIED});
		// Runs the posted main-looper work that moves the pager on.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(page + 1, pager.getCurrentItem());

		// After the grant, the same settings row reads on.
		assertEquals(screens.app.getString(com.briterio.base.R.string.settings_permissions_state_on), settingsState(location));

		screens.open("briterio://permissions/notifications");
		// The link starts the system's app notification settings with the app's package as the
		// extra, read from the activities the app started.
		Intent settings = shadowOf(screens.app).getNextStartedActivity();
		assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
		assertEquals(screens.app.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
	}
}
