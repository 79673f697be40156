/*
 * Drives the emergency screen through its sliders and checks what each slide starts and what
 * reaches the content server. openEmergency opens the screen once, then waits until the slider
 * configuration is stored in shared preferences under the key for the current child edition. It
 * then opens the screen again and expects an EmergencyButtonFragment. slide imitates a drag by
 * calling the listener's start, setting the progress to the maximum and calling stop, the order a
 * real drag produces. The tests then read the intent started from the activity and the alerts the
 * server recorded.
 */
package com.briterio.emergencybutton;

import static com.briterio.FestivalScreens.content;
import static com.briterio.FestivalScreens.texts;
import static com.briterio.FestivalScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briterio.FestivalScreens;
import com.briterio.base.model.api.Api;
import com.briterio.base.tabs.MainActivity;
import com.briterio.emergencybutton.view.EmergencyButtonFragment;
import com.briterio.practical.presentation.PracticalFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The emergency button from the app's start against the stand-in: slide to alert, the alert's code. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyButtonTest {

	@Rule
	public final FestivalScreens screens = new FestivalScreens();

	// The emergency screen once the app has fetched the slider actions (it does when it comes to the foreground)
	private MainActivity openEmergency() {
		screens.open("briterio://panicbutton");
		// The preference file name and the key inside it are the same string, computed from the
		// child edition by the fragment's companion function.
		String key = EmergencyButtonFragment.Companion.getPREF_EMERGENCY_CONFIG().invoke(Api.childEdition(screens.app));
		// The first open brings the app to the foreground, which starts the fetch, and polling for
		// the key keeps the second open from running before the actions are stored.
		waitFor(() -> screens.app.getSharedPreferences(key, 0).contains(key));
		MainActivity main = screens.open("briterio://panicbutton");
		assertTrue(String.valueOf(content(main)), content(main) instanceof EmergencyButtonFragment);
		return main;
	}

	// Slides the action's slider to its end and lets it go
	private static void slide(ViewGroup sliders, int index) {
		SeekBar slider = sliders.getChildAt(index).findViewById(R.id.sliderAction);
		// The listener is taken from the shadow because SeekBar has no public getter for it.
		SeekBar.OnSeekBarChangeListener listener = shadowOf(slider).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(slider);
		// The action is expected to fire when the slider is released at its maximum progress.
		slider.setProgress(slider.getMax());
		listener.onStopTrackingTouch(slider);
	}

	@Test
	public void slidingToAlertPostsTheAlertWithItsCodeAndCallsSecurity() {
		MainActivity main = openEmergency();
		Fragment emergency = content(main);
		ViewGroup sliders = emergency.requireView().findViewById(R.id.seekbarContainer);
		// Index 0 is the call action, 1 the text action and 2 the link action, the order the
		// slides below rely on.
		assertEquals(3, sliders.getChildCount());
		assertTrue(texts(sliders).toString(), texts(sliders).containsAll(java.util.List.of("Call security", "Text the first aid", "Safety info")));
		String code = ((TextView) emergency.requireView().findViewById(R.id.textCode)).getText().toString();

		slide(sliders, 0);
		// The call action opens the dialler with the configured number instead of placing the call
		// itself.
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+3200000000", dial.getDataString());
		// The alert is posted off the main thread, so the test polls until the server has recorded
		// exactly one.
		waitFor(() -> screens.server.getEmergencies().size() == 1);
		Map<String, String> alert = screens.server.getEmergencies().get(0);
		// The posted alert carries the on-screen code, the channel of the action used and the
		// app's generated user id.
		assertEquals(code, alert.get("code"));
		assertEquals("call", alert.get("channel"));
		assertEquals(screens.app.getGeneratedUUID(), alert.get("x-app-user-id"));
	}

	@Test
	public void theCodeStaysTheSameAndTheTextAndLinkActionsCarryIt() {
		MainActivity main = openEmergency();
		ViewGroup sliders = content(main).requireView().findViewById(R.id.seekbarContainer);
		String code = ((TextView) content(main).requireView().findViewById(R.id.textCode)).getText().toString();
		// The code must be exactly four digits, and the same string must end the SMS body and come
		// back when the screen is reopened.
		assertTrue(code, code.matches("\\d{4}"));

		slide(sliders, 1);
		Intent sms = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:+3200000001", sms.getDataString());
		assertEquals("I need help, code " + code, sms.getStringExtra("sms_body"));
		waitFor(() -> screens.server.getEmergencies().size() == 1);
		assertEquals("sms", screens.server.getEmergencies().get(0).get("channel"));

		// the safety info link opens its page in the app; a new visit shows the same code
		slide(sliders, 2);
		FestivalScreens.idle();
		// The third slider is a link: it opens the practical page in the app's own content area.
		assertTrue(String.valueOf(content(main)), content(main) instanceof PracticalFragment);
		// Reopening the screen must show the earlier code, so the code outlives this fragment.
		MainActivity again = screens.open("briterio://panicbutton");
		assertEquals(code, ((TextView) content(again).requireView().findViewById(R.id.textCode)).getText().toString());
	}
}
