/*
 * Tests the feed rules: CardFactory turns an API card into a Card, or into null when the card is
 * left out, and CardDataProvider lists the stored cards in the server's order. card() parses JSON
 * with Gson into an ApiCard and passes it to the factory with Edition.State.UNKNOWN. The
 * FestivalScreens rule supplies the app used by the factory and the data providers.
 */
package com.briterio.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.selrania.android.orm.base.BaseRepository;

import com.briterio.FestivalScreens;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.cards.model.api.ApiCard;
import com.briterio.cards.model.database.entity.Card;
import com.briterio.cards.model.provider.CardDataProvider;
import com.briterio.cards.model.provider.CardFactory;
import com.briterio.edition.model.database.entity.Edition;
import com.briterio.performers.model.database.entity.Performance;
import com.briterio.performers.model.provider.ArtistDataProvider;
import com.briterio.performers.model.provider.FavoritesDataProvider;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules that decide which cards the feed gets and in which order. */
@RunWith(RobolectricTestRunner.class)
public class CardRulesTest {

	/**
	 * This start and end window must contain the moment the factory checks, since the first
	 * assertion expects a card built with it.
	 */
	private static final String NOW = "\"start_date\": \"2026-01-01T00:00:00+0100\", \"end_date\": \"2099-01-01T00:00:00+0100\"";

	@Rule
	public final FestivalScreens screens = new FestivalScreens();
	private final CardFactory factory = new CardFactory();

	@Test
	public void aCardShowsOnlyBetweenItsDatesAndForItsAppVersion() {
		assertNotNull(card("{\"card_type\": \"info\", " + NOW + "}"));
		// The cards below are left out because the window is past, the window has not begun, the
		// end date is missing, the minimum version is above the app's, or the card is disabled for
		// Android.
		assertNull(card("{\"card_type\": \"info\", \"start_date\": \"2020-01-01T00:00:00+0100\", \"end_date\": \"2020-02-01T00:00:00+0100\"}"));
		assertNull(card("{\"card_type\": \"info\", \"start_date\": \"2098-01-01T00:00:00+0100\", \"end_date\": \"2099-01-01T00:00:00+0100\"}"));
		assertNull(card("{\"card_type\": \"info\", \"start_date\": \"2026-01-01T00:00:00+0100\"}"));
		assertNull(card("{\"card_type\": \"info\", \"android_min_version\": \"999.0\", " + NOW + "}"));
		assertNull(card("{\"card_type\": \"info\", \"android_enabled\": false, " + NOW + "}"));
		// an unknown type is left out
		assertNull(card("{\"card_type\": \"hologram\", " + NOW + "}"));
	}

	@Test
	public void theFavouritesReminderLeavesOnceEveryPerformanceIsBookmarked() {
		String reminder = "{\"card_type\": \"favreminder\", " + NOW + "}";
		assertNotNull(card(reminder));
		FavoritesDataProvider favorites = DataProviders.from(screens.app).get(FavoritesDataProvider.class);
		// Every performance of days 1 to 3 is bookmarked. The count check below shows this covers
		// every performance, so the reminder card is then left out.
		for (int day = 1; day <= 3; day++) {
			for (Performance performance : DataProviders.from(screens.app).get(ArtistDataProvider.class).getLineup(day, null, null)) {
				favorites.setBookmarkedPerformance(Integer.parseInt(performance.getId()), true);
			}
		}
		assertEquals(DataProviders.from(screens.app).get(ArtistDataProvider.class).getTotalPerformances(),
				favorites.getBookmarkedPerformanceIds().size());
		assertNull(card(reminder));
	}

	@Test
	public void cardsKeepTheServersOrder() {
		CardDataProvider cards = DataProviders.from(screens.app).get(CardDataProvider.class);
		cards.sync(true);
		List<String> ids = serverIds(cards);
		// the stand-in's order; the goodbye card (5) is not yet due
		assertEquals(List.of("1", "2", "3", "4", "6", "7", "8", "9", "10", "11", "12"), ids);
	}

	@Test
	public void aStoredCardLeavesTheFeedOnceItsEndDateHasPassed() {
		CardDataProvider cards = DataProviders.from(screens.app).get(CardDataProvider.class);
		cards.sync(true);
		// Card 1's end date is moved to a moment the feed treats as passed and saved through the
		// repository. getAll then drops it while card 2 stays.
		Card card = cards.findCardByServerId("1");
		card.setEnd_date("2026-01-02T00:00:00+0100");
		cards.<BaseRepository<Card>>getRepository(Card.class).update(card);
		List<String> ids = serverIds(cards);
		assertFalse(ids.contains("1"));
		assertTrue(ids.contains("2"));
	}

	private static List<String> serverIds(CardDataProvider cards) {
		// The server ids are collected in the order getAll returns the cards.
		List<String> ids = new ArrayList<>();
		for (Card card : cards.getAll()) {
			ids.add(card.getServerId());
		}
		return ids;
	}

	private Card card(String json) {
		ApiCard apiCard = new Gson().fromJson(json, ApiCard.class);
		return factory.from(screens.app, Edition.State.UNKNOWN, apiCard, null);
	}
}
