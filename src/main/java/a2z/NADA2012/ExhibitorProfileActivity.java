/*
 * Shows one exhibitor's profile, loaded by the BoothID extra. Each optional field is either shown
 * or hidden, with its label where it has one, when empty; phone, email and URL also get tap
 * actions. The map button and the Map It menu item both open FloorplanActivity with the
 * exhibitor's MapItBoothID and MapID. The menu also toggles the favorite state through
 * addToExpoPlan and removeFromExpoPlan.
 */
package a2z.NADA2012;

import a2z.NADA2012.Classes.Exhibitor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class ExhibitorProfileActivity extends Activity {
 	/**
 	 * Set in onCreate and read later by the click listeners and both menu methods, which use it
 	 * without a null check.
 	 */
 	Exhibitor exhibitor = null;
 	@Override
 	public void onCreate (Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		
 		this.setTitle("Exhibitor Profile");
 		
 		Bundle extras = getIntent().getExtras();
 		// A missing BoothID key yields 0; a null extras bundle throws NullPointerException here.
 		int boothID = extras.getInt("BoothID");
 		
 		// Built before setContentView; every field shown below is read from it.
 		exhibitor = new Exhibitor(boothID);
 		
		this.setContentView(R.layout.exhibitor_profile);

		TextView tvExhibitorName = (TextView) findViewById(R.id.exhibitor_profile_exhibitorName);
		tvExhibitorName.setText(exhibitor.ExhibitorName());		
		
		// compareToIgnoreCase against an empty string returns the other string's length, so the
		// test is true for any non-empty value ("abc" gives 3). A null value would throw.
		if (exhibitor.Profile().compareToIgnoreCase("") > 0 ) {
			TextView tvExhibitorProfile = (TextView) findViewById(R.id.exhibitor_profile_exhibitorProfile);
			tvExhibitorProfile.setText(exhibitor.Profile());
		}
		else  {
			findViewById(R.id.exhibitor_profile_exhibitorProfile).setVisibility(View.GONE);			
			findViewById(R.id.exhibitor_profile_exhibitorProfileLabel).setVisibility(View.GONE);			
		}		
		
		if (exhibitor.BoothLabel().compareToIgnoreCase("") > 0 ) {
			TextView tvBoothLabel = (TextView) findViewById(R.id.exhibitor_profile_boothLabel);
			tvBoothLabel.setText("Booth: " + exhibitor.BoothLabel());
		}
		else  {
			findViewById(R.id.exhibitor_profile_boothLabel).setVisibility(View.GONE);		
		}		
		
		if (exhibitor.Phone().compareToIgnoreCase("") > 0 ) {
			TextView tvPhone = (TextView) findViewById(R.id.exhibitor_profile_phone);
			tvPhone.setText(exhibitor.Phone());
			tvPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent myIntent = new Intent(Intent.ACTION_DIAL);
					// A + is put in front of the stored number, so 12345 is dialed as tel:+12345.
					myIntent.setData(Uri.parse("tel:+" + exhibitor.Phone()));
					startActivity(myIntent);
				}
			});			
		}
		else  {
			findViewById(R.id.exhibitor_profile_phone).setVisibility(View.GONE);			
		}		
		
		// The case-sensitive compareTo gives the same result here, because the empty argument
		// makes any non-empty value compare greater.
		if (exhibitor.Email().compareTo("") > 0 ) {
			TextView tvEmail = (TextView) findViewById(R.id.exhibitor_profile_email);
			tvEmail.setText(exhibitor.Email());
			tvEmail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					  Intent myIntent = new Intent(Intent.ACTION_SEND);
					  myIntent.setType("plain/text");
					  // EXTRA_EMAIL takes an array of addresses, so the single address is wrapped
					  // in a one-element array.
					  myIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { exhibitor.Email() });
					  startActivity(myIntent);
				}
			});			
		}
		else  {
			findViewById(R.id.exhibitor_profile_email).setVisibility(View.GONE);			
		}		

		if (exhibitor.Url().compareTo("") > 0 ) {
			TextView tvUrl = (TextView) findViewById(R.id.exhibitor_profile_url);
			tvUrl.setText(exhibitor.Url());
			tvUrl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					  Intent myIntent = new Intent(Intent.ACTION_VIEW);
					  myIntent.setData(Uri.parse(exhibitor.Url()));
					  startActivity(myIntent);
				}
			});			
		}
		else  {
			findViewById(R.id.exhibitor_profile_url).setVisibility(View.GONE);			
		}		

		if (exhibitor.Category().compareToIgnoreCase("") > 0 ) {
		TextView tvCategory = (TextView) findViewById(R.id.exhibitor_profile_exhibitorCategory);
			tvCategory.setText(exhibitor.Category());
		}
		else  {
			findViewById(R.id.exhibitor_profile_exhibitorCategory).setVisibility(View.GONE);			
			findViewById(R.id.exhibitor_profile_exhibitorCategoryLabel).setVisibility(View.GONE);			
		}		
		
			// Wired up whatever the field values are; the floor plan screen uses MapID to pick its
			// image and MapItBoothID to pick the booth.
			ImageButton mapIt = (ImageButton) findViewById(R.id.exhibitor_profile_mapIt);
			mapIt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent myIntent = new Intent(getApplicationContext(), FloorplanActivity.class);
					myIntent.putExtra("MapItBoothID", exhibitor.MapItBoothID());
					myIntent.putExtra("MapID", exhibitor.MapID());
					startActivity(myIntent);
				}
			});			
 	}
 	
	public boolean onCreateOptionsMenu (Menu menu) {
		super.onCreateOptionsMenu(menu);		
		menu.add("Home");
		// The starting label reflects the favorite state at the time the menu is built.
		if (exhibitor.IsFavorite()) {
			menu.add("Remove from Favorite");
		}
		else {		
			menu.add("Add to Favorite");
		}
		menu.add("Map It");
		return true;

	}

	public boolean onOptionsItemSelected (MenuItem item) {

		if (item.getTitle().equals("Home")) {
			Intent myIntent = new Intent(getApplicationContext(), NavigationActivity.class);
			startActivity(myIntent);				
		}
		else if (item.getTitle().equals("Map It")) {
			Intent myIntent = new Intent(getApplicationContext(), FloorplanActivity.class);
			myIntent.putExtra("MapItBoothID", exhibitor.MapItBoothID());
			myIntent.putExtra("MapID", exhibitor.MapID());
			startActivity(myIntent);				
		}
		else if (item.getTitle().equals("Remove from Favorite")) {
			// Renaming the item after each toggle makes the next tap take the opposite branch, so
			// the label stays in step with the saved state.
			exhibitor.removeFromExpoPlan();
			item.setTitle("Add to Favorite");
		}
		else if (item.getTitle().equals("Add to Favorite")) {		
			exhibitor.addToExpoPlan();
			item.setTitle("Remove from Favorite");
		}

		return true;

	}		  
}
