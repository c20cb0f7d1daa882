/*
 * Robolectric tests of two Home rows. Row 7 opens the event info text, and row 6 loads the Local
 * Info content page into a web view, whose URL is read through the Robolectric shadow. With the
 * network off, row 6 instead shows the network error dialog and starts no screen.
 */
package a2z.NADA2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeInfoTest {

	@BeforeClass
	public static void service() throws Exception {
		App.startService();
	}

	/**
	 * Home's menu list, clicked by position to open each screen.
	 */
	static ListView rows(NavigationActivity home) {
		return (ListView) home.findViewById(R.id.navigation_list);
	}

	@Test
	public void eventInfoShowsTheEventText() throws Exception {
		rows(App.launch()).performItemClick(null, 7, 0);
		EventInfoActivity info = App.next();
		String text = ((TextView) info.findViewById(R.id.event_info_text)).getText().toString();
		assertTrue(text.startsWith("The National Automobile Dealers Association"));
	}

	@Test
	public void localInfoOpensTheConfiguredPage() throws Exception {
		rows(App.launch()).performItemClick(null, 6, 0);
		ContentPageActivity page = App.next();
		assertEquals("Local Info", page.getTitle().toString());
		WebView web = (WebView) page.findViewById(R.id.content_view);
		assertEquals("http://content.example/MobileContent.aspx?ContentID=4926&EventID=1196", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void localInfoWithoutNetworkShowsTheNetworkError() throws Exception {
		NavigationActivity home = App.launch();
		// The network is cut after launch, so only the Local Info click finds the device offline.
		App.offline();
		rows(home).performItemClick(null, 6, 0);
		assertTrue(App.dialog("Network Error").startsWith("This feature requires network access"));
		assertNull(App.nextIntent());
	}
}
