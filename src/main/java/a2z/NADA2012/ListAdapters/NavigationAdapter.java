/*
 * Turns the Navigation list into Home rows by filling the navigation_item layout for each
 * position.
 */
package a2z.NADA2012.ListAdapters;

import a2z.NADA2012.Classes.Navigation;
import a2z.NADA2012.R;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Home rows: the entry's icon and name. Clicks are left to the list's OnItemClickListener.
 */
public class NavigationAdapter extends ArrayAdapter<Navigation> {
    /**
     * The same list object given to the superclass, so getCount and this getView index the same
     * entries.
     */
    private ArrayList<Navigation> _NavigationList;
    private Activity _Activity;

    public NavigationAdapter(Activity activity, ArrayList<Navigation> NavigationList) {
            super(activity, R.layout.navigation_item, NavigationList);
            this._Activity = activity;
            this._NavigationList = NavigationList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                // Inflated with the activity's inflater and no parent; recycled rows are reused
                // without inflating.
                v = _Activity.getLayoutInflater().inflate(R.layout.navigation_item, null);
            }
            Navigation navigation = _NavigationList.get(position);
            // A null entry leaves whatever icon and name a recycled row last showed.
            if (navigation != null) {
                    ImageView imgLogo = (ImageView) v.findViewById(R.id.navigation_logo);
                    TextView txtMenuName = (TextView) v.findViewById(R.id.navigation_menuName);
                    // Image() is passed as a drawable resource id.
                    imgLogo.setImageResource(navigation.Image());
                    txtMenuName.setText(navigation.Name());
            }
            return v;
    }

}
