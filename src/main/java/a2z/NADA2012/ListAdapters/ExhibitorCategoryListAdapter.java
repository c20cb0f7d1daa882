/*
 * Lists exhibitor categories and their sub-categories in one list, one text row per item. Tapping
 * a row opens ExhibitorListActivity for the level that row represents. A row is a top-level
 * category when SubProdCatID() is 0 and a sub-category otherwise, and that same test picks both
 * the row's style and the extras sent on tap.
 */
package a2z.NADA2012.ListAdapters;

import a2z.NADA2012.Classes.ExhibitorCategory;
import a2z.NADA2012.ExhibitorListActivity;
import a2z.NADA2012.R;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ExhibitorCategoryListAdapter extends ArrayAdapter<ExhibitorCategory> {
    /**
     * The list given to the ArrayAdapter, read here directly by position in getView.
     */
    private ArrayList<ExhibitorCategory> _ExhibitorCategoryList;

    public ExhibitorCategoryListAdapter(Context context, int textViewResourceId, ArrayList<ExhibitorCategory> ExhibitorCategoryList) {
            super(context, textViewResourceId, ExhibitorCategoryList);
            this._ExhibitorCategoryList = ExhibitorCategoryList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Rows are recycled; both branches below set the text and the style again, so a reused
            // row never keeps the previous item's look.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.generic_list, null);
            }
            final ExhibitorCategory category = _ExhibitorCategoryList.get(position);
            if (category != null) {
                    TextView txtExhibitorCategoryName = (TextView) v.findViewById(R.id.generic_list_name);
                    // Top-level categories have no sub-category ID
                    if (category.SubProdCatID() == 0)
                    {
                    	// Example: a category Engines with 12 exhibitors shows "Engines (12)" in
                    	// medium text, and a sub-category Pistons with 3 shows " - Pistons (3)" in
                    	// small text.
                    	txtExhibitorCategoryName.setText(category.ProdCatName() + " (" + category.ExhibitorCount().toString() + ")");
                        txtExhibitorCategoryName.setTextAppearance(getContext(), android.R.style.TextAppearance_Medium);
                    } else {
	                    txtExhibitorCategoryName.setText(" - " + category.SubProdCatName() + " (" + category.ExhibitorCount().toString() + ")");
	                    txtExhibitorCategoryName.setTextAppearance(getContext(), android.R.style.TextAppearance_Small);
                    }
            }

            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	Intent myIntent = new Intent(getContext(), ExhibitorListActivity.class);
        			// Only one pair of extras is set, category or sub-category, chosen by the same
        			// zero test as the row style.
        			if (category.SubProdCatID() == 0)
        			{
        				myIntent.putExtra("ProdCatID", category.ProdCatID());
            			myIntent.putExtra("ProdCatName", category.ProdCatName());
        			} else {
        				myIntent.putExtra("SubProdCatID", category.SubProdCatID());
            			myIntent.putExtra("SubProdCatName", category.SubProdCatName());
        			}
        			
        			getContext().startActivity(myIntent);
                }
            });
            return v;
    }

}
