/*
 * Shows each session date with its session count, and a tap opens SessionListActivity for that
 * date.
 */
package a2z.NADA2012.ListAdapters;

import a2z.NADA2012.Classes.SessionDate;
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

public class SessionDateListAdapter extends ArrayAdapter<SessionDate> {
    /**
     * The list given to the ArrayAdapter, read here directly by position.
     */
    private ArrayList<SessionDate> _SessionDateList;

    public SessionDateListAdapter(Context context, int textViewResourceId, ArrayList<SessionDate> SessionDateList) {
            super(context, textViewResourceId, SessionDateList);
            this._SessionDateList = SessionDateList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.generic_list, null);
            }
            final SessionDate sessiondate = _SessionDateList.get(position);
            if (sessiondate != null) {
                    TextView txtSessionDateName = (TextView) v.findViewById(R.id.generic_list_name);
                    // Example: a date named Monday with 8 sessions shows "Monday (8)".
                    txtSessionDateName.setText(sessiondate.Name() + " (" + sessiondate.SessionCount().toString() + ")");
            }
            
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	// The track extras are always filled, with -1 and an empty name, so the
                	// session list gets a track value alongside the date ID and name.
                	Intent myIntent = new Intent(getContext(), SessionListActivity.class);
        			myIntent.putExtra("SessionDateID", sessiondate.SessionDateID());
        			myIntent.putExtra("SessionDate", sessiondate.Name());
        			myIntent.putExtra("TrackID", -1);
        			myIntent.putExtra("TrackName", "");
        			getContext().startActivity(myIntent);
                }
            });
            return v;
    }

}
