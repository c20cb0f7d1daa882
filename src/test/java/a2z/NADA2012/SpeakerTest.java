/*
 * Robolectric tests of the speakers from Home row 4. They cover the list ordered by last name,
 * search, and the profile screen with its details and session table. They also check which fields
 * are hidden when a speaker has no data.
 */
package a2z.NADA2012;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeakerTest {

	@BeforeClass
	public static void service() throws Exception {
		App.startService();
	}

	@Test
	public void speakersAreListedByLastNameAndSearched() throws Exception {
		SpeakerListActivity speakers = App.home(App.launch(), 4);
		// The list is sorted by last name (Brown, Chen, Smith, Wilson) while names are shown first
		// name first.
		assertEquals(Arrays.asList("Michael Brown", "Laura Chen", "Jane Smith", "David Wilson"), App.texts(speakers, R.id.generic_list_name));
		SpeakerProfileActivity profile = App.open(speakers, 1);
		assertEquals("Laura Chen", App.text(profile.getWindow().getDecorView(), R.id.speaker_profile_speakerName));

		Intent search = new Intent(Intent.ACTION_SEARCH).setClass(App.application(), SpeakerListActivity.class);
		// A company name and a job title each find their speaker, so search covers more than the
		// displayed name.
		search.putExtra(SearchManager.QUERY, "Chen Automotive");
		assertEquals(Arrays.asList("Laura Chen"), App.texts(App.start(search), R.id.generic_list_name));
		search.putExtra(SearchManager.QUERY, "Economist");
		assertEquals(Arrays.asList("Michael Brown"), App.texts(App.start(search), R.id.generic_list_name));
	}

	@Test
	public void profileShowsTheSpeakerAndOpensTheirSessions() throws Exception {
		NavigationActivity home = App.launch();
		SpeakerProfileActivity smith = App.open(App.home(home, 4), 2);
		View screen = smith.getWindow().getDecorView();
		assertEquals("Chairman", App.text(screen, R.id.speaker_profile_title));
		assertEquals("Smith Motors", App.text(screen, R.id.speaker_profile_company));
		assertEquals("Third-generation dealer from Ohio.", App.text(screen, R.id.speaker_profile_speakerProfile));
		TableLayout sessions = (TableLayout) smith.findViewById(R.id.speaker_profile_speakerSession);
		assertEquals("Digital Retailing Workshop", SessionTest.tableRow(sessions, 0));
		// Rows 0 and 2 of the session table hold session titles, and clicking row 2 opens that
		// session's detail.
		assertEquals("Opening General Session", SessionTest.tableRow(sessions, 2));
		sessions.getChildAt(2).performClick();
		SessionDetailActivity detail = App.next();
		assertEquals("Opening General Session", App.text(detail.getWindow().getDecorView(), R.id.session_detail_title));

		// Wilson, last in the list, has no title, company or profile. Those views and the profile
		// label are hidden, while the session label stays visible.
		View wilson = App.open(App.home(home, 4), 3).getWindow().getDecorView();
		for (int id : new int[] { R.id.speaker_profile_title, R.id.speaker_profile_company, R.id.speaker_profile_speakerProfile,
				R.id.speaker_profile_speakerProfileLabel })
			assertEquals(View.GONE, wilson.findViewById(id).getVisibility());
		assertEquals(View.VISIBLE, wilson.findViewById(R.id.speaker_profile_speakerSessionLabel).getVisibility());
	}
}
