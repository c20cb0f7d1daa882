/*
 * Robolectric tests of the two feed screens reached from Home rows 8 and 9. Each test launches the
 * app, opens a feed and reads row texts by view id. The tests check the buzz messages with their
 * authors, and the Twitter search title with its tweets. With the network off, each row must show
 * the network error dialog and start nothing.
 */
package a2z.NADA2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ListActivity;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

	@BeforeClass
	public static void service() throws Exception {
		App.startService();
	}

	/**
	 * Opens the given Home row and returns the list screen only after waiting on its list adapter,
	 * so row reads see the loaded feed.
	 */
	static ListActivity loaded(NavigationActivity home, int row) throws Exception {
		ListActivity feed = App.home(home, row);
		App.waitFor(() -> feed.getListAdapter());
		return feed;
	}

	@Test
	public void buzzListsTheMessagesNewestFirst() throws Exception {
		ListActivity buzz = loaded(App.launch(), 8);
		assertEquals(Arrays.asList("Coffee is served outside Room 201.", "The Expo floor is open until 5:00 today.",
				"Registration opens at 8:00 in the main lobby."), App.texts(buzz, R.id.twitter_content));
		assertEquals(Arrays.asList("NADA Staff", "Show Floor", "NADA Staff"), App.texts(buzz, R.id.twitter_author));
	}

	@Test
	public void twitterListsTheTweetsOfTheSearch() throws Exception {
		ListActivity twitter = loaded(App.launch(), 9);
		assertEquals("#NADA2012", twitter.getTitle().toString());
		assertEquals(Arrays.asList("dealerdan", "fleetfacts"), App.texts(twitter, R.id.twitter_author));
		assertEquals("Great opening session at #NADA2012", App.texts(twitter, R.id.twitter_content).get(0));
	}

	@Test
	public void withoutNetworkNeitherFeedOpens() throws Exception {
		NavigationActivity home = App.launch();
		App.offline();
		// Row 8 is the buzz feed and row 9 the Twitter feed. After each click the dialog is
		// dismissed with OK, and no intent may follow, before the next row is tried.
		for (int row : new int[] { 8, 9 }) {
			((ListView) home.findViewById(R.id.navigation_list)).performItemClick(null, row, 0);
			assertTrue(App.dialog("Network Error").startsWith("This feature requires network access"));
			App.clickOk();
			assertNull(App.nextIntent());
		}
	}
}
