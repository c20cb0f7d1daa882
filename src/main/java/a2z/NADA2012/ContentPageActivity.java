/*
 * Builds its screen from two intent extras and offers a single Home menu item that starts
 * NavigationActivity.
 */
package a2z.NADA2012;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

/**
 * Shows the web page at the ContentUrl extra, titled with the PageTitle extra.
 */
public class ContentPageActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The starting intent must carry extras, since getExtras() returns null when it has none.
		Bundle extras = getIntent().getExtras();
		setTitle(extras.getString("PageTitle"));
		setContentView(R.layout.content_page);

		WebView webView = (WebView) findViewById(R.id.content_view);
		webView.loadUrl(extras.getString("ContentUrl"));
	}

	public boolean onCreateOptionsMenu (Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add("Home");
		return true;
	}

	public boolean onOptionsItemSelected (MenuItem item) {
		if (item.getTitle().equals("Home")) {
			Intent myIntent = new Intent(getApplicationContext(), NavigationActivity.class);
			// Request code 0 is passed but this activity is not finished, so it stays on the back
			// stack under the new Home.
			startActivityForResult(myIntent,0);
		}
		return true;
	}
}
