/*
 * Checks the profile form that the account and login links open, and that what the form accepts
 * becomes the current UserIdentity and fills the user placeholders of link templates. setUp starts
 * the content server on the port of the app's API URL, installs the manifest's content providers
 * and syncs the edition before any screen opens. tearDown ends the FestivalScreens state and stops
 * the server. openForm starts MainActivity, opens a link in it and launches the activity intent
 * that the link started. submit fills the three fields, sets the consent checkbox to the given
 * value and presses accept.
 */
package com.briterio.identityproviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.briterio.BriterioApp;
import com.briterio.FestivalScreens;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.navigation.TemplateStorage;
import com.briterio.base.tabs.MainActivity;
import com.briterio.edition.model.provider.EditionDataProvider;
import com.briterio.identityProvider.profile.R;
import com.briterio.identityprovider.IdentityProviderManager;
import com.briterio.identityprovider.UserIdentity;
import com.briterio.identityproviders.view.ProfileIntakeActivity;
import com.briterio.musicplayer.PlayerServiceHost;
import com.briterio.server.ContentApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account link's profile form; what it keeps is the identity the API headers and link templates use. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

	private BriterioApp app;
	private ContentApiServer server;

	@Before
	public void setUp() throws Exception {
		app = (BriterioApp) RuntimeEnvironment.getApplication();
		// The server listens on the port taken from the app's API URL, so the app's requests reach
		// it without any change to that URL.
		server = ContentApiServer.start(Uri.parse(app.getApiUrl()).getPort());
		PlayerServiceHost.installProviders(app);
		DataProviders.from(app).get(EditionDataProvider.class).sync();
	}

	@After
	public void tearDown() {
		FestivalScreens.endTest();
		server.stop();
	}

	@Test
	public void accountLinkOpensTheFormWhoseValuesBecomeTheIdentity() {
		ProfileIntakeActivity form = openForm("briterio://account");
		submit(form, "Ada", "Lovelace", "ada@example.com", true);
		// A valid submission finishes the form, so isFinishing is the sign that the values were
		// accepted.
		assertTrue(form.isFinishing());

		UserIdentity identity = IdentityProviderManager.instance.getCurrentIdentity();
		assertEquals("profile", identity.getIdentityProvider());
		// The identity's id is the app's generated UUID, not anything typed into the form.
		assertEquals(app.getGeneratedUUID(), identity.getId());
		assertEquals("Lovelace", identity.getLastName());
		assertTrue(identity.getEmailMarketingOptIn());
		// Both placeholders are replaced by the submitted first name and e-mail, and the rest of
		// the template URL is kept as it is.
		assertEquals(Uri.parse("https://example.com/?name=Ada&email=ada@example.com"), TemplateStorage.Companion
				.sharedInstance(app).updateUri("https://example.com/?name={{user_firstname}}&email={{user_email}}"));
	}

	@Test
	public void invalidEmailIsRefusedAndAnEmptyFormLogsOut() {
		ProfileIntakeActivity form = openForm("briterio://login");
		// An e-mail with nothing after the at sign is refused: the e-mail error becomes visible
		// and no identity is stored.
		submit(form, "Ada", null, "ada@", false);
		assertEquals(View.VISIBLE, form.findViewById(R.id.errorEmailValidation).getVisibility());
		assertNull(IdentityProviderManager.instance.getCurrentIdentity());

		// On the same form with a corrected e-mail, the login form accepts the entry without
		// consent and without a last name, and the identity keeps the first name.
		submit(form, "Ada", null, "ada@example.com", false);
		assertEquals("Ada", IdentityProviderManager.instance.getCurrentIdentity().getFirstName());

		// outside the intake a blank e-mail is accepted: nothing left, logged out
		submit(openForm("briterio://account"), null, null, null, false);
		assertNull(IdentityProviderManager.instance.getCurrentIdentity());
		// With no identity left, the e-mail placeholder becomes empty instead of staying in the
		// URL.
		assertEquals(Uri.parse("https://example.com/?email="),
				TemplateStorage.Companion.sharedInstance(app).updateUri("https://example.com/?email={{user_email}}"));
	}

	// The link from the home screen starts the form
	private ProfileIntakeActivity openForm(String link) {
		// setup() takes the activity through create, start and resume, and refreshed() is called
		// before the link is opened.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FestivalScreens.refreshed();
		// open must report that it handled the link. The link starts ProfileIntakeActivity instead
		// of showing a fragment, so the started intent is read from the shadow.
		assertTrue(app.open(main, Uri.parse(link)));
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(ProfileIntakeActivity.class.getName(), started.getComponent().getClassName());
		// The form is built from the exact intent that MainActivity started, so everything that
		// intent carries reaches the form.
		return Robolectric.buildActivity(ProfileIntakeActivity.class, started).setup().get();
	}

	/**
	 * A null text clears a field. The checkbox is clicked only when its selected state differs
	 * from consent, because each click toggles it; clicking every time would undo an earlier
	 * choice.
	 */
	private static void submit(ProfileIntakeActivity form, String first, String last, String email, boolean consent) {
		((EditText) form.findViewById(R.id.inputFirstName)).setText(first);
		((EditText) form.findViewById(R.id.inputLastName)).setText(last);
		((EditText) form.findViewById(R.id.inputEmail)).setText(email);
		if (form.findViewById(R.id.btnPrivacyCheckbox).isSelected() != consent) {
			form.findViewById(R.id.btnPrivacyCheckbox).performClick();
		}
		form.findViewById(R.id.btnAccept).performClick();
	}
}
