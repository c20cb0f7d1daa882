/*
 * Robolectric tests of the schedule from Home row 3 and the screens around it: itinerary check
 * boxes, search, the date and track filters, session detail with speakers and favourites, and the
 * planner. Tests compare list titles with ALL, so positions in ALL double as list positions.
 * Stored state such as the itinerary is checked by reopening a screen, not by reading the one that
 * was changed.
 */
package a2z.NADA2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

	@BeforeClass
	public static void service() throws Exception {
		App.startService();
	}

	/**
	 * Every session title in schedule order. The first three fall on Friday and the last three on
	 * Saturday, so subList(3, 6) is the Saturday set.
	 */
	static final String[] ALL = { "Opening General Session", "Financing the Modern Dealership", "Digital Retailing Workshop",
			"Fixed Operations That Pay", "Data Security for Dealers", "Closing Keynote" };

	static CheckBox itineraryBox(SessionListActivity sessions, int position) {
		return (CheckBox) App.row(App.list(sessions), position).findViewById(R.id.chkItinerary);
	}

	/**
	 * Text of the first cell in the given table row; SpeakerTest also uses it for its session
	 * table.
	 */
	static String tableRow(TableLayout table, int child) {
		return ((TextView) ((TableRow) table.getChildAt(child)).getChildAt(0)).getText().toString();
	}

	@Test
	public void scheduleListsEverySessionAndKeepsTheItinerary() throws Exception {
		NavigationActivity home = App.launch();
		SessionListActivity schedule = App.home(home, 3);
		assertEquals(Arrays.asList(ALL), App.texts(schedule, R.id.session_list_item_title));
		View first = App.row(App.list(schedule), 0);
		assertEquals("Room: Ballroom", App.text(first, R.id.session_list_item_roomNumber));
		assertEquals("Friday, February 3", App.text(first, R.id.session_list_item_date));
		assertEquals("9:00 AM - 10:30 AM", App.text(first, R.id.session_list_item_time));
		// The Closing Keynote, last in the list, has no room, so its room line is hidden.
		assertEquals(View.GONE, App.row(App.list(schedule), 5).findViewById(R.id.session_list_item_roomNumber).getVisibility());

		// Each toggle is confirmed on a freshly opened schedule, so the result reflects what was
		// kept rather than the clicked view.
		itineraryBox(schedule, 4).performClick();
		assertTrue(itineraryBox(App.home(home, 3), 4).isChecked());
		itineraryBox(schedule, 4).performClick();
		assertEquals(false, itineraryBox(App.home(home, 3), 4).isChecked());

		SessionDetailActivity detail = App.open(schedule, 1);
		assertEquals("Financing the Modern Dealership", App.text(detail.getWindow().getDecorView(), R.id.session_detail_title));

		App.menu(schedule, "Filter by Date");
		assertTrue(App.next() instanceof SessionDateListActivity);
		App.menu(schedule, "Filter by Track");
		TrackListActivity tracks = App.next();
		// Opening the first track gives a filtered list, whose All Sessions item must bring back
		// all six.
		SessionListActivity track = App.open(tracks, 0);
		App.menu(track, "All Sessions");
		assertEquals(6, App.list(App.next()).getCount());
	}

	@Test
	public void searchMatchesNumberTitleDescriptionOrRoom() throws Exception {
		App.launch();
		Intent search = new Intent(Intent.ACTION_SEARCH).setClass(App.application(), SessionListActivity.class);
		search.putExtra(SearchManager.QUERY, "W20");
		// W20 matches only the three Saturday sessions. "lending" finds Financing the Modern
		// Dealership although its title lacks the word, so the match comes from another field.
		assertEquals(Arrays.asList(ALL).subList(3, 6), App.texts(App.start(search), R.id.session_list_item_title));
		// The same intent is reused, and putExtra replaces the previous query.
		search.putExtra(SearchManager.QUERY, "lending");
		assertEquals(Arrays.asList(ALL[1]), App.texts(App.start(search), R.id.session_list_item_title));
	}

	@Test
	public void searchWithinADateOrATrack() throws Exception {
		App.launch();
		Intent search = new Intent(Intent.ACTION_SEARCH).setClass(App.application(), SessionListActivity.class);
		// Within date 2, "Dealer" leaves only Data Security for Dealers. Financing the Modern
		// Dealership also contains it but is dropped by the date.
		search.putExtra(SearchManager.QUERY, "Dealer").putExtra("SessionDateID", 2);
		assertEquals(Arrays.asList(ALL[4]), App.texts(App.start(search), R.id.session_list_item_title));
		// Removing the date id keeps the first filter from applying to the track search.
		search.removeExtra("SessionDateID");
		search.putExtra(SearchManager.QUERY, "W103").putExtra("TrackID", 3);
		assertEquals(Arrays.asList(ALL[2]), App.texts(App.start(search), R.id.session_list_item_title));
	}

	@Test
	public void datesOpenTheirSessions() throws Exception {
		SessionListActivity schedule = App.home(App.launch(), 3);
		App.menu(schedule, "Filter by Date");
		SessionDateListActivity dates = App.next();
		// Each date shows its session count in brackets; three per day makes six.
		assertEquals(Arrays.asList("Friday, February 3 (3)", "Saturday, February 4 (3)"), App.texts(dates, R.id.generic_list_name));
		SessionListActivity saturday = App.open(dates, 1);
		assertEquals("Schedule (Saturday, February 4)", saturday.getTitle().toString());
		assertEquals(Arrays.asList(ALL).subList(3, 6), App.texts(saturday, R.id.session_list_item_title));
	}

	@Test
	public void tracksOpenTheirSessions() throws Exception {
		TrackListActivity tracks = App.home(App.launch(), 5);
		// The track counts 3 + 1 + 2 also add to six. Technology, the third track, holds Digital
		// Retailing Workshop and Data Security for Dealers.
		assertEquals(Arrays.asList("Dealership Operations (3)", "Finance (1)", "Technology (2)"), App.texts(tracks, R.id.generic_list_name));
		SessionListActivity technology = App.open(tracks, 2);
		assertEquals("Schedule (Technology)", technology.getTitle().toString());
		assertEquals(Arrays.asList(ALL[2], ALL[4]), App.texts(technology, R.id.session_list_item_title));
	}

	@Test
	public void detailShowsTheSessionItsSpeakersAndTheItinerary() throws Exception {
		NavigationActivity home = App.launch();
		SessionDetailActivity detail = App.open(App.home(home, 3), 0);
		View screen = detail.getWindow().getDecorView();
		assertEquals("Room: Ballroom", App.text(screen, R.id.session_detail_roomNumber));
		assertEquals("Friday, February 3", App.text(screen, R.id.session_detail_date));
		assertEquals("9:00 AM - 10:30 AM", App.text(screen, R.id.session_detail_time));
		assertEquals("Welcome to the convention and the state of the industry.", App.text(screen, R.id.session_detail_description));
		TableLayout speakers = (TableLayout) detail.findViewById(R.id.session_detail_sessionSpeakers);
		assertEquals("Smith Jane", tableRow(speakers, 0));
		speakers.getChildAt(0).performClick();
		// Clicking the speaker row starts an intent carrying SpeakerID 1.
		assertEquals(1, App.nextIntent().getIntExtra("SpeakerID", 0));

		// The favourite item flips its label. After adding, the itinerary planner lists only this
		// session. After removing, the item reads Add to Favorite again and the itinerary is
		// empty.
		App.menu(detail, "Add to Favorite");
		assertEquals(Arrays.asList(ALL[0]), App.texts(App.start(new Intent(detail, PlannerActivity.class).putExtra("Mode", "My Itinerary")), R.id.session_list_item_title));
		App.menu(detail, "Remove to Favorite");
		assertTrue(App.hasMenu(detail, "Add to Favorite"));
		assertEquals(0, App.list(App.start(new Intent(detail, PlannerActivity.class).putExtra("Mode", "My Itinerary"))).getCount());

		View keynote = App.open(App.home(home, 3), 5).getWindow().getDecorView();
		// The keynote has no room or description, so those fields and the description label are
		// hidden.
		for (int id : new int[] { R.id.session_detail_roomNumber, R.id.session_detail_description, R.id.session_detail_descriptionLabel })
			assertEquals(View.GONE, keynote.findViewById(id).getVisibility());
	}

	@Test
	public void plannerSwitchesBetweenExpoPlanAndItinerary() throws Exception {
		NavigationActivity home = App.launch();
		((CheckBox) App.row(App.list(App.home(home, 0)), 3).findViewById(R.id.chkExpoPlan)).performClick();
		itineraryBox(App.home(home, 3), 5).performClick();
		itineraryBox(App.home(home, 3), 1).performClick();

		PlannerActivity plan = App.home(home, 2);
		assertEquals("Planner (Expo Plan)", plan.getTitle().toString());
		assertEquals(Arrays.asList("Delta Fleet Software"), App.texts(plan, R.id.txtExhibitorName));
		App.menu(plan, "My Itinerary");
		PlannerActivity itinerary = App.next();
		assertEquals("Planner (Itinerary)", itinerary.getTitle().toString());
		// ALL[1] is listed before ALL[5], which is schedule order rather than the order they were
		// checked.
		assertEquals(Arrays.asList(ALL[1], ALL[5]), App.texts(itinerary, R.id.session_list_item_title));
		App.menu(itinerary, "My Expo Plan");
		assertEquals("Planner (Expo Plan)", App.next().getTitle().toString());
	}
}
