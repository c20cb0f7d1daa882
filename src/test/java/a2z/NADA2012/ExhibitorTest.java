/*
 * Checks the exhibitor screens end to end through App against the expo service's exhibitor data:
 * the list behind Home row 0, keyword search, category filtering, and the profile with its contact
 * actions, favourite toggle and map link. Each test launches the app first so the splash has set
 * up the database before any list opens. The asserted names, booths and ids are the service's
 * records.
 */
package a2z.NADA2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExhibitorTest {

	@BeforeClass
	public static void service() throws Exception {
		App.startService();
	}

	/**
	 * Starts the list directly from an ACTION_SEARCH intent with the keyword as the query extra,
	 * skipping Home, so a launch must have run earlier for the data to be there.
	 */
	static ExhibitorListActivity search(String keyword) throws Exception {
		Intent intent = new Intent(Intent.ACTION_SEARCH).setClass(App.application(), ExhibitorListActivity.class);
		intent.putExtra(SearchManager.QUERY, keyword);
		return (ExhibitorListActivity) App.start(intent);
	}

	/**
	 * A fresh launch each time, then Home row 0 and the exhibitor at this position.
	 */
	static ExhibitorProfileActivity profile(int position) throws Exception {
		return App.open(App.home(App.launch(), 0), position);
	}

	@Test
	public void exhibitorsAreListedByNameWithBoothsBadgesAndThePlan() throws Exception {
		NavigationActivity home = App.launch();
		ExhibitorListActivity exhibitors = App.home(home, 0);
		assertEquals(Arrays.asList("Acme Dealer Systems", "Bluebonnet Financing", "Carter's Auto Glass", "Delta Fleet Software",
				"Evergreen Tire Co", "Fairway Lighting"), App.texts(exhibitors, R.id.txtExhibitorName));
		assertEquals("Booth: 2102, 2104", App.texts(exhibitors, R.id.txtBoothLabel).get(3));
		ListView list = App.list(exhibitors);
		// Only rows 0 and 3 carry the enhanced badge; on the rest it is GONE, not just invisible.
		for (int i = 0; i < 6; i++) {
			boolean enhanced = i == 0 || i == 3;
			assertEquals(enhanced ? View.VISIBLE : View.GONE, App.row(list, i).findViewById(R.id.exhibitor_list_enhancedBadge).getVisibility());
		}

		((CheckBox) App.row(list, 2).findViewById(R.id.chkExpoPlan)).performClick();
		// Each App.home call builds a new list activity, so the checked state read here comes from
		// stored data, not from the clicked view.
		assertTrue(((CheckBox) App.row(App.list(App.home(home, 0)), 2).findViewById(R.id.chkExpoPlan)).isChecked());
		((CheckBox) App.row(App.list(App.home(home, 0)), 2).findViewById(R.id.chkExpoPlan)).performClick();
		assertFalse(((CheckBox) App.row(App.list(App.home(home, 0)), 2).findViewById(R.id.chkExpoPlan)).isChecked());

		ExhibitorProfileActivity profile = App.open(exhibitors, 2);
		assertEquals("Carter's Auto Glass", App.text(profile.getWindow().getDecorView(), R.id.exhibitor_profile_exhibitorName));
	}

	@Test
	public void searchMatchesNamesBoothsAndCategories() throws Exception {
		App.launch();
		// One query each by a name with an apostrophe, a booth number and a category; an unknown
		// word gives an empty list.
		assertEquals(Arrays.asList("Carter's Auto Glass"), App.texts(search("Carter's"), R.id.txtExhibitorName));
		assertEquals(Arrays.asList("Delta Fleet Software"), App.texts(search("2104"), R.id.txtExhibitorName));
		assertEquals(Arrays.asList("Acme Dealer Systems", "Bluebonnet Financing"), App.texts(search("Leasing"), R.id.txtExhibitorName));
		assertEquals(0, App.list(search("Hovercraft")).getCount());
	}

	@Test
	public void categoriesFilterTheList() throws Exception {
		ExhibitorListActivity all = App.home(App.launch(), 0);
		App.menu(all, "Filter by Category");
		ExhibitorCategoryListActivity categories = App.next();
		// Top categories carry their counts, and sub-categories are prefixed with " - " under
		// their parent.
		assertEquals(Arrays.asList("Dealer Software (3)", " - CRM (2)", " - Inventory (1)", "Financing (3)", " - Floor Plan (1)",
				" - Leasing (2)", "Parts & Service (3)", " - Glass (1)", " - Lighting (1)", " - Tires (1)"),
				App.texts(categories, R.id.generic_list_name));

		ExhibitorListActivity category = App.open(categories, 0);
		assertEquals("Exhibitors (Dealer Software)", category.getTitle().toString());
		assertEquals(Arrays.asList("Acme Dealer Systems", "Delta Fleet Software"), App.texts(category, R.id.txtExhibitorName));

		// Position 5 is the Leasing sub-category, so the filter also works one level down and the
		// title names just the sub-category.
		ExhibitorListActivity subCategory = App.open(categories, 5);
		assertEquals("Exhibitors (Leasing)", subCategory.getTitle().toString());
		assertEquals(Arrays.asList("Acme Dealer Systems", "Bluebonnet Financing"), App.texts(subCategory, R.id.txtExhibitorName));

		App.menu(subCategory, "All Exhibitors");
		assertEquals(6, App.list(App.next()).getCount());
	}

	@Test
	public void profileShowsTheExhibitorAndActsOnIt() throws Exception {
		ExhibitorProfileActivity profile = profile(0);
		View screen = profile.getWindow().getDecorView();
		assertEquals("Booth: 1201", App.text(screen, R.id.exhibitor_profile_boothLabel));
		assertEquals("Dealer management software for franchised stores.", App.text(screen, R.id.exhibitor_profile_exhibitorProfile));
		assertEquals("Dealer Software\n - CRM\n - Inventory\n\nFinancing\n - Leasing\n", App.text(screen, R.id.exhibitor_profile_exhibitorCategory));

		profile.findViewById(R.id.exhibitor_profile_phone).performClick();
		// Contact taps raise dial, email and browse intents, which App.nextIntent reads without
		// starting them.
		Intent dial = App.nextIntent();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+18005550101", dial.getDataString());
		profile.findViewById(R.id.exhibitor_profile_email).performClick();
		assertEquals("sales@acme.example", App.nextIntent().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		profile.findViewById(R.id.exhibitor_profile_url).performClick();
		assertEquals("http://acme.example", App.nextIntent().getDataString());

		// The menu title flips between Add and Remove, and the plan opened from a new launch lists
		// the favourite.
		App.menu(profile, "Add to Favorite");
		assertTrue(App.hasMenu(profile, "Remove from Favorite"));
		PlannerActivity plan = App.home(App.launch(), 2);
		assertEquals(Arrays.asList("Acme Dealer Systems"), App.texts(plan, R.id.txtExhibitorName));
		App.menu(profile, "Remove from Favorite");
		assertTrue(App.hasMenu(profile, "Add to Favorite"));

		// The Map It button and menu item both ask for FloorplanActivity with the booth's map id
		// and booth id.
		profile.findViewById(R.id.exhibitor_profile_mapIt).performClick();
		Intent map = App.nextIntent();
		assertEquals(FloorplanActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(32, map.getIntExtra("MapID", 0));
		assertEquals(1201, map.getIntExtra("MapItBoothID", 0));
		App.menu(profile, "Map It");
		assertEquals(1201, App.nextIntent().getIntExtra("MapItBoothID", 0));
	}

	@Test
	public void emptyFieldsAreHidden() throws Exception {
		// Row 4 has no phone, email, url or profile, so those views and the profile label are
		// hidden.
		View screen = profile(4).getWindow().getDecorView();
		assertEquals("Evergreen Tire Co", App.text(screen, R.id.exhibitor_profile_exhibitorName));
		for (int id : new int[] { R.id.exhibitor_profile_phone, R.id.exhibitor_profile_email, R.id.exhibitor_profile_url,
				R.id.exhibitor_profile_exhibitorProfile, R.id.exhibitor_profile_exhibitorProfileLabel })
			assertEquals(View.GONE, screen.findViewById(id).getVisibility());
	}
}
