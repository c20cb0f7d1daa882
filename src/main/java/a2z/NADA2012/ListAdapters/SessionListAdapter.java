/*
 * Binds each session row to its title, room, date, time range and an itinerary checkbox, and a tap
 * opens SessionDetailActivity with the SessionID. Ticking or clearing the checkbox adds the
 * session to the itinerary or removes it. The box's state is reloaded from IsFavorite() on each
 * bind.
 */
package a2z.NADA2012.ListAdapters;

import a2z.NADA2012.Classes.Session;
import a2z.NADA2012.R;
import a2z.NADA2012.SessionDetailActivity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

public class SessionListAdapter extends ArrayAdapter<Session> {
    /**
     * The list given to the ArrayAdapter, read here directly by position.
     */
    private ArrayList<Session> _objSessionList;

    public SessionListAdapter(Context context, int textViewResourceId, ArrayList<Session> sessionList) {
            super(context, textViewResourceId, sessionList);
            this._objSessionList = sessionList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.session_list_item, null);

            }
            final Session session = _objSessionList.get(position);
            if (session != null) {
                CheckBox chkItinerary = (CheckBox)v.findViewById(R.id.chkItinerary);
                TextView txtSessionTitle = (TextView) v.findViewById(R.id.session_list_item_title);
                TextView txtRoomNumber = (TextView) v.findViewById(R.id.session_list_item_roomNumber);
                TextView txtSessionDate = (TextView) v.findViewById(R.id.session_list_item_date);
                TextView txtSessionTime = (TextView) v.findViewById(R.id.session_list_item_time);

                if(chkItinerary != null){
                	// Replaced on each bind so a recycled row acts on its current session; the
                	// setChecked call below does not trigger it.
                	chkItinerary.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            CheckBox chkItinerary = (CheckBox)v.findViewById(R.id.chkItinerary);
                        	
                        	if (chkItinerary.isChecked())
                        		session.addToItinerary();
                        	else
                        		session.removeFromItinerary();

                        }
                      });
                	chkItinerary.setChecked(session.IsFavorite());
                }

                if(txtSessionTitle != null){
                        txtSessionTitle.setText(session.Title());
                }
                if (txtRoomNumber != null)
                {
                	// compareTo("") is positive for any non-empty string. Example: "B12" shows
                	// "Room: B12", and "" hides the line. VISIBLE is set explicitly because a
                	// recycled row may have been hidden.
                	if (session.RoomNumber().compareTo("") > 0) {
                		txtRoomNumber.setText("Room: " + session.RoomNumber());
                		txtRoomNumber.setVisibility(View.VISIBLE);
                	}
                	else
                		v.findViewById(R.id.session_list_item_roomNumber).setVisibility(View.GONE);
                }
                if (txtSessionDate != null)
                	txtSessionDate.setText(session.Date());
                if (txtSessionTime != null)
                	txtSessionTime.setText(session.StartTime() + " - " + session.EndTime());
            }
            
            // Marks the row as long-clickable; no long-click listener is attached in this adapter.
            v.setLongClickable(true);
            
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    	Intent myIntent = new Intent(getContext(), SessionDetailActivity.class);
        				myIntent.putExtra("SessionID", session.SessionID());
        				getContext().startActivity(myIntent);
            	}
            });
            return v;
    }

}
