/*
 * Shows exhibitors, filtered by product category, by subcategory or by a search keyword. onCreate
 * reads the optional ProdCatID and SubProdCatID extras and the search query, picks one Exhibitor
 * list query and binds the result to ExhibitorListAdapter. The same IDs decide the extra menu
 * item: All Exhibitors when a filter is active, otherwise Filter by Category.
 */
package a2z.NADA2012;

import a2z.NADA2012.Classes.Exhibitor;
import a2z.NADA2012.ListAdapters.ExhibitorListAdapter;

import android.app.ListActivity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

public class ExhibitorListActivity extends ListActivity {

	private ArrayList<Exhibitor> exhibitorList;
    /**
     * Stays empty unless the activity was started with ACTION_SEARCH.
     */
    String keyword = "";
	Integer prodCatID=0;
	Integer subProdCatID=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   
	   this.setTitle("Exhibitors");
		
       
	   Bundle extras = getIntent().getExtras();
       // A null extras bundle throws here and is caught, leaving the ID at 0. If the ID is set but
       // its name extra is absent, getString returns null, toString throws and the ID is reset to
       // 0; for example, ProdCatID 5 without ProdCatName drops the filter.
       try {
    	   prodCatID = extras.getInt("ProdCatID");
    	   if (prodCatID > 0 ) {
    		   this.setTitle("Exhibitors" + " (" + extras.getString("ProdCatName").toString() + ")" );    		   
    	   }
       }             
       catch (Exception e) {
    	   prodCatID = 0;
       }   
       
       try {
    	   subProdCatID = extras.getInt("SubProdCatID");
    	   if (subProdCatID > 0 ) {
    		   this.setTitle("Exhibitors" + " (" + extras.getString("SubProdCatName").toString() + ")" );    		   
    	   }
       }             
       catch (Exception e) {
    	   subProdCatID = 0;
       }         
       

	   Intent queryIntent = getIntent();
	   String queryAction = queryIntent.getAction();
	   if (Intent.ACTION_SEARCH.equals(queryAction)) {
		  keyword = queryIntent.getStringExtra(SearchManager.QUERY);						
					     	 
	   }
      
       // Product category takes precedence over subcategory, and the keyword is used only when
       // both IDs are 0.
       if (prodCatID > 0 ) {
    	   exhibitorList = Exhibitor.getListByProductCategory(prodCatID);
       }
       else if (subProdCatID > 0 ) {
    	   exhibitorList = Exhibitor.getListBySubProductCategory(subProdCatID);
       }
       else {
    	   exhibitorList =  Exhibitor.getList(keyword);
       }
       
       setListAdapter(new ExhibitorListAdapter(this, R.layout.exhibtior_list_item, exhibitorList));

	}
	   
	public boolean onCreateOptionsMenu (Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add("Home");
		
		if (prodCatID > 0 || subProdCatID > 0) {
			menu.add("All Exhibitors");
		}
		else {
			menu.add("Filter by Category");			
		}

		return true;

	}

	public boolean onOptionsItemSelected (MenuItem item) {

		if (item.getTitle().equals("Home")) {
			Intent myIntent = new Intent(getBaseContext(), NavigationActivity.class);
			startActivity(myIntent);
		}
		else if (item.getTitle().equals("Filter by Category")) {
			Intent myIntent = new Intent(getBaseContext(), ExhibitorCategoryListActivity.class);
			startActivity(myIntent);
		}
		else if (item.getTitle().equals("All Exhibitors")) {
			// Started without extras or a search action, so the new instance takes the keyword
			// branch with an empty keyword.
			Intent myIntent = new Intent(getBaseContext(), ExhibitorListActivity.class);
			startActivity(myIntent);
		}
		
		return true;
		
	}		   
}
