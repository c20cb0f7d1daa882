package a2z.NADA2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
