/*
 * Runs the news feed, a card's detail and the image viewer on the cards the content server
 * returns. setUp syncs the practical pages and then the cards, and keeps the CardDataProvider so
 * tests can sync again or look a card up. Screens are opened by link and checked by the type of
 * fragment in the content area and by the texts of the list rows. Activities such as the image
 * viewer and search are not run: the intent each was started with is read from the shadow of
 * MainActivity.
 */
package com.briterio.feed;

import static com.briterio.FestivalScreens.content;
import static com.briterio.FestivalScreens.idle;
import static com.briterio.FestivalScreens.row;
import static com.briterio.FestivalScreens.rows;
import static com.briterio.FestivalScreens.texts;
import static com.briterio.FestivalScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.briterio.FestivalScreens;
import com.briterio.albums.presentation.AlbumOverviewFragment;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.base.view.ImageViewActivity;
import com.briterio.cards.model.database.entity.Card;
import com.briterio.cards.model.provider.CardDataProvider;
import com.briterio.feed.adapter.FeedListAdapter;
import com.briterio.feed.presentation.CardDetailFragment;
import com.briterio.feed.presentation.FeedFragment;
import com.briterio.feed.view.FeedActionButton;
import com.briterio.notificationcenter.view.NotificationCenterFragment;
import com.briterio.practical.model.provider.PracticalDataProvider;
import com.briterio.practical.presentation.PracticalFragment;
import com.briterio.search.view.SearchActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The news feed, a card's detail and the image viewer on the content stand-in's cards. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

	@Rule
	public final FestivalScreens screens = new FestivalScreens();
	private CardDataProvider cards;

	@Before
	public void setUp() throws Exception {
		// Practical content must already be stored for a card link or an action button to open
		// PracticalFragment with its texts.
		DataProviders.from(screens.app).get(PracticalDataProvider.class).sync();
		cards = DataProviders.from(screens.app).get(CardDataProvider.class);
		// The cards are stored before any feed opens, so the first screen already has them.
		cards.sync(true);
	}

	@Test
	public void feedShowsTheCardsOfEachTypeAndADismissedCardStaysAway() {
		MainActivity main = screens.open("briterio://feed");
		assertTrue(String.valueOf(content(main)), content(main) instanceof FeedFragment);
		RecyclerView list = content(main).requireView().findViewById(R.id.feedlist);
		List<String> shown = rows(list);
		// every card in its dates: info, warning, countdown, social, fav-reminder, login, instagram (its account),
		// news, carousel, music; the goodbye card shows only from the last day
		for (String title : new String[] {"Info card", "Heat warning", "Gates open in", "Social card", "Pick your favourites",
				"Log in", "InstagramCardViewHolder", "Newspost card", "Carousel card", "Music card"}) {
			// Rows are matched by title text, so each card type must put its title among its row's
			// texts.
			assertTrue(title + " in " + shown, shown.contains(title));
		}
		// the promo card (an image only) is in the list too
		boolean promo = false;
		// The promo card has no text to match, so it is found by its view type across all adapter
		// items, including those not laid out.
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			promo |= list.getAdapter().getItemViewType(i) == Card.TYPE_PROMO;
		}
		assertTrue(promo);
		assertFalse(shown.contains("See you next year"));

		// dismiss takes the adapter position, found here from the warning row's view.
		int warning = list.getChildAdapterPosition(row(list, "Heat warning"));
		((FeedListAdapter) list.getAdapter()).dismiss(warning);
		idle();
		assertFalse(rows(list).contains("Heat warning"));
		// A fresh sync and a new screen show the dismissal is stored, not just removed from the
		// adapter: the warning stays hidden while other cards still show.
		cards.sync(true);
		main = screens.open("briterio://feed");
		list = content(main).requireView().findViewById(R.id.feedlist);
		List<String> again = rows(list);
		assertFalse(again.contains("Heat warning"));
		assertTrue(again.contains("Info card"));
	}

	@Test
	public void pullToRefreshShowsACardPublishedSince() {
		MainActivity main = screens.open("briterio://feed");
		FeedFragment feed = (FeedFragment) content(main);
		RecyclerView list = feed.requireView().findViewById(R.id.feedlist);
		assertFalse(rows(list).contains("Fresh news"));
		// A deep copy of the first card gets only a new id and title, so it meets the same date
		// and type rules as a card already shown.
		JsonObject card = screens.server.getList("cards").get(0).getAsJsonObject().deepCopy();
		card.addProperty("id", 99);
		card.addProperty("title", "Fresh news");
		screens.server.getList("cards").add(card);
		// onRefresh is called in place of the pull gesture, and because the refresh finishes later
		// the test polls the rows.
		feed.onRefresh();
		waitFor(() -> rows(list).contains("Fresh news"));
	}

	@Test
	public void aCardsLinkOpensItsPage() {
		MainActivity main = screens.open("briterio://feed");
		RecyclerView list = content(main).requireView().findViewById(R.id.feedlist);
		// The click goes to the more-info container inside the row, the view that follows the
		// card's link.
		row(list, "Info card").findViewById(R.id.btn_more_info_container).performClick();
		idle();
		assertTrue(String.valueOf(content(main)), content(main) instanceof PracticalFragment);
		assertTrue(texts(content(main).requireView()).contains("Getting there"));
	}

	@Test
	public void cardDetailShowsTheCardAndItsImageOpensInTheViewer() {
		// The detail is opened by server id 9, so that card must be in the store first.
		assertNotNull(cards.findCardByServerId("9"));
		MainActivity main = screens.open("briterio://cards/9");
		assertTrue(String.valueOf(content(main)), content(main) instanceof CardDetailFragment);
		View detail = content(main).requireView();
		assertTrue(texts(detail).toString(), texts(detail).contains("Newspost card"));

		detail.findViewById(R.id.detail_img).performClick();
		Intent viewer = shadowOf(main).getNextStartedActivity();
		assertEquals(ImageViewActivity.class.getName(), viewer.getComponent().getClassName());
		// The viewer gets the card's detail image URL in its URL extra.
		assertTrue(viewer.getStringExtra("URL"), viewer.getStringExtra("URL").contains("images/card-9-detail-"));

		// the image link opens the same viewer
		assertTrue(screens.app.open(main, Uri.parse("briterio://image?url=" + Uri.encode(viewer.getStringExtra("URL")))));
		// The image link carries the URL encoded as a query value; app.open must return true and
		// start the same viewer with the same URL.
		Intent linked = shadowOf(main).getNextStartedActivity();
		assertEquals(ImageViewActivity.class.getName(), linked.getComponent().getClassName());
		assertEquals(viewer.getStringExtra("URL"), linked.getStringExtra("URL"));
	}

	// native graphics decode the carousel's page indicators as the device does
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void carouselAndActionButtonsOpenTheirScreens() {
		MainActivity main = screens.open("briterio://feed");
		View view = content(main).requireView();
		// the carousel shows the edition's two items; the shown one's link opens the albums
		ViewPager2 carousel = view.findViewById(R.id.feed_carousel);
		assertEquals(View.VISIBLE, carousel.getVisibility());
		assertEquals(View.VISIBLE, view.findViewById(R.id.carousel_page_indicator).getVisibility());
		// ViewPager2 holds its pages in a RecyclerView as its first child, so the current page's
		// holder is looked up there and clicked.
		RecyclerView pages = (RecyclerView) carousel.getChildAt(0);
		pages.findViewHolderForAdapterPosition(carousel.getCurrentItem()).itemView.performClick();
		idle();
		assertTrue(String.valueOf(content(main)), content(main) instanceof AlbumOverviewFragment);
		// Popping the back stack at once returns to the feed, so the buttons below are looked up
		// on its view again.
		main.getSupportFragmentManager().popBackStackImmediate();

		// the edition's actions: search and practical; a notifications action opens the notification centre
		view = content(main).requireView();
		view.findViewById(R.id.btn_action_2).performClick();
		assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		view.findViewById(R.id.btn_action_1).performClick();
		idle();
		assertTrue(String.valueOf(content(main)), content(main) instanceof PracticalFragment);
		main.getSupportFragmentManager().popBackStackImmediate();
		view = content(main).requireView();
		((FeedActionButton) view.findViewById(R.id.btn_action_1)).configure(FeedActionButton.ACTION_NOTIFICATIONS_UNREAD);
		view.findViewById(R.id.btn_action_1).performClick();
		idle();
		assertTrue(String.valueOf(content(main)), content(main) instanceof NotificationCenterFragment);
	}
}
