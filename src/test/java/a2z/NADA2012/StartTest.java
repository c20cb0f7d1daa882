/*
 * Robolectric tests of start-up and sync. Launching reaches Home with its ten rows whether or not
 * the event download works, and a relaunch keeps the exhibitor plan. The Sync menu item downloads
 * again while keeping the plan, or reports failure or a missing network in a dialog. Failure is
 * forced by pointing the a2zExpoServiceUrl system property at port 9 on the local host. The old
 * value is put back in a finally block so later tests reach the service again.
 */
package a2z.NADA2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import a2z.NADA2012.Classes.DataHandler;

import android.content.ContentValues;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@BeforeClass
	public static void service() throws Exception {
		App.startService();
	}

	/**
	 * Reads the menu name text of a Home row; Start also uses it to print the rows.
	 */
	static String rowName(ListView list, int position) {
		return ((TextView) App.row(list, position).findViewById(R.id.navigation_menuName)).getText().toString();
	}

	@Test
	public void launcherDownloadsTheEventAndOpensHome() throws Exception {
		NavigationActivity home = App.launch();
		ListView rows = (ListView) home.findViewById(R.id.navigation_list);
		assertEquals(10, rows.getCount());
		assertEquals("Exhibitors", rowName(rows, 0));
		assertEquals("Twitter", rowName(rows, 9));

		rows.performItemClick(null, 0, 0);
		ExhibitorListActivity exhibitors = App.next();
		// The exhibitor list from row 0 holds six exhibitors after the download.
		assertEquals(6, App.list(exhibitors).getCount());
	}

	@Test
	public void failedDownloadStillEndsAtHome() throws Exception {
		String serviceUrl = System.getProperty("a2zExpoServiceUrl");
		System.setProperty("a2zExpoServiceUrl", "http://127.0.0.1:9/ExpoService/ExpoService.svc");
		try {
			NavigationActivity home = App.launch();
			assertEquals(10, ((ListView) home.findViewById(R.id.navigation_list)).getCount());
		} finally {
			System.setProperty("a2zExpoServiceUrl", serviceUrl);
		}
	}

	static CheckBox planBox(ExhibitorListActivity exhibitors, int position) {
		return (CheckBox) App.row(App.list(exhibitors), position).findViewById(R.id.chkExpoPlan);
	}

	/**
	 * Opens the exhibitor list through Home row 0 and returns it as the next started activity.
	 */
	static ExhibitorListActivity exhibitors(NavigationActivity home) throws Exception {
		((ListView) home.findViewById(R.id.navigation_list)).performItemClick(null, 0, 0);
		return App.next();
	}

	@Test
	public void secondStartDownloadsNothing() throws Exception {
		planBox(exhibitors(App.launch()), 0).performClick();

		// The plan tick set before this second launch is expected to survive it.
		NavigationActivity home = App.launch();
		assertTrue(planBox(exhibitors(home), 0).isChecked());
	}

	@Test
	public void syncDownloadsAgainAndKeepsThePlan() throws Exception {
		NavigationActivity home = App.launch();
		planBox(exhibitors(home), 0).performClick();
		ContentValues renamed = new ContentValues();
		renamed.put("ExhibitorName", "Renamed on the device");
		DataHandler database = new DataHandler(null);
		// Renames booth 1305 only on the device. After Sync, row 1 shows the downloaded name again
		// and stays unticked, while row 0 keeps its plan tick.
		database.update("Booth", renamed, "BoothID=1305", null);
		database.close();

		App.menu(home, "Sync");
		assertEquals("Data has been synchronized", App.dialog("Sync Complete"));

		ExhibitorListActivity exhibitors = exhibitors(home);
		assertTrue(planBox(exhibitors, 0).isChecked());
		assertFalse(planBox(exhibitors, 1).isChecked());
		TextView name = (TextView) App.row(App.list(exhibitors), 1).findViewById(R.id.txtExhibitorName);
		assertEquals("Bluebonnet Financing", name.getText().toString());
	}

	@Test
	public void failedSyncSaysSo() throws Exception {
		NavigationActivity home = App.launch();
		String serviceUrl = System.getProperty("a2zExpoServiceUrl");
		System.setProperty("a2zExpoServiceUrl", "http://127.0.0.1:9/ExpoService/ExpoService.svc");
		try {
			App.menu(home, "Sync");
			assertEquals("Data could not be synchronized", App.dialog("Sync Failed"));
		} finally {
			System.setProperty("a2zExpoServiceUrl", serviceUrl);
		}
	}

	@Test
	public void syncWithoutNetworkShowsTheNetworkError() throws Exception {
		NavigationActivity home = App.launch();
		App.offline();
		App.menu(home, "Sync");
		assertTrue(App.dialog("Network Error").startsWith("This feature requires network access"));
	}
}
