/*
 * Covers consent given in the intake and in the settings' consent dialog. The first test checks
 * the intake's page order, then accepts the privacy step and the consent dialog. It follows that
 * answer to the CDP callback, to Firebase Analytics consent and to the privacy module's
 * show_banner data. The second test answers the consent link's dialog with yes, then no, and
 * checks that every SDK in ALL_SDKS loses consent and that the push callback heard both answers in
 * order. answerConsent opens the link and presses one button on the latest dialog.
 */
package com.briterio.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briterio.FestivalScreens;
import com.briterio.BriterioApp;
import com.briterio.base.IModule;
import com.briterio.consent.ConsentManager;
import com.briterio.intake.view.IntakeActivity;
import com.briterio.permissions.view.LocationIntakeFragment;
import com.briterio.permissions.view.NotificationIntakeFragment;
import com.briterio.privacy.view.PrivacyIntakeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyIntakeTest {

	@Rule
	public final FestivalScreens started = new FestivalScreens();

	@Test
	public void intakeAsksTermsAndConsentFirstThenLocationThenNotifications() {
		// A fresh app, with no consent yet, needs the intake.
		assertTrue(IntakeActivity.Companion.shouldShowIntake(started.app));
		IntakeActivity intake = Robolectric.buildActivity(IntakeActivity.class).setup().get();
		FestivalScreens.refreshed();
		ViewPager pager = intake.findViewById(com.briterio.base.R.id.viewpager);
		FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
		List<Class<?>> pages = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// getItem builds each page's fragment; only their classes are compared.
			pages.add(adapter.getItem(i).getClass());
		}
		assertEquals(List.of(PrivacyIntakeFragment.class, LocationIntakeFragment.class, NotificationIntakeFragment.class), pages);

		IModule policy = started.app.getModuleFeature("com.briterio.privacy.briterio", IModule.class);
		// The banner is on before any consent is given.
		assertEquals(Boolean.TRUE, policy.getData(started.app, "show_banner"));
		List<String> answered = new ArrayList<>();
		ConsentManager consent = ConsentManager.Companion.getInstance(started.app);
		// Registered before the answer so the callback records it; returning Unit satisfies the
		// Kotlin function type.
		consent.registerConsentCallback(ConsentManager.SDK_CM_CDP, (sdk, given) -> {
			answered.add(sdk + "=" + given);
			return kotlin.Unit.INSTANCE;
		});

		// Ticks the terms checkbox, then accepts.
		intake.findViewById(R.id.btnPrivacyCheckbox).performClick();
		intake.findViewById(R.id.btnAccept).performClick();
		FestivalScreens.idle();
		// Accepting moves the pager to the location page at index 1, and the consent dialog opens.
		assertEquals(1, pager.getCurrentItem());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		FestivalScreens.idle();

		assertEquals(List.of("SDK.CM.CDP=true"), answered);
		assertTrue(consent.hasSDKConsent(ConsentManager.SDK_FIREBASE_ANALYTICS));
		// The given consent turns the banner off.
		assertEquals(Boolean.FALSE, policy.getData(started.app, "show_banner"));
		assertFalse(IntakeActivity.Companion.shouldShowIntake(started.app) && pages.contains(PrivacyIntakeFragment.class)
				&& started.app.getModuleFeature("com.briterio.privacy", IModule.class).getIntakeSteps(started.app).size() > 0);
	}

	// The settings' consent (the consent link): the answer goes to every SDK, and to each SDK's callback
	@Test
	public void consentWithdrawnInTheSettingsTurnsEverySdkOff() {
		ConsentManager consent = ConsentManager.Companion.getInstance(started.app);
		List<String> answered = new ArrayList<>();
		consent.registerConsentCallback(ConsentManager.SDK_CM_PUSH, (sdk, given) -> {
			answered.add(sdk + "=" + given);
			return kotlin.Unit.INSTANCE;
		});
		answerConsent(DialogInterface.BUTTON_POSITIVE);
		assertTrue(consent.hasSDKConsent(ConsentManager.SDK_WELREDOR));

		answerConsent(DialogInterface.BUTTON_NEGATIVE);
		// The refusal reaches every SDK named in ALL_SDKS.
		for (String sdk : ConsentManager.Companion.getALL_SDKS()) {
			assertFalse(sdk, consent.hasSDKConsent(sdk));
		}
		assertEquals(List.of("SDK.CM.Push=true", "SDK.CM.Push=false"), answered);
		assertFalse(consent.shouldShowConsentIntake());
	}

	private void answerConsent(int button) {
		// Each call opens the link anew and presses the button on the latest dialog.
		started.open("briterio://consent");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		FestivalScreens.idle();
	}
}
