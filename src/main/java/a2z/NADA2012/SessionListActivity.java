/*
 * Shows a list of sessions, narrowed by a date or track ID passed in the launching intent and by a
 * search keyword when the activity is started by a search action. onCreate reads both IDs, picks
 * the matching Session query and hands the result to SessionListAdapter. The options menu reads
 * the same ID fields: a filtered view offers a way back to all sessions, and an unfiltered one
 * offers the two filter screens.
 */
package a2z.NADA2012;

import a2z.NADA2012.Classes.Session;
import a2z.NADA2012.ListAdapters.SessionListAdapter;

import android.app.ListActivity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class SessionListActivity extends ListActivity {

		/**
		 * Stays "" unless a search started the activity, and is passed to every Session query.
		 */
		String keyword="";
		Integer sessionDateID = 0; 
		Integer trackID = 0; 

		@Override   
		  public void onCreate(Bundle savedInstanceState) {  
		      super.onCreate(savedInstanceState);   
			  setTitle("Schedule"); 		
			  try{      
				  // getInt returns 0 when the key is absent; if the intent has no extras at all,
				  // the call throws and the catch resets the ID to 0, which means unfiltered.
				  sessionDateID = getIntent().getExtras().getInt("SessionDateID"); 
				  if(sessionDateID > 0){
	     				setTitle("Schedule ("+getIntent().getExtras().getString("SessionDate")+")");
				  } 
			  } catch(Exception e){ 
				  sessionDateID = 0; 
			  }  
			  try{      
				  trackID = getIntent().getExtras().getInt("TrackID"); 
				  if(trackID > 0){
	     				setTitle("Schedule ("+getIntent().getExtras().getString("TrackName")+")");
				  } 
			  } catch(Exception e){ 
				  trackID = 0; 
			  }  
			Intent queryIntent = getIntent();
            String queryAction = queryIntent.getAction();
            
            if (Intent.ACTION_SEARCH.equals(queryAction)) {
            	keyword = queryIntent.getStringExtra(SearchManager.QUERY);
            }
            // The date filter is checked first, so an intent carrying both a positive date ID and
            // a positive track ID lists by date.
            if(sessionDateID > 0){
	  			 this.setListAdapter(new SessionListAdapter(this, R.layout.session_list_item, Session.getListBySessionDate(keyword,sessionDateID)));
            } 
            else if(trackID > 0){
            	this.setListAdapter(new SessionListAdapter(this, R.layout.session_list_item, Session.getListByTrack(keyword,trackID)));
            }
            else{
            	this.setListAdapter(new SessionListAdapter(this, R.layout.session_list_item, Session.getList(keyword)));
            }
		  }     
	
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			super.onCreateOptionsMenu(menu);
			menu.add("Home"); 
			// A filtered view gets a single item that clears the filter, and an unfiltered view
			// gets the two filter choices.
			if(sessionDateID > 0 || trackID > 0){
				menu.add("All Sessions");				
			} else{ 
				menu.add("Filter by Date");
				menu.add("Filter by Track");
			}
			return true;
		}    
		
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Items are matched by their title text, so these strings must stay identical to the
			// labels added in onCreateOptionsMenu.
			if(item.getTitle().equals("Home")){
				Intent myIntent = new Intent(getApplicationContext(), NavigationActivity.class);
		        startActivityForResult(myIntent, 0); 
			}else if(item.getTitle().equals("Filter by Date")){
				Intent myIntent = new Intent(getApplicationContext(), SessionDateListActivity.class);
		        startActivityForResult(myIntent, 0); 
			}else if(item.getTitle().equals("Filter by Track")){
				Intent myIntent = new Intent(getApplicationContext(), TrackListActivity.class);
		        startActivityForResult(myIntent, 0); 
			}else if(item.getTitle().equals("All Sessions")){
				// The new instance gets no extras, so both IDs fall back to 0 and the full list is
				// shown.
				Intent myIntent = new Intent(getApplicationContext(), SessionListActivity.class);
		        startActivityForResult(myIntent, 0); 
			}
			return true;
		}
	
 
}
