/*
 * Drives the app from its launch intent to whichever screen it settles on, then dumps that screen.
 * launch starts the API server, installs the manifest's providers, and then repeatedly builds the
 * pending activity with start. Between steps it answers the intake whenever that is the current
 * activity. It takes the next started intent from the activity's shadow first and from the
 * application's shadow second. print and writePng both work from the final decor view. The server
 * is stopped in finally, so a failing step still frees its port.
 */
package com.briterio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.briterio.intake.view.IntakeActivity;
import com.briterio.server.ContentApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app the way Android does: the content API's stand-in on the port of R.string.api_url_v6, then the
 * manifest's MAIN/LAUNCHER activity (with the VIEW intent of -Duri=<deep link> when given) in the app's
 * Application. Runs the main looper (the splash waits 3 s) and follows the started activities to the screen that
 * results (the first start's intake answered as a user does: terms and consent accepted, the permissions skipped),
 * prints its view tree and writes target/launcher.png.
 * Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Duri=briterio://more]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The port comes from the URL the app itself calls, so its requests land on this server
		// with no change to its configuration; a URL without an explicit port gives -1 from
		// getPort.
		ContentApiServer server = ContentApiServer.start(Uri.parse(app.getString(R.string.api_url_v6)).getPort());
		try {
			// Installed before the first activity is built, so any provider queried during that
			// activity's creation is already registered.
			installProviders(app);
			// The launch intent names the MAIN/LAUNCHER component explicitly; that component stays
			// set when the action and data are replaced below, so start still builds the same
			// class.
			Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			String uri = System.getProperty("uri");
			// An empty property is treated like a missing one, e.g. -Duri= still yields the plain
			// launcher intent.
			if (uri != null && !uri.isEmpty()) {
				intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
			}
			Activity activity = start(intent);
			// At most ten hand-offs are followed, so an app that keeps starting activities ends
			// the walk instead of looping; the activity in hand after the cap is the one reported.
			for (int i = 0; i < 10; i++) {
				if (activity instanceof IntakeActivity) {
					answerIntake((IntakeActivity) activity);
				}
				// Starts made through an activity context are recorded on that activity's shadow
				// and starts made through the application context on the application's, so both
				// are checked before deciding the chain has ended.
				Intent next = shadowOf(activity).getNextStartedActivity();
				if (next == null) {
					next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				}
				if (next == null) {
					break;
				}
				activity = start(next);
			}
			// The deep link is appended only when the final activity's intent carries data.
			System.out.println("Screen: " + activity.getClass().getName() + (activity.getIntent().getData() != null ? " " + activity.getIntent().getData() : ""));
			View root = activity.getWindow().getDecorView();
			print(root, "");
			File png = new File("target/launcher.png");
			writePng(root, png);
			System.out.println("Screenshot: " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}

	// The manifest's content providers, as Android installs them at start (Robolectric doesn't)
	@SuppressWarnings("unchecked")
	static void installProviders(Context app) throws Exception {
		// GET_PROVIDERS is what fills info.providers; without it the array is null and the null
		// check below skips installation.
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
		if (info.providers != null) {
			for (ProviderInfo provider : info.providers) {
				// Class.forName takes the manifest's fully qualified provider name, so a listed
				// provider missing from the classpath throws ClassNotFoundException and fails the
				// run.
				Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
			}
		}
	}

	// The first start's intake, answered as a user does: the terms accepted with consent, each other step skipped
	private static void answerIntake(IntakeActivity intake) {
		// Each round answers one page, and ten rounds bound the walk; the loop stops early once
		// the intake is finishing.
		for (int i = 0; i < 10 && !intake.isFinishing(); i++) {
			View page = intakePage(intake);
			// A page is recognised as the terms page by its checkbox; any page without one is
			// treated as a permission page.
			View terms = page.findViewById(com.briterio.privacy.R.id.btnPrivacyCheckbox);
			if (terms != null) {
				terms.performClick();
				page.findViewById(com.briterio.privacy.R.id.btnAccept).performClick();
				// Idling after Accept lets any consent dialog it triggers be created before the
				// check below.
				shadowOf(Looper.getMainLooper()).idle();
				// getLatestDialog may return null or a non-AlertDialog, and instanceof is false
				// for both, so those cases are skipped.
				if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
					((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				}
			} else {
				page.findViewById(com.briterio.permissions.R.id.btnSkip).performClick();
			}
			// Idling after each answer lets the pager move on before intakePage reads the current
			// page again.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	// The intake's current page
	static View intakePage(IntakeActivity intake) {
		// The tag built below matches the one FragmentPagerAdapter gives its pages,
		// android:switcher:<pager id>:<position>, so position 1 finds the second page; requireView
		// throws if that fragment has no view yet.
		ViewPager pager = intake.findViewById(com.briterio.base.R.id.viewpager);
		return intake.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem()).requireView();
	}

	// Creates the activity of the intent and runs the main looper and the background work for a few seconds
	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) throws Exception {
		// The intent must name a component; an implicit intent has none, and getComponent returns
		// null here.
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// Robolectric's setup takes the activity through create, start, postCreate, resume and
		// visible.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		// Forty rounds of a real 100 ms sleep plus 100 ms of looper time give about 4 s of
		// simulated time, past the splash's wait. The real sleeps give work on other threads time
		// to finish and post back to the main looper.
		for (int i = 0; i < 40; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return controller.get();
	}

	private static void print(View view, String indent) {
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		// An id whose top byte is zero has no package and no resource entry, so only ids with a
		// package byte are looked up; e.g. 0x7f0a0012 >>> 24 is 0x7f.
		if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
			try {
				// A packaged id with no entry is left unnamed rather than ending the dump.
				line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (Resources.NotFoundException ignored) {
			}
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		if (view.getVisibility() != View.VISIBLE) {
			line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
		}
		System.out.println(line);
		// The children of a gone group are skipped, but an invisible group's children are still
		// listed.
		if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}

	private static void writePng(View root, File file) throws Exception {
		// A root that was never laid out reports width 0, so 480 by 800 px is used and the root is
		// measured and laid out exactly at that size to give draw bounds to paint.
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		if (root.getWidth() == 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, width, height);
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// getParentFile is the target directory here, and mkdirs creates it when it is missing.
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
