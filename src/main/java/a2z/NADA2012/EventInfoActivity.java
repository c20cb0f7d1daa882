/*
 * Displays the event information text read from the EventInfo config key in the event_info layout,
 * with a Home menu item that opens NavigationActivity.
 */
package a2z.NADA2012;

import a2z.NADA2012.Classes.CFunctions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class EventInfoActivity extends Activity {
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		this.setTitle("Event Info");
		this.setContentView(R.layout.event_info);
		TextView tvEventInfo = (TextView)findViewById(R.id.event_info_text);
		tvEventInfo.setText(CFunctions.getConfig(this,"EventInfo"));
	}
	
	public boolean onCreateOptionsMenu (Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add("Home");
		return true;

	}

	public boolean onOptionsItemSelected (MenuItem item) {

		// Matched by title, so this must equal the text added in onCreateOptionsMenu.
		if (item.getTitle().equals("Home")) {
			Intent myIntent = new Intent(getApplicationContext(), NavigationActivity.class);
			startActivityForResult(myIntent,0);				
		}

		return true;

	}		
	
}
