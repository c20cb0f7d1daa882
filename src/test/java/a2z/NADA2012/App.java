package a2z.NADA2012;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app as a user does: from the launcher, through rows, buttons and menus, with the
 * expo service stand-in (stubs/expo_service.py) on the port that the a2zExpoServiceUrl property
 * names.
 */
public final class App {

	public static void startService() throws Exception {
		int port = URI.create(System.getProperty("a2zExpoServiceUrl")).getPort();
		if (listening(port))
			return;
		Process service = new ProcessBuilder("python3", "stubs/expo_service.py", String.valueOf(port))
				.redirectErrorStream(true).redirectOutput(new File("target/expo_service.log")).start();
		Runtime.getRuntime().addShutdownHook(new Thread(service::destroy));
		for (int i = 0; i < 100 && !listening(port); i++)
			Thread.sleep(100);
	}

	private static boolean listening(int port) {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Asks the stand-in directly, in a session of its own; returns the JSON after the byte-order mark. */
	public static String ask(String call) throws Exception {
		String service = System.getProperty("a2zExpoServiceUrl");
		String session = new JSONObject(get(service + "/getSession/test/test/test")).getJSONObject("a2zRootNode").getString("SessionID");
		return get(service + "/" + call.replace("{session}", session));
	}

	private static String get(String url) throws Exception {
		try (InputStream body = new URL(url).openStream()) {
			return new String(body.readAllBytes(), StandardCharsets.UTF_8).substring(1);
		}
	}

	public static Application application() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the launcher activity and returns Home once the splash has opened it. */
	public static NavigationActivity launch() throws Exception {
		Intent launcher = application().getPackageManager().getLaunchIntentForPackage(application().getPackageName());
		start(launcher);
		return next();
	}

	public static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity that the app asked for last. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next() throws Exception {
		Intent intent = waitFor(() -> shadowOf(application()).getNextStartedActivity());
		return (T) start(intent);
	}

	public static Intent nextIntent() {
		idle();
		return shadowOf(application()).getNextStartedActivity();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the value is there (background tasks post their results to it). */
	public static <T> T waitFor(Supplier<T> value) throws Exception {
		for (int i = 0; i < 300; i++) {
			idle();
			T result = value.get();
			if (result != null && !Boolean.FALSE.equals(result))
				return result;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** Waits for the dialog with this title and returns its message. */
	public static String dialog(String title) throws Exception {
		AlertDialog dialog = waitFor(() -> {
			AlertDialog latest = (AlertDialog) ShadowDialog.getLatestDialog();
			return latest != null && latest.isShowing() && title.equals(shadowOf(latest).getTitle().toString()) ? latest : null;
		});
		return shadowOf(dialog).getMessage().toString();
	}

	public static void clickOk() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Builds the activity's options menu and picks the item with this title. */
	public static void menu(Activity activity, String title) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		MenuItem item = menu.findMenuItem(title);
		if (item == null)
			throw new AssertionError("no menu item " + title);
		activity.onOptionsItemSelected(item);
	}

	public static boolean hasMenu(Activity activity, String title) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		return menu.findMenuItem(title) != null;
	}

	public static ListView list(Activity activity) {
		return (ListView) activity.findViewById(android.R.id.list);
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The texts of one view in each row of the screen's list. */
	public static List<String> texts(Activity activity, int id) {
		ListView list = list(activity);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++)
			texts.add(text(row(list, i), id));
		return texts;
	}

	/** Taps a row of the screen's list and starts what it opens. */
	public static <T extends Activity> T open(Activity activity, int position) throws Exception {
		row(list(activity), position).performClick();
		return next();
	}

	/** Picks a Home row and starts what it opens. */
	public static <T extends Activity> T home(NavigationActivity home, int position) throws Exception {
		((ListView) home.findViewById(R.id.navigation_list)).performItemClick(null, position, 0);
		return next();
	}

	public static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	public static void offline() {
		ConnectivityManager connectivity = (ConnectivityManager) application().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}
}
