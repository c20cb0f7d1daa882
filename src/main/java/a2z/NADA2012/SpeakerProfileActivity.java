/*
 * Shows one speaker's profile, chosen by the SpeakerID extra, followed by a table of that
 * speaker's sessions. Title, company and profile text each appear only when non-empty, and their
 * views are hidden otherwise. Each session becomes a clickable row that opens
 * SessionDetailActivity with that session's ID, and a thin grey rule is drawn between rows.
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

public class SpeakerProfileActivity extends Activity {

	Speaker speaker = null;
	@Override   
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);  
	    setTitle("Speaker Profile");
		      
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras; if it has extras but no SpeakerID key, getInt
		// yields 0.
		Integer speakerID = extras.getInt("SpeakerID");
		speaker = new Speaker(speakerID);
	    this.setContentView(R.layout.speaker_profile);
	    TextView tvSpeakerName  = (TextView) findViewById(R.id.speaker_profile_speakerName);   
	    tvSpeakerName.setText(speaker.FirstName()+" "+speaker.LastName()); 
	    
	    // Comparing against "" returns the string's length, so the test is true exactly when the
	    // title is non-empty, e.g. "CEO" gives 3.
	    if(speaker.Title().compareToIgnoreCase("") >0){
		    TextView tvSpeakerTitle = (TextView) findViewById(R.id.speaker_profile_title);   
		    tvSpeakerTitle.setText(speaker.Title()); 
	    } else{
	    	findViewById(R.id.speaker_profile_title).setVisibility(View.GONE);
	    }
	    if(speaker.Company().compareToIgnoreCase("") >0){
		    TextView tvSpeakerCompany = (TextView) findViewById(R.id.speaker_profile_company);   
		    tvSpeakerCompany.setText(speaker.Company()); 
	    } else{
	    	findViewById(R.id.speaker_profile_company).setVisibility(View.GONE);
	    }
	    if(speaker.Profile().compareToIgnoreCase("") >0){
		    TextView tvSpeakerProfile = (TextView) findViewById(R.id.speaker_profile_speakerProfile);   
		    tvSpeakerProfile.setText(speaker.Profile());
	    } else{
	    	findViewById(R.id.speaker_profile_speakerProfile).setVisibility(View.GONE);
	    	// The profile label is hidden together with its text so that no heading stands alone.
	    	findViewById(R.id.speaker_profile_speakerProfileLabel).setVisibility(View.GONE);
	    }

	    View ruler;
  		TableLayout tlSpeakerSession = (TableLayout) findViewById(R.id.speaker_profile_speakerSession); 
		ArrayList<Session> lstSession = Session.getListBySpeaker(speakerID);
	    if(lstSession.size()>0){
			for(Integer item=0;item<lstSession.size();item++){
				// Declared final so the click listener below can capture this iteration's session.
				final Session session = lstSession.get(item);
			    TableRow trSession = new TableRow(this);
			    trSession.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
			    TextView tvSession = new TextView(this);
			    tvSession.setText(session.Title()); 
			    tvSession.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT)); 
		        // The height is in pixels, so rows are 48 pixels tall whatever the screen density.
		        tvSession.setHeight(48);    	
		        tvSession.setPadding(5, 5, 5, 5);  
		        tvSession.setTextColor(Color.BLACK);
			    trSession.addView(tvSession); 
			    trSession.setOnClickListener(new View.OnClickListener() {             
					@Override             
					public void onClick(View v) {                
						Intent myIntent = new Intent(getBaseContext(), SessionDetailActivity.class);    
		    		    myIntent.putExtra("SessionID", session.SessionID()); 
		    		    startActivityForResult(myIntent, 0);   
					}
				});
 
				tlSpeakerSession.addView(trSession, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
				// Rules go only between rows: with 3 sessions, items 0 and 1 get a rule and item 2
				// does not, which gives 2 rules.
				if(item < lstSession.size()-1){
		  	    	ruler=new View(this);
		  	    	// Opaque light grey in ARGB form, with alpha FF.
		  	    	ruler.setBackgroundColor(0xFFC0C0C0);
		  	    	// The rule fills the table's width and is 2 pixels high.
		  	    	tlSpeakerSession.addView(ruler,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,2));
				}
			}
	    } else{
	    	// With no sessions the table stays empty and its heading is hidden.
	    	findViewById(R.id.speaker_profile_speakerSessionLabel).setVisibility(View.GONE);
	    }
	  } 

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add("Home");
		return true;
	}    
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getTitle().equals("Home")){
			Intent myIntent = new Intent(getApplicationContext(), NavigationActivity.class);
	        startActivityForResult(myIntent, 0); 
		}
		return true;
	}

}
