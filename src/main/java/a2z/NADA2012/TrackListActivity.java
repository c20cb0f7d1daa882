/*
 * Lists every track through TrackListAdapter using the generic_list row layout, and offers a Home
 * menu entry back to NavigationActivity. The session list's "Filter by Track" entry opens this
 * screen.
 */
package a2z.NADA2012;

import a2z.NADA2012.Classes.Track;
import a2z.NADA2012.ListAdapters.TrackListAdapter;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class TrackListActivity extends ListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setTitle("Tracks");
        // Track.getList takes no keyword, so unlike the session and speaker lists, this list is
        // never narrowed by a search.
        this.setListAdapter(new TrackListAdapter(this,R.layout.generic_list, Track.getList()));    
    } 
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add("Home");
		return true;
	}    
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Selections are matched by title, so this string must equal the label added in
		// onCreateOptionsMenu.
		if(item.getTitle().equals("Home")){
			Intent myIntent = new Intent(getApplicationContext(), NavigationActivity.class);
	        startActivityForResult(myIntent, 0); 
		}
		return true;
	}

}
