/*
 * Lists tracks with their session counts and opens SessionListActivity for the tapped track,
 * handing it the track's id and name.
 */
package a2z.NADA2012.ListAdapters;

import a2z.NADA2012.Classes.Track;
import a2z.NADA2012.R;
import a2z.NADA2012.SessionListActivity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class TrackListAdapter extends ArrayAdapter<Track> {
    private ArrayList<Track> _TrackList;

    public TrackListAdapter(Context context, int textViewResourceId, ArrayList<Track> TrackList) {
            super(context, textViewResourceId, TrackList);
            this._TrackList = TrackList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.generic_list, null);
            }
            // Final so the click listener can capture the track shown at this position.
            final Track track = _TrackList.get(position);
            if (track != null) {
                    TextView txtTrackName = (TextView) v.findViewById(R.id.generic_list_name);
                    // The label is the name followed by the count in brackets, e.g. a track named
                    // Finance with 4 sessions shows Finance (4); SessionCount() must not be null
                    // here.
                    txtTrackName.setText(track.Name() + " (" + track.SessionCount().toString() + ")");
            }

            // Set afresh on each call so a recycled row opens the track it now shows, not the one
            // it showed before.
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	Intent myIntent = new Intent(getContext(), SessionListActivity.class);
        			myIntent.putExtra("TrackID", track.TrackID());
        			myIntent.putExtra("TrackName", track.Name());
        			getContext().startActivity(myIntent);
                }
            });
            return v;
    }

}
