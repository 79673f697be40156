/*
 * Exercises the ticket module end to end through TicketDataProvider and its screens. It covers
 * adding a ticket by typed code, by deep link, by scanner callback and through a validation
 * dialog, as well as the server's error messages, refresh, delete, list styling by ticket type,
 * and the profile tickets widget. Adds finish in the background, so each step that depends on one
 * uses FestivalScreens.waitFor to wait for a stored ticket, a started activity or a dialog. The
 * add helper adds a ticket with no activity and waits for success, while detailStartedBy takes the
 * started detail intent, checks that it points at the first stored ticket, and builds that
 * activity.
 */
package com.briterio.ticketscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.briterio.FestivalScreens.content;
import static com.briterio.FestivalScreens.dialog;
import static com.briterio.FestivalScreens.idle;
import static com.briterio.FestivalScreens.texts;
import static com.briterio.FestivalScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briterio.BriterioApp;
import com.briterio.FestivalScreens;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.ticket.Ticket;
import com.briterio.ticket.TicketType;
import com.briterio.ticketscanner.repository.TicketDataProvider;
import com.briterio.ticketscanner.view.InputCodeDialogFragment;
import com.briterio.ticketscanner.view.TicketAddDialogFragment;
import com.briterio.ticketscanner.view.TicketDetailActivity;
import com.briterio.ticketscanner.view.TicketDetailFragment;
import com.briterio.ticketscanner.view.TicketFragment;
import com.briterio.ticketscanner.view.TicketListItem;
import com.briterio.ticketscanner.view.TicketScanActivity;
import com.briterio.ticketscanner.view.ValidationInputDialogFragment;
import com.briterio.tickettypes.provider.TicketTypesDataProvider;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Tickets from the app's start, against the content API's stand-in (which holds the tickets). */
@RunWith(RobolectricTestRunner.class)
public class TicketsTest {

	private BriterioApp app;
	@Rule
	public final FestivalScreens screens = new FestivalScreens();
	/**
	 * This is the provider whose stored list every test reads and whose contents setUp empties.
	 */
	private TicketDataProvider tickets;

	@Before
	public void setUp() throws Exception {
		app = screens.app;
		tickets = DataProviders.from(app).get(TicketDataProvider.class);
		// the "global" database outlives a test's app
		for (Ticket ticket : tickets.getTickets()) {
			// Deleting every stored ticket first means counts such as "exactly one ticket" refer
			// only to this test's adds.
			tickets.delete(ticket);
		}
	}

	@Test
	public void ticketAddedByTypingItsCodeShowsInTheList() {
		MainActivity main = screens.open("briterio://tickets");
		Fragment screen = content(main);
		assertTrue(String.valueOf(screen), screen instanceof TicketFragment);

		// Tapping scan first opens a choice dialog, and typing the code is one of its buttons.
		screen.requireView().findViewById(R.id.btnScan).performClick();
		idle();
		TicketAddDialogFragment choice = dialog(main, TicketAddDialogFragment.class);
		choice.requireView().findViewById(R.id.btnInputCode).performClick();
		// Idling lets each dialog fragment show before dialog looks it up.
		idle();
		InputCodeDialogFragment input = dialog(main, InputCodeDialogFragment.class);
		((EditText) input.getDialog().findViewById(R.id.editInput)).setText("BRT-DAY-0002");
		((androidx.appcompat.app.AlertDialog) input.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// The add completes in the background, so the list is polled until it holds exactly the
		// one ticket.
		waitFor(() -> tickets.getTickets().size() == 1);
		assertEquals("BRT-DAY-0002", tickets.getTickets().get(0).getCode());
		idle();
		// After the add, the main activity still shows the ticket list and has not moved to
		// another screen.
		assertTrue(content(main) instanceof TicketFragment);
	}

	@Test
	public void ticketAddedByDeepLinkOpensItsDetailWithTheBarcode() {
		MainActivity main = screens.open(null);
		// open returns true when the app handles the URI, and the add starts the detail activity
		// once the ticket is stored.
		assertTrue(app.open(main, Uri.parse("briterio://tickets/add?code=BRT-DAY-0002")));
		TicketDetailActivity detail = detailStartedBy(main);

		TicketDetailFragment page = (TicketDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);
		View view = page.requireView();
		// The barcode bitmap arrives later, so the test waits until the image view holds a
		// BitmapDrawable.
		waitFor(() -> ((ImageView) view.findViewById(R.id.imgBarcode)).getDrawable() instanceof BitmapDrawable);
		assertEquals("BRT-DAY-0002", ((TextView) view.findViewById(R.id.txtBarcode)).getText().toString());
		assertTrue(texts(view).contains("Gate B"));
	}

	@Test
	public void ticketScannedIsAddedWithTheScannedFormat() {
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		TicketScanActivity scan = Robolectric.buildActivity(TicketScanActivity.class).setup().get();
		FestivalScreens.refreshed();
		// the camera is a device: the scanner's callback gets the decoded code
		scan.getCallback().barcodeResult(new BarcodeResult(new Result("BRT-DAY-0002", null, null, BarcodeFormat.CODE_128), null));
		// A scanned code adds the ticket and starts its detail, and the scan activity finishes
		// itself.
		TicketDetailActivity detail = detailStartedBy(scan);
		assertTrue(scan.isFinishing());
		Ticket ticket = tickets.getTickets().get(0);
		// The stored type follows the scanned result's CODE_128 format.
		assertEquals(TicketType.CODE_128, ticket.getType());
		assertNotNull(detail);
	}

	@Test
	public void validationFieldsTheServerAsksForAreAskedAndSent() {
		MainActivity main = screens.open(null);
		app.open(main, Uri.parse("briterio://tickets/add?code=BRT-WEEKEND-0001"));
		// This code needs a validation answer, so a dialog fragment appears instead of a stored
		// ticket, and the test waits for that fragment to be attached.
		waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ValidationInputDialogFragment));
		ValidationInputDialogFragment validation = dialog(main, ValidationInputDialogFragment.class);
		Dialog shown = validation.getDialog();
		assertTrue(texts(shown.getWindow().getDecorView()).contains("Enter the e-mail address of your order"));
		// Nothing is stored until the requested fields have been answered.
		assertTrue(tickets.getTickets().isEmpty());

