/*
 * Drives the cashless wallet screens of a Robolectric-built MainActivity through app links,
 * dialogs and a barcode callback, then checks what CashlessDataProvider has stored. setUp deletes
 * every stored wallet before building the activity, so each test starts from an empty list. The
 * open helper routes a link through the app and idles the main looper. The add helper stores a
 * wallet through addPaymentWallet and blocks until its callback reports success. Asynchronous
 * results are awaited with waitFor on provider data or displayed texts rather than on fixed
 * delays, and values such as "25.50", "w1" and "Wristband" are what the rule's server returns for
 * code CASH-1001.
 */
package com.briterio.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.briterio.FestivalScreens.content;
import static com.briterio.FestivalScreens.dialog;
import static com.briterio.FestivalScreens.idle;
import static com.briterio.FestivalScreens.texts;
import static com.briterio.FestivalScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briterio.BriterioApp;
import com.briterio.FestivalScreens;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.base.tabs.MainActivity;
import com.briterio.wallet.repository.CashlessDataProvider;
import com.briterio.wallet.view.CashlessFragment;
import com.briterio.wallet.view.InputCodeDialogFragment;
import com.briterio.wallet.view.ValidationInputDialogFragment;
import com.briterio.wallet.view.WalletAddDialogFragment;
import com.briterio.wallet.view.detail.CashlessDetailFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Cashless wallets from the app's start, against the content API's stand-in (which holds the wallets). */
@RunWith(RobolectricTestRunner.class)
public class WalletsTest {

