/*
 * Lists maps by name and opens FloorplanActivity for the tapped map, passing its MapID as an
 * extra.
 */
package a2z.NADA2012.ListAdapters;

import a2z.NADA2012.Classes.Map;
import a2z.NADA2012.FloorplanActivity;
import a2z.NADA2012.R;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MapListAdapter extends ArrayAdapter<Map> {
    private ArrayList<Map> _MapList;

    public MapListAdapter(Context context, int textViewResourceId, ArrayList<Map> MapList) {
            super(context, textViewResourceId, MapList);
            this._MapList = MapList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Recycled rows are reused as they are; only a missing row is inflated from
            // generic_list.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.generic_list, null);
            }
            // Held as final so the click listener below can read this row's map.
            final Map map = _MapList.get(position);
            if (map != null) {
                    TextView txtMapName = (TextView) v.findViewById(R.id.generic_list_name);
                    txtMapName.setText(map.Name());
            }

            // The listener is set on every call, so a recycled row drops the listener for the map
            // it showed before and opens the one it shows now.
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	Intent myIntent = new Intent(getContext(), FloorplanActivity.class);
        			myIntent.putExtra("MapID", map.MapID());
        			getContext().startActivity(myIntent);
                }
            });
            return v;
    }

}
