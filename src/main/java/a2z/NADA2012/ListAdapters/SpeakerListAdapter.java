/*
 * Lists speakers by first and last name, and a tap opens SpeakerProfileActivity with that
 * speaker's ID.
 */
package a2z.NADA2012.ListAdapters;

import a2z.NADA2012.Classes.Speaker;
import a2z.NADA2012.R;
import a2z.NADA2012.SpeakerProfileActivity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SpeakerListAdapter extends ArrayAdapter<Speaker> {
    /**
     * The list given to the ArrayAdapter, read here directly by position.
     */
    private ArrayList<Speaker> _SpeakerList;

    public SpeakerListAdapter(Context context, int textViewResourceId, ArrayList<Speaker> SpeakerList) {
            super(context, textViewResourceId, SpeakerList);
            this._SpeakerList = SpeakerList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.generic_list, null);
            }
            final Speaker speaker = _SpeakerList.get(position);
            if (speaker != null) {
                    TextView txtSpeakerName = (TextView) v.findViewById(R.id.generic_list_name);
                    // First and last name are joined by one space.
                    txtSpeakerName.setText(speaker.FirstName() + " " + speaker.LastName());
            }

            // Copied into a final local so the click listener keeps this row's ID; the listener is
            // replaced on each rebind.
            final Integer speakerID = speaker.SpeakerID();
            
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    	Intent myIntent = new Intent(getContext(), SpeakerProfileActivity.class);
        				myIntent.putExtra("SpeakerID", speakerID);
        				getContext().startActivity(myIntent);
            	}
            });
            
            return v;
    }

}
