/*
 * Lists the available maps from Map.getList() with MapListAdapter on the generic_list layout, and
 * offers a Home menu item that opens NavigationActivity.
 */
package a2z.NADA2012;

import a2z.NADA2012.Classes.Map;
import a2z.NADA2012.ListAdapters.MapListAdapter;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class MapListActivity extends ListActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);

	   this.setTitle("Maps");
		
       // The map list is loaded on the UI thread once, when the screen is created.
       setListAdapter(new MapListAdapter(this, R.layout.generic_list, Map.getList()));
	}
	   
	public boolean onCreateOptionsMenu (Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add("Home");
		return true;

	}

	public boolean onOptionsItemSelected (MenuItem item) {

		if (item.getTitle().equals("Home")) {
			Intent myIntent = new Intent(getApplicationContext(), NavigationActivity.class);
			startActivityForResult(myIntent,0);				
		}

		return true;

	}		   

}
