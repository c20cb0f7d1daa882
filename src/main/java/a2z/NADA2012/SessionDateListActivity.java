/*
 * Lists the session dates from SessionDate.getList() through SessionDateListAdapter. The options
 * menu has a single Home item that starts the navigation screen again.
 */
package a2z.NADA2012;

import a2z.NADA2012.Classes.SessionDate;
import a2z.NADA2012.ListAdapters.SessionDateListAdapter;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class SessionDateListActivity extends ListActivity {
		
	////////////// onCreate ///////////
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("Session Dates");
		setListAdapter(new SessionDateListAdapter(this, R.layout.generic_list , SessionDate.getList()));	

	}
	
	///////////// onCreateOptionsMenu //////////////
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add("Home");
        return true;
    }    
    public boolean onOptionsItemSelected(MenuItem item) {        
    	    		
    	// The item is matched by its title, so this must equal the "Home" string added above.
    	if (item.getTitle().equals("Home")) 
    	{
			Intent myIntent = new Intent(getApplicationContext(), NavigationActivity.class);
			startActivityForResult(myIntent, 0);
		}
    	return true;
    }

}
