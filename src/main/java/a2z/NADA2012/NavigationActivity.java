/*
 * Shows the app's main menu as a list built from Navigation.getList() and opens the screen that
 * matches a tapped row's NavID. The options menu offers Sync plus either Login or Logout, chosen
 * from the stored "ContactID" config value when the menu is built. Screens that load online
 * content (local info, buzz, twitter) check connectivity first and show a network error instead of
 * opening. ShowMap counts the maps to decide between a map list and a single floorplan.
 */
package a2z.NADA2012;

import a2z.NADA2012.Classes.CFunctions;
import a2z.NADA2012.Classes.Map;
import a2z.NADA2012.Classes.Navigation;
import a2z.NADA2012.ListAdapters.NavigationAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class NavigationActivity extends Activity implements AdapterView.OnItemClickListener{
	
	//instances of classes
	private ArrayList<Navigation> NavigationList ; 
	
	//////////////// onCreate //////////////////
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.navigation);
		
		//set adapter for navigation list
		NavigationList = Navigation.getList();
		ListView navigation = (ListView)findViewById(R.id.navigation_list);
		navigation.setAdapter(new NavigationAdapter(this,NavigationList));
		navigation.setOnItemClickListener(this);
		
	}

	//////////////// onItemClick ////////////////
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
		// The switch uses the item's NavID, not its position, so reordering the list does not
		// change which screen a row opens; an ID outside 1 to 10 does nothing.
		switch (NavigationList.get(position).NavID()) {
		case 1://exhibitors
			ShowExhibitorList();
			break;
		case 2://maps
			ShowMap();
			break;
		case 3://planner
			ShowPlanner();
			break;
		case 4://schedule
			ShowSession();
			break;
		case 5://speakers
			ShowSpeakerList();			
			break;
		case 6://tracks
			ShowTrackList();
			break;
		case 7://local info
			ShowLocalInfo();
			break;
		case 8://event info
			ShowEventInfo();
			break;

			
		case 9://buzz
			ShowBuzzList();
			break;
			

		case 10://twitter
			ShowTwitterFeed();			
			break;
			
		}	
	}

	//////////////// onCreateOptionsMenu ////////////////
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add("Sync");
        // A ContactID of "0" means no one is logged in, so Login is offered; any other value
        // offers Logout.
        if (CFunctions.getConfig(getBaseContext() , "ContactID").compareTo("0") == 0 )//Login
        	menu.add("Login");
        else
        	menu.add("Logout");
        

        return true;
    }    
    public boolean onOptionsItemSelected(MenuItem item) {        
    	
    	// Items are matched by their title text, so these literals must equal the ones added in
    	// onCreateOptionsMenu.
    	if (item.getTitle().equals("Sync")) {
    		if ( CFunctions.IsInternetAvailable(this))
    			CFunctions.SyncDatabase(this);			
    		else CFunctions.ShowNetworkError(this);
    	}else if (item.getTitle().equals("Login")) {
    		// Login needs the network, so without a connection the login screen is not opened.
    		if ( CFunctions.IsInternetAvailable(this)) {
    			Intent myIntent = new Intent(getBaseContext(), LoginActivity.class);
    			startActivityForResult(myIntent, 0);
    		} else CFunctions.ShowNetworkError(this);    	    	    		
    			
    	}else if (item.getTitle().equals("Logout")) {
			CFunctions.Logout(getBaseContext());
			// After logging out, a new NavigationActivity is started so its options menu is built
			// again and now shows Login.
			Intent myIntent = new Intent(getBaseContext(), NavigationActivity.class);
			startActivityForResult(myIntent, 0);
    	}    	
    		
    	return true;
    }
    
    
	/////////////////////////////////////////////
    /////// Event Handlers /////////////////////
	/////////////////////////////////////////////
	public void ShowExhibitorList(){

        Intent myIntent = new Intent(this,ExhibitorListActivity.class);
        startActivity(myIntent);
		
	}
	public void ShowMap(){
		//check if multiple maps
		ArrayList<Map> lstMapList = Map.getList();
		
		// With no map or more than one the user picks from a list. A single map opens
		// directly.
		if (lstMapList.size() != 1){
			Intent myIntent = new Intent(this,MapListActivity.class);
			startActivity(myIntent);
		} else {
			Intent myIntent = new Intent(this,FloorplanActivity.class);
			// Passes the only map's MapID so the floorplan screen opens that map without a list
			// step.
			myIntent.putExtra("MapID", lstMapList.get(0).MapID());
			startActivity(myIntent);
		}		
		
	}
	public void ShowPlanner(){
		Intent myIntent = new Intent(this,PlannerActivity.class);
		startActivity(myIntent);
		
	}
	public void ShowSession(){
		Intent myIntent = new Intent(this,SessionListActivity.class);
		startActivity(myIntent);		
	}
	public void ShowSpeakerList(){
		Intent myIntent = new Intent(this,SpeakerListActivity.class);
		startActivity(myIntent);
		
	}
	public void ShowTrackList() {
		Intent myIntent = new Intent(this,TrackListActivity.class);
		startActivity(myIntent);
		
	}
	public void ShowLocalInfo(){

		if ( CFunctions.IsInternetAvailable(this)) {
			Intent myIntent = new Intent(this,ContentPageActivity.class);
			// The page URL and title come from config values and are passed to the generic content
			// page as extras.
			myIntent.putExtra("ContentUrl", CFunctions.getConfig(this, "LocalInfoUrl"));
			myIntent.putExtra("PageTitle", CFunctions.getConfig(this, "LocalInfoTitle"));
			startActivity(myIntent);
		} else CFunctions.ShowNetworkError(this);
		
	}	
	public void ShowEventInfo(){
		Intent myIntent = new Intent(this,EventInfoActivity.class);
		startActivity(myIntent);
		
	}
	public void ShowLogin(){
		Intent myIntent = new Intent(this,LoginActivity.class);
		startActivity(myIntent);
		
	}	
	public void ShowSync() {
		Intent myIntent = new Intent(this,SyncActivity.class);
		startActivity(myIntent);
		
	}
	public void ShowBuzzList() {
		// Buzz and the twitter feed need a connection, so each one checks it before its screen
		// starts.
		if ( CFunctions.IsInternetAvailable(this)) {
			Intent myIntent = new Intent(this,BuzzListActivity.class);
			startActivity(myIntent);
		} else CFunctions.ShowNetworkError(this);
		
	}
	public void ShowTwitterFeed() {
		if ( CFunctions.IsInternetAvailable(this)) {
			Intent myIntent = new Intent(this,TwitterFeedActivity.class);
			startActivity(myIntent);
		} else CFunctions.ShowNetworkError(this);
		
	}
}
