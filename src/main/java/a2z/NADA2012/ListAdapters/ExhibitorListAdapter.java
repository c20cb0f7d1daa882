/*
 * Fills each exhibitor row with a name, a booth label, an expo-plan checkbox and an upgrade badge.
 * Tapping the row opens ExhibitorProfileActivity for that exhibitor's BoothID. Each tap on the
 * checkbox writes through to the exhibitor's expo plan, and its checked state is reloaded from
 * IsFavorite() whenever the row is bound.
 */
package a2z.NADA2012.ListAdapters;

import a2z.NADA2012.Classes.Exhibitor;
import a2z.NADA2012.ExhibitorProfileActivity;
import a2z.NADA2012.R;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ExhibitorListAdapter extends ArrayAdapter<Exhibitor> {
    /**
     * The list given to the ArrayAdapter, read here directly by position.
     */
    private ArrayList<Exhibitor> _objExhibitorList;

    public ExhibitorListAdapter(Context context, int textViewResourceId, ArrayList<Exhibitor> exhibitorList) {
            super(context, textViewResourceId, exhibitorList);
            this._objExhibitorList = exhibitorList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.exhibtior_list_item, null);
            }
            final Exhibitor exhibitor = _objExhibitorList.get(position);
            if (exhibitor != null) {
            		// Each lookup is null-checked below, so the layout may omit any of these
            		// widgets and the row still binds.
            		CheckBox chkExpoPlan = (CheckBox)v.findViewById(R.id.chkExpoPlan);
                    TextView txtExhibitorName = (TextView) v.findViewById(R.id.txtExhibitorName);
                    TextView txtBoothLabel = (TextView) v.findViewById(R.id.txtBoothLabel);
                    ImageView enhancedBadge = (ImageView)v.findViewById(R.id.exhibitor_list_enhancedBadge);

                    if(chkExpoPlan != null){
                    	// Replaced on every bind so a recycled row acts on its current exhibitor.
                    	// Inside it, v is the checkbox itself, so the lookup returns the box that
                    	// was tapped.
                    	chkExpoPlan.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                CheckBox cb = (CheckBox)v.findViewById(R.id.chkExpoPlan);
                            	
                            	if (cb.isChecked())
                            		exhibitor.addToExpoPlan();
                            	else if (!cb.isChecked())
                            		exhibitor.removeFromExpoPlan();

                            }
                          });
                    	// Set after the listener; setChecked does not fire an OnClickListener, so
                    	// binding a row never changes the expo plan.
                    	chkExpoPlan.setChecked(exhibitor.IsFavorite());
                    }

                    if(txtExhibitorName != null){
                            txtExhibitorName.setText(exhibitor.ExhibitorName());
                    }
                    if (txtBoothLabel != null) {
                    	txtBoothLabel.setText("Booth: " + exhibitor.BoothLabels());
                    }
                    if (enhancedBadge != null) {
                    	// Example: UpgradeLevel 0 or 1 hides the badge, and 2 or more shows it.
                    	// Both branches set visibility, so a recycled row does not keep the
                    	// previous exhibitor's badge.
                    	if (exhibitor.UpgradeLevel() <= 1) {
                    		v.findViewById(R.id.exhibitor_list_enhancedBadge).setVisibility(View.GONE);
                        } else {
                        	v.findViewById(R.id.exhibitor_list_enhancedBadge).setVisibility(View.VISIBLE);
                        }
                    }
            }
            // A tap anywhere on the row opens the profile; the checkbox takes its own taps.
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	Intent myIntent = new Intent(getContext(), ExhibitorProfileActivity.class);
        			myIntent.putExtra("BoothID", exhibitor.BoothID());
        			getContext().startActivity(myIntent);
                }
            });
            return v;
    }

}
