/*
 * Shows a screen titled "Sync" with no content view set; its only menu entry, Home, opens
 * NavigationActivity.
 */
package a2z.NADA2012;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class SyncActivity extends Activity {
		
		@Override   
		  public void onCreate(Bundle savedInstanceState) {  
		      super.onCreate(savedInstanceState);   
			  setTitle("Sync");		         
		  }     
		
 
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			super.onCreateOptionsMenu(menu);
			menu.add("Home");
			return true;
		}    
		
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// The menu item is identified by title text, and any other item is still reported as
			// handled because the method returns true.
			if(item.getTitle().equals("Home")){
				Intent myIntent = new Intent(getApplicationContext(), NavigationActivity.class);
		        startActivityForResult(myIntent, 0); 
			}
			return true;
		} 
	
	
}
