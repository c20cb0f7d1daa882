/*
 * Lists speakers, narrowed by a search keyword when the activity is launched with a search action;
 * otherwise Speaker.getList receives an empty keyword. The only menu entry, Home, opens
 * NavigationActivity.
 */
package a2z.NADA2012;

import a2z.NADA2012.Classes.Speaker;
import a2z.NADA2012.ListAdapters.SpeakerListAdapter;

import android.app.ListActivity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class SpeakerListActivity extends ListActivity {

		String keyword="";
		
		@Override   
		  public void onCreate(Bundle savedInstanceState) {  
		      super.onCreate(savedInstanceState);   
			  setTitle("Speakers"); 		
			  
			  Intent queryIntent = getIntent();
              String queryAction = queryIntent.getAction();
              // The query text arrives under SearchManager.QUERY only for ACTION_SEARCH intents,
              // so any other launch keeps the empty keyword.
              if (Intent.ACTION_SEARCH.equals(queryAction)) {
            	   keyword = queryIntent.getStringExtra(SearchManager.QUERY);
               } 
			  this.setListAdapter(new SpeakerListAdapter(this, R.layout.generic_list, Speaker.getList(keyword)));
		  }     
		
  
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			super.onCreateOptionsMenu(menu);
			menu.add("Home");
			return true;
		}    
		
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Items are matched by title text, and returning true marks every selection as
			// handled, including unmatched ones.
			if(item.getTitle().equals("Home")){
				Intent myIntent = new Intent(getApplicationContext(), NavigationActivity.class);
		        startActivityForResult(myIntent, 0); 
			}
			return true;
		}
	
 
}
