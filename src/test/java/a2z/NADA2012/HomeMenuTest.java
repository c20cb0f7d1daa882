/*
 * Checks that the Home menu item on each of seventeen screens launches the Home navigation
 * activity.
 */
package a2z.NADA2012;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

	@BeforeClass
	public static void service() throws Exception {
		App.startService();
	}

	@Test
	public void everyScreensHomeItemReturnsHome() throws Exception {
		NavigationActivity home = App.launch();
		// Screens for one record get an id extra (booth 1201, map 32, session 1, speaker 1), and
		// the content page gets a blank URL and a title, so each can open without a previous
		// screen.
		Intent[] screens = {
				new Intent(home, ExhibitorListActivity.class), new Intent(home, ExhibitorCategoryListActivity.class),
				new Intent(home, ExhibitorProfileActivity.class).putExtra("BoothID", 1201),
				new Intent(home, MapListActivity.class), new Intent(home, FloorplanActivity.class).putExtra("MapID", 32),
				new Intent(home, PlannerActivity.class), new Intent(home, SessionListActivity.class),
				new Intent(home, SessionDateListActivity.class), new Intent(home, TrackListActivity.class),
				new Intent(home, SessionDetailActivity.class).putExtra("SessionID", 1),
				new Intent(home, SpeakerListActivity.class), new Intent(home, SpeakerProfileActivity.class).putExtra("SpeakerID", 1),
				new Intent(home, EventInfoActivity.class), new Intent(home, SyncActivity.class),
				new Intent(home, BuzzListActivity.class), new Intent(home, TwitterFeedActivity.class),
				new Intent(home, ContentPageActivity.class).putExtra("ContentUrl", "about:blank").putExtra("PageTitle", "Local Info") };
		for (Intent screen : screens) {
			Activity activity = App.start(screen);
			App.menu(activity, "Home");
			// The screen's class name is the assertion message, so a failure names the screen
			// whose Home item went elsewhere.
			assertEquals(screen.getComponent().getClassName(), NavigationActivity.class.getName(), App.nextIntent().getComponent().getClassName());
		}
	}
}
