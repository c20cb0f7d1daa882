/*
 * Lists either the user's session itinerary or the exhibitor expo plan, chosen by the "Mode"
 * extra, with the expo plan as the fallback. The options menu offers Home and a switch to the
 * other mode. Switching starts a new PlannerActivity with the chosen Mode instead of changing this
 * screen's list.
 */
package a2z.NADA2012;

import a2z.NADA2012.Classes.Exhibitor;
import a2z.NADA2012.Classes.Session;
import a2z.NADA2012.ListAdapters.ExhibitorListAdapter;
import a2z.NADA2012.ListAdapters.SessionListAdapter;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class PlannerActivity extends ListActivity {

	String mode = "My Expo Plan";
	
	////////////// onCreate ///////////
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// If the intent has no extras, getExtras() returns null, the call throws, and the
			// catch falls back to the expo plan.
			mode = getIntent().getExtras().getString("Mode");	
    	}catch (Exception ex) { 
    		mode = "My Expo Plan";
    	}

		// Only the exact string "My Itinerary" shows sessions; any other Mode value shows the expo
		// plan.
		if (mode.compareTo("My Itinerary") == 0 ){
			setTitle("Planner (Itinerary)");
			setListAdapter(new SessionListAdapter(this, R.layout.session_list_item , Session.getItinerary()));
		}
		else {
			setTitle("Planner (Expo Plan)");
			setListAdapter(new ExhibitorListAdapter(this, R.layout.exhibtior_list_item , Exhibitor.getExpoPlan()));			
		}

	}
	

	///////////// onCreateOptionsMenu //////////////
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        
        menu.add("Home");
        // Toggle between Expo Plan and Itinerary
        if (mode.compareTo("My Expo Plan") == 0 ) {//My Itinerary
        	menu.add("My Itinerary");
            
        }
        else{//My Expo Plan
        	menu.add("My Expo Plan");
        }
        

        return true;
    }    
    public boolean onOptionsItemSelected(MenuItem item) {        
    	    		
    	if (item.getTitle().equals("Home")) 
    	{
			Intent myIntent = new Intent(getApplicationContext(), NavigationActivity.class);
			startActivityForResult(myIntent, 0);
		}
    	else if (item.getTitle().equals("My Itinerary")) 
         {
 			// The mode is switched by starting a new instance with the Mode extra; onCreate of
 			// that instance picks the adapter.
 			Intent myIntent = new Intent(getApplicationContext(), PlannerActivity.class);
 			myIntent.putExtra("Mode", "My Itinerary");
			startActivityForResult(myIntent, 0);
			
         }
    	else if (item.getTitle().equals("My Expo Plan")) 
         {
 			Intent myIntent = new Intent(getApplicationContext(), PlannerActivity.class);
 			myIntent.putExtra("Mode", "My Expo Plan");
			startActivityForResult(myIntent, 0);
			
         } 		
    	return true;
    }

}