		validation.getInputFields().get(0).setText("fan@example.com");
		((androidx.appcompat.app.AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The answer completes the add, which then starts the detail for the ticket that is now
		// stored.
		detailStartedBy(main);
		Ticket ticket = tickets.getTickets().get(0);
		assertEquals(List.of("fan@example.com"), ticket.getValidationFields());
		assertEquals("weekend", ticket.getIdentifier());
	}

	@Test
	public void wrongAnswersAndUnknownCodesShowTheServersMessage() {
		MainActivity main = screens.open(null);
		app.open(main, Uri.parse("briterio://tickets/add?code=NOPE-1"));
		// An unknown code ends in an alert whose message is the server's text.
		waitFor(() -> latestAlertMessage() != null);
		assertEquals("Unknown code NOPE-1", latestAlertMessage());

		String[] error = new String[1];
		// Calling addTicket directly with a wrong answer hands the server's message to the
		// callback, and the one-element array lets the lambda pass it back out.
		tickets.addTicket(main, null, "BRT-WEEKEND-0001", "manual", List.of("someone@else.org"), new java.util.HashMap<>(),
				(success, ticket, message) -> {
					error[0] = message;
					return kotlin.Unit.INSTANCE;
				});
		waitFor(() -> error[0] != null);
		assertEquals("The email doesn't match", error[0]);
		// A failed validation stores no ticket.
		assertTrue(tickets.getTickets().isEmpty());
	}

	@Test
	public void refreshUpdatesTheTicketsMarkedForItAndDropsThoseTheServerNoLongerKnows() {
		add("BRT-DAY-0002", null);
		add("BRT-WEEKEND-0001", List.of("fan@example.com"));
		for (Ticket ticket : tickets.getTickets()) {
			// Overwriting every e-mail with a marker shows which tickets the refresh later
			// rewrote.
			ticket.setEmail("stale");
			tickets.store(ticket);
		}
		Ticket gone = new Ticket();
		gone.setCode("GONE-1");
		gone.setOrderNumber("t9");
		// This ticket is marked for refresh under a code the server does not know, and the wait
		// below ends only once the list is back to two, so the update must drop it.
		gone.setShouldRefresh(true);
		tickets.store(gone);

		tickets.requestUpdate();
		// The wait needs both results at once: the unknown ticket removed and the weekend ticket's
		// e-mail restored by the server.
		waitFor(() -> tickets.getTickets().size() == 2 && email("BRT-WEEKEND-0001").equals("fan@example.com"));
		// BRT-DAY-0002 isn't marked should_refresh: it keeps what it had
		assertEquals("stale", email("BRT-DAY-0002"));
	}

	@Test
	public void deleteFromTheDetailRemovesTheTicket() {
		add("BRT-DAY-0002", null);
		Intent intent = new Intent(app, TicketDetailActivity.class).putExtra("ticketId", tickets.getTickets().get(0).getId());
		// The detail activity finds its ticket through the ticketId extra.
		TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class, intent).setup().get();
		FestivalScreens.refreshed();
		detail.findViewById(R.id.btnDelete).performClick();
		// Idling lets the confirm dialog show, and its positive button then confirms the delete.
		idle();
		((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Confirming both removes the ticket and closes the detail.
		assertTrue(tickets.getTickets().isEmpty());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void ticketTypesStyleTheListItems() {
		// Ticket types are synced before the add, so the list item can style the ticket from its
		// type.
		DataProviders.from(app).get(TicketTypesDataProvider.class).sync();
		add("BRT-WEEKEND-0001", List.of("fan@example.com"));
		MainActivity main = screens.open(null);
		// The item is inflated with no parent and bound directly, so no list or adapter is
		// involved.
		TicketListItem item = (TicketListItem) main.getLayoutInflater().inflate(R.layout.ticketscanner_li_ticket, null);
		item.bind(tickets.getTickets().get(0));
		TextView value = item.findViewById(R.id.txtInfoSubtitle);
		assertEquals("Weekend", value.getText().toString());
		// The subtitle shows the type's name, and its text colour comes from the type, here
		// 0xFFF9A826.
		assertEquals(0xFFF9A826, value.getCurrentTextColor());
	}

	@Test
	public void profileTicketsWidgetListsTheTicketsAndOpensOne() {
		add("BRT-DAY-0002", null);
		MainActivity main = screens.open(null);
		// no screen of the first commit asks for this widget: built as a module's widget is
		android.view.ViewGroup parent = main.findViewById(android.R.id.content);
		// getWidget builds the widget from a module name and a widget name, placing it under the
		// activity's content view.
		View widget = app.getWidget(main, "com.briterio.ticketscanner", "profile_tickets_widget", parent, null);
		// Robolectric's windows report GONE; Android tells the views VISIBLE once the window shows
		widget.dispatchWindowVisibilityChanged(View.VISIBLE);
		// Idling after the visibility change lets the widget load its tickets.
		idle();
		RecyclerView list = widget.findViewById(R.id.recyclerView);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(1, list.getAdapter().getItemCount());

		add("BRT-WEEKEND-0001", List.of("fan@example.com"));
		// The second add reaches the widget's list that is already showing, so the count is polled
		// until it reaches 2.
		waitFor(() -> list.getAdapter().getItemCount() == 2);
		// Measuring with zero specs and then laying out at 1000 by 4000 pixels gives the list
		// child views that can be clicked.
		list.measure(0, 0);
		list.layout(0, 0, 1000, 4000);
		list.getChildAt(0).performClick();
		// The clicked row starts the ticket's detail activity.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(TicketDetailActivity.class.getName(), next.getComponent().getClassName());
	}

	private void add(String code, List<String> validation) {
		// The one-element array lets the callback report success, and waitFor polls it until the
		// add has succeeded.
		boolean[] done = new boolean[1];
		tickets.addTicket(null, null, code, "manual", validation, new java.util.HashMap<>(), (success, ticket, message) -> {
			done[0] = success;
			return kotlin.Unit.INSTANCE;
		});
		waitFor(() -> done[0]);
	}

	private String email(String code) {
		// Gives the e-mail of the first stored ticket with this code, or an empty string when
		// there is no such ticket or its e-mail is null, so the equals call in the refresh wait
		// never runs on null.
		return tickets.getTickets().stream().filter(t -> code.equals(t.getCode())).map(Ticket::getEmail).findFirst().orElse("");
	}

	// The detail activity the add started, once the ticket is stored
	private TicketDetailActivity detailStartedBy(FragmentActivity activity) {
		Intent[] next = new Intent[1];
		// The assignment inside the condition keeps the intent that ended the wait, because
		// getNextStartedActivity removes each intent from the queue as it returns it.
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(TicketDetailActivity.class.getName(), next[0].getComponent().getClassName());
		// The detail must be for the first stored ticket, which in these tests is the only one.
		assertEquals(tickets.getTickets().get(0).getId(), next[0].getStringExtra("ticketId"));
		TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class, next[0]).setup().get();
		// Idling lets the detail's fragment load before the caller reads it.
		idle();
		return detail;
	}

	/**
	 * Reads the latest dialog's message either from the AppCompat dialog's message view or, for a
	 * platform AlertDialog, from its shadow; any other dialog, or no dialog yet, gives null, so
	 * waitFor keeps polling.
	 */
	private static String latestAlertMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof androidx.appcompat.app.AlertDialog) {
			TextView message = dialog.findViewById(android.R.id.message);
			return message == null ? null : message.getText().toString();
		}
		return dialog instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : null;
	}
}
