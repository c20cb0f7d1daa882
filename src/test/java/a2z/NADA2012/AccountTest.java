/*
 * Runs the account flows end to end through App: login by badge or e-code and by email, signup,
 * logout, and the sync of plan and itinerary changes. Each is checked both in the app's config and
 * screens and in what the expo service returns to App.ask. Tests share one service started per
 * class and rely on the contacts it holds, such as the e-codes and contact ids asserted below. The
 * static helpers chain screens: each menu pick or tap is followed by App.next to start the
 * activity the app asked for.
 */
package a2z.NADA2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a2z.NADA2012.Classes.CFunctions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Starts the service once for the class; startService returns at once when its port already
	 * answers.
	 */
	@BeforeClass
	public static void service() throws Exception {
		App.startService();
	}

	/**
	 * Picks Login from Home's menu and starts the LoginActivity that the pick requested.
	 */
	static LoginActivity loginScreen(NavigationActivity home) throws Exception {
		App.menu(home, "Login");
		return App.next();
	}

	static void fill(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** Logs in from Home's menu and returns the Home that the welcome's OK opens. */
	static NavigationActivity login(NavigationActivity home, String ecode, String name) throws Exception {
		LoginActivity login = loginScreen(home);
		fill(login, R.id.login_ecode, ecode);
		login.findViewById(R.id.login_login).performClick();
		// The welcome text is compared exactly, so any change to its wording breaks every test
		// that logs in through this helper.
		assertEquals("You expo plan and itinerary have been synchronized.", App.dialog("Welcome, " + name));
		App.clickOk();
		return App.next();
	}

	/**
	 * Builds a fresh view for the row through the adapter and clicks its checkbox, so the change
	 * goes through the app's own handler.
	 */
	static void toggle(Activity list, int box, int position) {
		((CheckBox) App.row(App.list(list), position).findViewById(box)).performClick();
	}

	static void sync(NavigationActivity home) throws Exception {
		App.menu(home, "Sync");
		App.dialog("Sync Complete");
		App.clickOk();
	}

	@Test
	public void loginByBadgeOrECodeBringsThePlanDown() throws Exception {
		// A wrong code is refused first; then code NADA7Q2X logs in as contact 1001, and the plan
		// on Home row 2 and the itinerary in its menu show what the service holds.
		NavigationActivity home = App.launch();
		LoginActivity login = loginScreen(home);
		fill(login, R.id.login_ecode, "99999");
		login.findViewById(R.id.login_login).performClick();
		assertEquals("Incorrect BadgeID / ECode", App.dialog("Login Failed"));
		App.clickOk();

		home = login(home, "NADA7Q2X", "Pat Lee");
		assertEquals("1001", CFunctions.getConfig(home, "ContactID"));
		assertTrue(App.hasMenu(home, "Logout"));
		assertEquals(Arrays.asList("Delta Fleet Software"), App.texts(App.home(home, 2), R.id.txtExhibitorName));
		App.menu(App.home(home, 2), "My Itinerary");
		assertEquals(Arrays.asList("Fixed Operations That Pay"), App.texts(App.next(), R.id.session_list_item_title));
	}

	@Test
	public void loginByEmailAndPassword() throws Exception {
		// The same LoginActivity is reused after the failure: the email stays filled and only the
		// password is changed.
		NavigationActivity home = App.launch();
		LoginActivity login = loginScreen(home);
		fill(login, R.id.login_email, "sam.ortiz@example.com");
		fill(login, R.id.login_password, "wrong");
		login.findViewById(R.id.login_login).performClick();
		assertEquals("Incorrect Email / Password", App.dialog("Login Failed"));
		App.clickOk();

		fill(login, R.id.login_password, "torque99");
		login.findViewById(R.id.login_login).performClick();
		App.dialog("Welcome, Sam Ortiz");
		assertEquals("1002", CFunctions.getConfig(home, "ContactID"));
	}

	@Test
	public void loginWithTheFieldsLeftEmptyFails() throws Exception {
		NavigationActivity home = App.launch();
		// With every field empty the e-code becomes null, so the email path runs and its message
		// is the one expected.
		loginScreen(home).findViewById(R.id.login_login).performClick();
		assertEquals("Incorrect Email / Password", App.dialog("Login Failed"));
		App.clickOk();
		assertTrue(App.hasMenu(home, "Login"));
	}

	@Test
	public void signupCreatesTheContactAndLogsIn() throws Exception {
		NavigationActivity home = App.launch();
		loginScreen(home).findViewById(R.id.login_signup).performClick();
		NewProfileActivity signup = App.next();
		fill(signup, R.id.profile_first_name, "Alex");
		fill(signup, R.id.profile_last_name, "Rivera");
		fill(signup, R.id.profile_email, "alex.rivera@example.com");
		fill(signup, R.id.profile_password, "clutch 5/5?");
		fill(signup, R.id.profile_confirm_password, "clutch 5/5");
		signup.findViewById(R.id.profile_submit).performClick();
		assertEquals("Passwords do not match", App.dialog("Signup Failed"));
		App.clickOk();
		fill(signup, R.id.profile_confirm_password, "clutch 5/5?");
		signup.findViewById(R.id.profile_submit).performClick();
		App.dialog("Welcome, Alex Rivera");
		// Collects the titles of every non-progress dialog shown in the test, proving exactly
		// these two alerts appeared, in this order.
		List<String> titles = new ArrayList<String>();
		for (Dialog shown : ShadowDialog.getShownDialogs())
			if (!(shown instanceof ProgressDialog))
				titles.add(String.valueOf(shadowOf((AlertDialog) shown).getTitle()));
		assertEquals(Arrays.asList("Signup Failed", "Welcome, Alex Rivera"), titles);
		String contactID = CFunctions.getConfig(home, "ContactID");
		// Read back through a separate session of App.ask, so the record must have reached the
		// service.
		assertEquals("{\"a2zRootNode\": {\"Data\": {\"Records\": {\"ContactFName\": \"Alex\", \"ContactLName\": \"Rivera\"}}}}",
				App.ask("getContactDetails/{session}/" + contactID));

		// Signing up again with an email an existing contact already uses is refused.
		fill(signup, R.id.profile_email, "pat.lee@example.com");
		signup.findViewById(R.id.profile_submit).performClick();
		assertEquals("Email address is already in use", App.dialog("Signup Failed"));
	}

	@Test
	public void loginAndSignupRefusedByTheServiceFail() throws Exception {
		NavigationActivity home = App.launch();
		// A session id the service refuses makes both login and signup fail while ContactID stays
		// 0.
		CFunctions.setConfig(home, "ServiceSessionID", "expired");
		LoginActivity login = loginScreen(home);
		fill(login, R.id.login_ecode, "NADA7Q2X");
		login.findViewById(R.id.login_login).performClick();
		assertEquals("Incorrect BadgeID / ECode", App.dialog("Login Failed"));
		App.clickOk();
		assertTrue(App.hasMenu(home, "Login"));

		login.findViewById(R.id.login_signup).performClick();
		NewProfileActivity signup = App.next();
		fill(signup, R.id.profile_email, "new.contact@example.com");
		signup.findViewById(R.id.profile_submit).performClick();
		App.dialog("Signup Failed");
		assertEquals("0", CFunctions.getConfig(home, "ContactID"));
	}

	@Test
	public void logoutClearsTheDeviceAndTheServiceKeepsThePlan() throws Exception {
		// Logout clears ContactID and the local plan and itinerary, yet logging the same contact
		// in again brings them back from the service.
		NavigationActivity home = login(App.launch(), "50789", "Kim Nguyen");
		App.menu(home, "Logout");
		home = App.next();
		assertEquals("0", CFunctions.getConfig(home, "ContactID"));
		assertTrue(App.hasMenu(home, "Login"));
		assertEquals(0, App.list(App.home(home, 2)).getCount());
		App.menu(App.home(home, 2), "My Itinerary");
		assertEquals(0, App.list(App.next()).getCount());

		home = login(home, "50789", "Kim Nguyen");
		assertEquals(Arrays.asList("Bluebonnet Financing"), App.texts(App.home(home, 2), R.id.txtExhibitorName));
		App.menu(App.home(home, 2), "My Itinerary");
		assertEquals(Arrays.asList("Financing the Modern Dealership"), App.texts(App.next(), R.id.session_list_item_title));
	}

	@Test
	public void deviceChangesReachTheServiceAndFailedCallsWait() throws Exception {
		// Service paths for this contact's plan and itinerary; App.ask replaces {session} with its
		// own session id.
		String plan = "getMyExpoPlan/{session}/15/1004/0/1/null/null/null/0/null/0/null";
		String itinerary = "getMyItinerary/{session}/15/0/0/null/null/1004";
		NavigationActivity home = login(App.launch(), "50912", "Chris Park");
		// Rows 0 and 1 of the exhibitor list and row 2 of the list behind Home row 3 are toggled
		// before one sync.
		toggle(App.home(home, 0), R.id.chkExpoPlan, 0);
		toggle(App.home(home, 0), R.id.chkExpoPlan, 1);
		toggle(App.home(home, 3), R.id.chkItinerary, 2);
		sync(home);
		assertEquals("[{\"BoothID\": 1305}]", records(plan));
		assertEquals("[{\"SessionID\": 1}, {\"SessionID\": 3}]", records(itinerary));

		toggle(App.home(home, 0), R.id.chkExpoPlan, 1);
		sync(home);
		assertEquals("[]", records(plan));

		// With the refused session the sync leaves the service unchanged but the box stays
		// checked; once the setting is cleared, the next sync delivers the waiting change.
		CFunctions.setConfig(home, "ServiceSessionID", "expired");
		toggle(App.home(home, 0), R.id.chkExpoPlan, 4);
		sync(home);
		assertEquals("[]", records(plan));
		assertTrue(((CheckBox) App.row(App.list(App.home(home, 0)), 4).findViewById(R.id.chkExpoPlan)).isChecked());
		CFunctions.setConfig(home, "ServiceSessionID", "");
		sync(home);
		assertEquals("[{\"BoothID\": 2210}]", records(plan));
	}

	/**
	 * Cuts the answer from its first [ to its last ], e.g. {"Records": [{"BoothID": 1305}]} gives
	 * [{"BoothID": 1305}]; an answer with no [ throws.
	 */
	static String records(String call) throws Exception {
		String answer = App.ask(call);
		return answer.substring(answer.indexOf('['), answer.lastIndexOf(']') + 1);
	}

	@Test
	public void loginWithoutNetworkShowsTheNetworkError() throws Exception {
		// With no active network, picking Login shows the Network Error alert and starts no
		// activity.
		NavigationActivity home = App.launch();
		App.offline();
		App.menu(home, "Login");
		assertTrue(App.dialog("Network Error").startsWith("This feature requires network access"));
		assertNull(App.nextIntent());
	}
}
