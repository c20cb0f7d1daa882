/*
 * Shows one session chosen by the "SessionID" extra: its title, room, date, time, description and
 * a table of its speakers. Each of these views is hidden when its value is empty. Each speaker row
 * opens that speaker's profile. The session loaded in onCreate is kept in a field that the menu
 * methods read, so onCreate must run before the menu is built or used.
 */
package a2z.NADA2012;

import a2z.NADA2012.Classes.Session;
import a2z.NADA2012.Classes.Speaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class SessionDetailActivity extends Activity {
		
	/**
	 * Set in onCreate and read by both menu methods to show and change the itinerary state.
	 */
	Session session = null;
	
	////////////////////// onCreate ///////////////////
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("Session Details");
		Bundle extras = getIntent().getExtras();
		// Bundle.getInt returns 0 when the key is missing, so a session is then built from ID 0.
		Integer sessionID = extras.getInt("SessionID");		
		
		session = new Session(sessionID);
		
		
		
		setContentView(R.layout.session_detail);
		
		//set title
		TextView tvSessionName = (TextView)findViewById(R.id.session_detail_title);
		tvSessionName.setText(session.Title());

		//set room number
			if (session.RoomNumber().compareToIgnoreCase("") > 0 ){
			// Reached only for a non-empty room: comparing a string with "" returns its length,
			// e.g. "12A" gives 3, while "" gives 0 and the view is hidden.
			TextView tvRoomNumber = (TextView)findViewById(R.id.session_detail_roomNumber);
			tvRoomNumber.setText("Room: " + session.RoomNumber());
		} else findViewById(R.id.session_detail_roomNumber).setVisibility(View.GONE);
		

		//set date
		if ( session.Date().compareToIgnoreCase("") > 0) {
			TextView tvSessionDate = (TextView)findViewById(R.id.session_detail_date);
			tvSessionDate.setText(session.Date());
			
		} else findViewById(R.id.session_detail_date).setVisibility(View.GONE);
		
		//set time
		if ( session.StartTime().compareToIgnoreCase("") > 0) {
			TextView tvSessionTime = (TextView)findViewById(R.id.session_detail_time);
			// Only the start time is checked, and the text is shown as "start - end".
			tvSessionTime.setText(session.StartTime() + " - " + session.EndTime());
		} else 
			findViewById(R.id.session_detail_time).setVisibility(View.GONE);
		
		//set description
		if ( session.Description().compareToIgnoreCase("") > 0) {
			TextView tvSessionDescription = (TextView)findViewById(R.id.session_detail_description);
			tvSessionDescription.setText(session.Description());
		}else {
			findViewById(R.id.session_detail_description).setVisibility(View.GONE);
			// The label is hidden as well, so no heading shows without a description under it.
			findViewById(R.id.session_detail_descriptionLabel).setVisibility(View.GONE);
		}

		
		//list the speakers of this session
		ArrayList<Speaker> lstSpeaker = Speaker.getListBySession(sessionID);
		// With no speakers the whole speaker table is hidden.
		if (lstSpeaker.size() > 0 ) {
			
			TableLayout tlSessionSpeaker  = (TableLayout)findViewById(R.id.session_detail_sessionSpeakers);		
			for (Integer i = 0; i < lstSpeaker.size(); i++) {

				// create row for each speaker
				final Speaker speaker = lstSpeaker.get(i);
				TableRow trSpeaker = new TableRow(this);
				trSpeaker.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
		
				// set speaker name
				TextView tvSpeaker  = new TextView(this);
				// Names are shown as last name then first name.
				tvSpeaker.setText(speaker.LastName() + " " + speaker.FirstName());
				tvSpeaker.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
				// setHeight takes pixels, so each row is 48 pixels tall on any screen density.
				tvSpeaker.setHeight(48);
				tvSpeaker.setPadding(5, 5, 5, 5);
				tvSpeaker.setTextColor(Color.BLACK);			
				trSpeaker.addView(tvSpeaker);

				//bind event to row
				trSpeaker.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						
						// The listener captures this iteration's final speaker, so each row opens
						// its own profile.
						Intent myIntent = new Intent(getBaseContext(),SpeakerProfileActivity.class);
						myIntent.putExtra("SpeakerID", speaker.SpeakerID());
						startActivityForResult(myIntent, 0);
						
					}
				});
				
				//Add row to the table
				tlSessionSpeaker.addView(trSpeaker, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
			
				//Add separator
				if (i < (lstSpeaker.size() - 1 )) {
					// A separator goes only between rows: with 3 speakers, rows 0 and 1 get a
					// 2-pixel gray line and the last row gets none.
					View vSeparator = new View(this); 
					vSeparator.setBackgroundColor(0xFFc0c0c0);
					tlSessionSpeaker.addView(vSeparator , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,2));
				}
			}
			
							
		}else findViewById(R.id.session_detail_sessionSpeakers).setVisibility(View.GONE);
		
		
	}

	
	//////////////// onCreateOptionsMenu ////////////////////
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

        menu.add("Home");
		// The menu label shows the current state, so the same item either adds or removes.
		if (session.IsFavorite()) {
			menu.add("Remove to Favorite");
		} else {
			menu.add("Add to Favorite");
		}		
		
		return true;
	}

    public boolean onOptionsItemSelected(MenuItem item) {
    	if (item.getTitle().equals("Home")) 
    	{
    		Intent myIntent = new Intent(getApplicationContext(), NavigationActivity.class);
			startActivityForResult(myIntent, 0);
    	}
    	else if (item.getTitle().equals("Remove to Favorite")) {
    		// After the change the title is swapped, so the next tap does the opposite; titles are
    		// matched as exact strings.
    		session.removeFromItinerary();
    		item.setTitle("Add to Favorite");
    	}else if (item.getTitle().equals("Add to Favorite")) {
    		session.addToItinerary();
    		item.setTitle("Remove to Favorite");
    	}
		return true;
    }
	
}
