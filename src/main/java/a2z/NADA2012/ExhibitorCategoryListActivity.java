/*
 * Lists exhibitor categories from ExhibitorCategory.getList() through ExhibitorCategoryListAdapter
 * with the generic_list row layout; the only menu item, Home, opens NavigationActivity.
 */
package a2z.NADA2012;

import a2z.NADA2012.Classes.ExhibitorCategory;
import a2z.NADA2012.ListAdapters.ExhibitorCategoryListAdapter;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class ExhibitorCategoryListActivity extends ListActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setTitle("Exhibitor Category");
	    // The category list is loaded on the UI thread once, when the screen is created.
	    setListAdapter(new ExhibitorCategoryListAdapter(this, R.layout.generic_list, ExhibitorCategory.getList()));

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
