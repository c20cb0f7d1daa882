package a2z.NADA2012;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * README's start: brings up the expo service stand-in, launches the app's launcher activity under
 * Robolectric and prints the rows of Home once the app reaches it. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		App.startService();
		NavigationActivity home = App.launch();
		ListView rows = (ListView) home.findViewById(R.id.navigation_list);
		System.out.println("Home:");
		for (int i = 0; i < rows.getCount(); i++)
			System.out.println("  " + StartTest.rowName(rows, i));
	}
}
