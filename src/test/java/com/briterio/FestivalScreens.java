package com.briterio;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.edition.model.provider.EditionDataProvider;
import com.briterio.performers.model.provider.ArtistDataProvider;
import com.briterio.performers.model.provider.StageDataProvider;
import com.briterio.server.ContentApiServer;
import com.squareup.picasso.Picasso;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Test help, a JUnit rule: before each test the started app with the content API stand-in's edition, artists and
 * stages synced (the stand-in stopped after the test), and its screens.
 */
public class FestivalScreens extends ExternalResource {

	public BriterioApp app;
	public ContentApiServer server;

	@Override
	protected void before() throws Exception {
		app = (BriterioApp) RuntimeEnvironment.getApplication();
		// The server listens on the port of the app's own API URL, so the app's requests reach it
		// without any other setting.
		server = ContentApiServer.start(Uri.parse(app.getApiUrl()).getPort());
		AppLauncher.installProviders(app);
		DataProviders providers = DataProviders.from(app);
		EditionDataProvider editions = providers.get(EditionDataProvider.class);
		// Synced and checked before the artists and stages, whose calls name the edition
		// (Api.edition), so a missing edition fails here rather than in a later sync.
		editions.sync();
		assertNotNull(editions.getEdition());
		providers.get(ArtistDataProvider.class).sync();
		providers.get(StageDataProvider.class).sync();
	}

	@Override
	protected void after() {
		// Runs before the server stops, because the foreground syncs it lets finish still make
		// requests to it.
		endTest();
		server.stop();
	}

	/** The home activity opened with the deep link, as the router shows it once the app's refresh has ended. */
	public MainActivity open(String uri) {
		// A null link gives an intent without data: the plain app start.
		Intent intent = new Intent(app, MainActivity.class).setData(uri == null ? null : Uri.parse(uri));
		// setup() takes the activity through create, start and resume.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		refreshed();
		return main;
	}

	public static Fragment content(MainActivity main) {
		// Null while nothing has been put in the content container.
		return main.getSupportFragmentManager().findFragmentById(com.briterio.base.R.id.content);
	}

	public static void idle() {
		// Advances the paused main looper's clock by 500 ms, running every post that falls due,
		// including delayed ones.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/**
	 * Lets the syncs the app started when it came to the foreground (its refresh) run to their end, the main looper
	 * running their broadcasts meanwhile, then idles: a screen is read once the app's own background work has ended.
	 */
	public static void refreshed() {
		// Idling between looks lets the syncs' posts to the main thread run, so a sync that waits
		// on them can end.
		NewProcessPlugin.awaitForegroundSyncs(shadowOf(Looper.getMainLooper())::idle);
		idle();
	}

	/**
	 * Ends a test that started the app as its process would end: the syncs it started at its foreground are let run to
	 * their end (Robolectric resets the process-wide state after the test, and a sync still running would wait forever
	 * on a SharedPreferences write), and the image loads still running are cancelled (the image loader outlives the
	 * test and would deliver them to this test's screens in the next one).
	 */
	public static void endTest() {
		NewProcessPlugin.awaitForegroundSyncs(shadowOf(Looper.getMainLooper())::idle);
		try {
			// Read through the field so that no loader is created when the test loaded no image.
			Field singleton = Picasso.class.getDeclaredField("singleton");
			singleton.setAccessible(true);
			Picasso images = (Picasso) singleton.get(null);
			// Null when nothing loaded an image in this process.
			if (images != null) {
				Field targets = Picasso.class.getDeclaredField("targetToAction");
				targets.setAccessible(true);
				Method cancel = Picasso.class.getDeclaredMethod("cancelExistingRequest", Object.class);
				cancel.setAccessible(true);
				// The keys are copied first because each cancel takes its target out of that map.
				for (Object target : new ArrayList<>(((Map<?, ?>) targets.get(images)).keySet())) {
					cancel.invoke(images, target);
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until the condition holds (background work posts to it). */
	public static void waitFor(java.util.function.BooleanSupplier condition) {
		// The wait is capped at 10 s. Each round takes about 100 ms (50 ms of looper time plus 50
		// ms of sleep), so the cap allows about 100 rounds.
		long end = System.currentTimeMillis() + 10_000;
		while (!condition.getAsBoolean()) {
			org.junit.Assert.assertTrue("timed out", System.currentTimeMillis() < end);
			// Looper time only runs the main thread's posts. The sleep gives background threads
			// real time to reach them.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The texts shown in the view tree (visible views only). */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// A hidden or gone view hides its whole subtree, so its children are not read.
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView) {
			// Buttons are TextViews too. An empty text adds "".
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	/** The texts of a list's rows (with each holder's class name), the list laid out tall enough for all of them. */
	public static List<String> rows(androidx.recyclerview.widget.RecyclerView list) {
		List<String> texts = new ArrayList<>();
		for (androidx.recyclerview.widget.RecyclerView.ViewHolder holder : holders(list)) {
			// The class name comes before each row's texts, so a test can tell the kinds of row
			// apart.
			texts.add(holder.getClass().getSimpleName());
			texts.addAll(texts(holder.itemView));
		}
		return texts;
	}

	/** The view of the list's row that shows the text. */
	public static View row(androidx.recyclerview.widget.RecyclerView list, String text) {
		for (androidx.recyclerview.widget.RecyclerView.ViewHolder holder : holders(list)) {
			if (texts(holder.itemView).contains(text)) {
				return holder.itemView;
			}
		}
		throw new AssertionError(text + " not in the list");
	}

	private static List<androidx.recyclerview.widget.RecyclerView.ViewHolder> holders(androidx.recyclerview.widget.RecyclerView list) {
		// Scrolled to the top first, so the tall layout below starts at position 0.
		list.scrollToPosition(0);
		idle();
		// 480 px is used when the list has not been laid out yet.
		int width = list.getWidth() > 0 ? list.getWidth() : 480;
		// A 100000 px height lays out and binds every row. findViewHolderForAdapterPosition gives
		// null for rows that are not laid out.
		list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + 100_000);
		List<androidx.recyclerview.widget.RecyclerView.ViewHolder> holders = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
			// A row past 100000 px stays unbound and is left out.
			if (holder != null) {
				holders.add(holder);
			}
		}
		return holders;
	}

	/** The first view of the type in the tree. */
	public static <T extends View> T find(View view, Class<T> type) {
		// The root itself counts. The search is depth-first, with children in order.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The activity's dialog fragment of the type. */
	public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
		// Only the activity's own fragments are searched, not their child fragments.
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return type.cast(fragment);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}
}