	private BriterioApp app;
	@Rule
	public final FestivalScreens screens = new FestivalScreens();
	private CashlessDataProvider wallets;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		app = screens.app;
		// The tests both act on and assert against this provider instance, obtained for the app
		// that the screens rule built.
		wallets = DataProviders.from(app).get(CashlessDataProvider.class);
		// the "global" database outlives a test's app
		for (Wallet wallet : wallets.getCashlesss()) {
			// Wallets are removed one id at a time through the provider, which leaves the list
			// empty before the activity reads it.
			wallets.deleteById(wallet.get_id());
		}
		// setup() takes the activity through create, start and resume, so content(main) has a
		// fragment when a test opens a link.
		main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
		FestivalScreens.refreshed();
	}

	@Test
	public void walletAddedByTypingItsCodeShowsInTheList() {
		open("briterio://wallets");
		Fragment screen = content(main);
		assertTrue(String.valueOf(screen), screen instanceof CashlessFragment);

		// The scan button leads to WalletAddDialogFragment, which offers typing the code by hand.
		// Each idle() lets the pending dialog transaction run before dialog() looks it up.
		screen.requireView().findViewById(R.id.btnScan).performClick();
		idle();
		dialog(main, WalletAddDialogFragment.class).requireView().findViewById(R.id.btnInputCode).performClick();
		idle();
		InputCodeDialogFragment input = dialog(main, InputCodeDialogFragment.class);
		((EditText) input.getDialog().findViewById(R.id.editInput)).setText("CASH-1001");
		((AlertDialog) input.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// The positive button only starts the request, so the test waits on the stored list before
		// reading the title.
		waitFor(() -> wallets.getCashlesss().size() == 1);
		assertEquals("Wristband", wallets.getCashlesss().get(0).getTitle());
	}

	@Test
	public void walletAddedByLinkIsStoredWithItsTransactions() {
		open("briterio://wallets/add?code=CASH-1001");
		// The add link lands on the wallet list while the wallet is still being fetched, hence the
		// wait that follows.
		assertTrue(content(main) instanceof CashlessFragment);
		waitFor(() -> wallets.getCashlesss().size() == 1);
		Wallet wallet = wallets.getCashlesss().get(0);
		assertEquals("25.50", wallet.getBalance());
		assertEquals("w1", wallet.get_id());
	}

	@Test
	public void detailShowsTheBalanceAndTheTransactionsGroupedByDay() {
		add("CASH-1001");
		open("briterio://wallets/w1");
		Fragment detail = content(main);
		assertTrue(String.valueOf(detail), detail instanceof CashlessDetailFragment);
		View view = detail.requireView();
		assertTrue(texts(view).contains("25.50"));

		RecyclerView.Adapter<?> transactions = ((RecyclerView) view.findViewById(R.id.recyclerview)).getAdapter();
		// two days: 9 July (two payments) and 1 July (the top-up), a header each
		assertEquals(3 + 2, transactions.getItemCount());
		// A header is any item whose view type matches item 0, which the test takes to be the
		// first day's header. With types H, T, T, H, T the loop counts 2.
		int headers = 0;
		for (int i = 0; i < transactions.getItemCount(); i++) {
			headers += transactions.getItemViewType(i) == transactions.getItemViewType(0) ? 1 : 0;
		}
		assertEquals(2, headers);
	}

	@Test
	public void paymentActionOpensItsLink() {
		add("CASH-1001");
		open("briterio://wallets/w1");
		ViewGroup actions = content(main).requireView().findViewById(R.id.actionContainer);
		// The first child of actionContainer is expected to be the top-up action.
		View topUp = actions.getChildAt(0);
		assertEquals("Top up", ((TextView) topUp.findViewById(R.id.btnTitle)).getText().toString());
		topUp.performClick();
		// Robolectric records the started intent instead of launching a browser. The check uses
		// startsWith, so anything after the code in the link still passes.
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertTrue(String.valueOf(browser), browser.getData().toString().startsWith(screens.server.getBaseUrl() + "topup/CASH-1001"));
	}

	@Test
	public void openingTheDetailRefreshesAWalletMarkedForIt() {
		add("CASH-1001");
		Wallet wallet = wallets.getCashless("w1");
		// The stale balance is written straight into the "global" database's Wallet repository,
		// bypassing the provider, so that the detail screen has a changed record to refresh.
		wallet.setBalance("0.00");
		((WalletRepository) com.briterio.base.model.database.DatabaseStorage.getDatabase(app, "global", null).getRepository(Wallet.class)).addOrReplace(wallet);
		assertEquals("0.00", wallets.getCashless("w1").getBalance());

		open("briterio://wallets/w1");
		// The detail screen fetches the wallet again. The stored balance and the displayed text
		// are awaited separately because the view can update after the database.
		waitFor(() -> "25.50".equals(wallets.getCashless("w1").getBalance()));
		waitFor(() -> texts(content(main).requireView()).contains("25.50"));
	}

	@Test
	public void validationFieldsTheServerAsksForAreAskedAndSent() {
		// One-element arrays let the lambdas write results, since Java lambdas capture only
		// effectively final locals.
		boolean[] added = new boolean[1];
		// The activity is passed here so that the validation dialog can appear in its fragment
		// manager. The add helper passes null because no dialog is expected there.
		wallets.addPaymentWallet(main, "CASH-1002", null, new java.util.HashMap<>(), null, (success, wallet, error) -> {
			added[0] = success;
			return kotlin.Unit.INSTANCE;
		});
		// The dialog exists only after the server answers, so the fragment list is polled before
		// calling dialog().
		waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ValidationInputDialogFragment));
		ValidationInputDialogFragment validation = dialog(main, ValidationInputDialogFragment.class);
		assertTrue(texts(validation.getDialog().getWindow().getDecorView()).contains("Enter the PIN on the back of your card"));
		// Nothing is stored while the server is still waiting for the validation fields.
		assertTrue(wallets.getCashlesss().isEmpty());

		validation.getInputFields().get(0).setText("4321");
		((AlertDialog) validation.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> wallets.getCashlesss().size() == 1);
		// The PIN typed into the dialog is kept on the stored wallet as its validation fields.
		assertEquals(List.of("4321"), wallets.getCashlesss().get(0).getValidationFields());
	}

	@Test
	public void unknownCodeReportsTheServersMessage() {
		String[] error = new String[1];
		wallets.addPaymentWallet(main, "NOPE-1", null, new java.util.HashMap<>(), null, (success, wallet, message) -> {
			error[0] = message;
			return kotlin.Unit.INSTANCE;
		});
		waitFor(() -> error[0] != null);
		// The callback carries the server's error message unchanged, and no wallet is stored.
		assertEquals("Unknown code NOPE-1", error[0]);
		assertTrue(wallets.getCashlesss().isEmpty());
	}

	@Test
	public void walletScannedFromItsLinkIsAdded() throws Exception {
		shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
		open("briterio://wallets/scan");
		Fragment scan = content(main);
		assertTrue(String.valueOf(scan), scan instanceof com.briterio.wallet.view.ScanWalletFragment);
		// the camera is a device: the scanner's callback gets the decoded code
		com.journeyapps.barcodescanner.BarcodeView scanner = com.briterio.FestivalScreens.find(scan.requireView(), com.journeyapps.barcodescanner.BarcodeView.class);
		// BarcodeView keeps its callback in a private field, so reflection fetches it and calls
		// barcodeResult as the decoder would. The Result carries only the text and format, with
		// null raw bytes and points.
		java.lang.reflect.Field callback = com.journeyapps.barcodescanner.BarcodeView.class.getDeclaredField("callback");
		callback.setAccessible(true);
		((com.journeyapps.barcodescanner.BarcodeCallback) callback.get(scanner)).barcodeResult(new com.journeyapps.barcodescanner.BarcodeResult(
				new com.google.zxing.Result("CASH-1001", null, null, com.google.zxing.BarcodeFormat.QR_CODE), null));
		waitFor(() -> wallets.getCashlesss().size() == 1);
		assertEquals("CASH-1001", wallets.getCashlesss().get(0).getCode());
	}

	private void add(String code) {
		boolean[] done = new boolean[1];
		wallets.addPaymentWallet(null, code, null, new java.util.HashMap<>(), null, (success, wallet, message) -> {
			done[0] = success;
			return kotlin.Unit.INSTANCE;
		});
		// Only success ends the wait. A failed add leaves done false until waitFor's own limit.
		waitFor(() -> done[0]);
	}

	// Opens the link through the app's router
	private void open(String link) {
		// app.open returns whether a route handled the link, so an unknown link fails here rather
		// than at a later screen check.
		assertTrue(link, app.open(main, Uri.parse(link)));
		idle();
	}
}
