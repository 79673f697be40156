package com.briterio.regions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.briterio.FestivalScreens;
import com.briterio.base.model.provider.DataProviders;
import com.briterio.regions.model.provider.RegionDataProvider;
import com.briterio.regions.model.receiver.GeoRegionReceiver;
import com.briterio.regions.model.worker.PeriodicSyncRegionsWorker;
import com.google.android.gms.location.Geofence;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Geo-regions' messages: the regions from the stand-in, and the geofence events Play services
 * broadcasts to the app's receiver. An "once" message shows the first time only, an "always" one each time,
 * and a region outside its dates shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class GeoRegionsTest {

	@Rule
	public final FestivalScreens screens = new FestivalScreens();

	@Before
	public void setUp() throws Exception {
		DataProviders.from(screens.app).get(RegionDataProvider.class).sync();
	}

	// The broadcast of a transition of the geofence that the app registered for the region
	private void transition(int transition, String regionId) throws InterruptedException {
		// The geofence is parcelled and its marshalled bytes are put in an ArrayList<byte[]> under
		// the geofence list extra, the form the receiver reads.
		Parcelable geofence = (Parcelable) new Geofence.Builder().setRequestId("geofence_" + regionId)
				.setCircularRegion(51.0545, 3.7265, 400).setExpirationDuration(Geofence.NEVER_EXPIRE)
				.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT).build();
		Parcel parcel = Parcel.obtain();
		geofence.writeToParcel(parcel, 0);
		ArrayList<byte[]> geofences = new ArrayList<>(List.of(parcel.marshall()));
		// marshall returns its own byte array, so the parcel can be recycled before the broadcast.
		parcel.recycle();
		screens.app.sendBroadcast(new Intent(screens.app, GeoRegionReceiver.class)
				.putExtra("com.google.android.location.intent.extra.transition", transition)
				.putExtra("com.google.android.location.intent.extra.geofence_list", geofences));
		// Lets the receiver's work finish before the next transition is sent.
		FestivalScreens.idle();
		// the notification's id comes from the clock's milliseconds
		Thread.sleep(5);
	}

	/**
	 * Titles of every notification posted. A notification without a title would throw a
	 * NullPointerException here.
	 */
	private List<String> shownTitles() {
		List<String> titles = new ArrayList<>();
		for (Notification shown : shadowOf(screens.app.getSystemService(NotificationManager.class)).getAllNotifications()) {
			titles.add(shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		}
		return titles;
	}

	@Test
	public void anOnceMessageShowsOnceAnAlwaysMessageEachTimeAndNoneOutsideTheDates() throws Exception {
		// Region 1: two enters give "Welcome!" once, because it is an "once" message. Two exits
		// give "Safe trip home" twice, because it is an "always" message.
		transition(Geofence.GEOFENCE_TRANSITION_ENTER, "1");
		transition(Geofence.GEOFENCE_TRANSITION_EXIT, "1");
		transition(Geofence.GEOFENCE_TRANSITION_ENTER, "1");
		transition(Geofence.GEOFENCE_TRANSITION_EXIT, "1");
		// the camping opens for the festival's days only
		transition(Geofence.GEOFENCE_TRANSITION_ENTER, "2");

		List<String> titles = shownTitles();
		// The notifications come back in no asserted order, so the titles are sorted before
		// comparing.
		java.util.Collections.sort(titles);
		assertEquals(List.of("Safe trip home", "Safe trip home", "Welcome!"), titles);
	}

	// The app as built names no georegions module: the worker syncs the regions, but even with location granted
	// it schedules no periodic sync
	@Test
	public void thePeriodicSyncWorkerSyncsTheRegionsAndWithoutTheModuleSchedulesNoSync() throws Exception {
		// Both location permissions are granted, so the lack of a scheduled sync can only come
		// from the missing module.
		shadowOf(screens.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
				android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
		// The regions are emptied first, so the "Welcome!" at the end proves the worker synced
		// them again.
		DataProviders.from(screens.app).get(RegionDataProvider.class).deleteAll();
		WorkManager work = WorkManager.getInstance(screens.app);
		OneTimeWorkRequest request = OneTimeWorkRequest.from(PeriodicSyncRegionsWorker.class);
		// This waits only for the enqueue. The wait below is for the work to finish.
		work.enqueue(request).getResult().get();
		FestivalScreens.waitFor(() -> state(work, request).isFinished());
		assertEquals(WorkInfo.State.SUCCEEDED, state(work, request));
		assertEquals(List.of(), work.getWorkInfosByTag("sync_georegions").get());

		transition(Geofence.GEOFENCE_TRANSITION_ENTER, "1");
		assertEquals(List.of("Welcome!"), shownTitles());
	}

	/**
	 * Reads the request's state. The future's checked exceptions are turned into an
	 * AssertionError, so the call also works inside the waitFor lambda.
	 */
	private static WorkInfo.State state(WorkManager work, OneTimeWorkRequest request) {
		try {
			return work.getWorkInfoById(request.getId()).get().getState();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
