/*
 * Builds a flattened two-level list of product categories from the ExhibitorCategory table. Each
 * top-level category is followed directly by its subcategories, and every entry carries a count of
 * table rows for its group. One DataHandler serves the outer query and one inner query per
 * category, and it is closed only after all cursors are done.
 */
package a2z.NADA2012.Classes;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * An entry built from the outer query is a top-level category and keeps SubProdCatID 0 and
 * SubProdCatName "". Entries from the inner query also carry their parent's ProdCatID and name.
 */
public class ExhibitorCategory {

	/**
	 * These defaults are what top-level entries keep, because the outer loop never sets the sub
	 * fields.
	 */
	private Integer _ProdCatID = 0;
	public Integer ProdCatID(){ return this._ProdCatID; }
	
	private String _ProdCatName = "";
	public String ProdCatName(){ return this._ProdCatName; }
	
	private Integer _SubProdCatID = 0;
	public Integer SubProdCatID(){ return this._SubProdCatID; }
	
	private String _SubProdCatName = "";
	public String SubProdCatName(){ return this._SubProdCatName; }
	
	private Integer _ExhibitorCount = 0;
	public Integer ExhibitorCount(){ return this._ExhibitorCount; }	
	
	/**
	 * Example: category A has three rows, two under subcategory x and one under y, and category B
	 * has one row under z. The result is A(3), A/x(2), A/y(1), B(1), B/z(1), ordered by category
	 * name and then subcategory name.
	 */
	public static ArrayList<ExhibitorCategory> getList()
	{
		DataHandler objDataHandler = new DataHandler(null);
		// Count(1) counts table rows per group, so a category's count is the sum of its
		// subcategory counts.
		Cursor myCategoryCursor = objDataHandler.executeSql("SELECT ProdCatID, ProdCatName, Count(1) AS [ExhibitorCount] FROM ExhibitorCategory GROUP BY ProdCatID, ProdCatName ORDER BY ProdCatName");

		ArrayList<ExhibitorCategory> lstExhibitorCategoryList = new ArrayList<ExhibitorCategory>();
		
		if (myCategoryCursor != null)
		{
			if (myCategoryCursor.moveToFirst())
			{
				do 
				{
					ExhibitorCategory objExhibitorCategory = new ExhibitorCategory();
					objExhibitorCategory._ProdCatID = myCategoryCursor.getInt(myCategoryCursor.getColumnIndex("ProdCatID"));
					if (myCategoryCursor.getString(myCategoryCursor.getColumnIndex("ProdCatName"))!=null) 
						objExhibitorCategory._ProdCatName = myCategoryCursor.getString(myCategoryCursor.getColumnIndex("ProdCatName"));
					else
						objExhibitorCategory._ProdCatName = "";
					if (myCategoryCursor.getString(myCategoryCursor.getColumnIndex("ExhibitorCount"))!=null) 
						objExhibitorCategory._ExhibitorCount = myCategoryCursor.getInt(myCategoryCursor.getColumnIndex("ExhibitorCount"));
					else
						objExhibitorCategory._ExhibitorCount = 0;
					lstExhibitorCategoryList.add(objExhibitorCategory);
					
					// Get sub categories
					Cursor mySubCategoryCursor = objDataHandler.executeSql("SELECT ProdCatID, ProdCatName, SubProdCatID, SubProdCatName, " +
																		   "Count(1) AS [ExhibitorCount] FROM ExhibitorCategory WHERE ProdCatID="  + 
																		   objExhibitorCategory.ProdCatID().toString() + " " + 
																		   "GROUP BY ProdCatID, ProdCatName, SubProdCatID, SubProdCatName ORDER BY ProdCatName, SubProdCatName");
					if (mySubCategoryCursor != null)
					{
						if (mySubCategoryCursor.moveToFirst())
						{
							do 
							{
								// Reusing the variable does not change the parent entry, which is
								// already in the list as a separate object.
								objExhibitorCategory = new ExhibitorCategory();
								objExhibitorCategory._ProdCatID = mySubCategoryCursor.getInt(mySubCategoryCursor.getColumnIndex("ProdCatID"));
								objExhibitorCategory._SubProdCatID = mySubCategoryCursor.getInt(mySubCategoryCursor.getColumnIndex("SubProdCatID"));
								if (mySubCategoryCursor.getString(mySubCategoryCursor.getColumnIndex("ProdCatName"))!=null) 
									objExhibitorCategory._ProdCatName = mySubCategoryCursor.getString(mySubCategoryCursor.getColumnIndex("ProdCatName"));
								else
									objExhibitorCategory._ProdCatName = "";
								if (mySubCategoryCursor.getString(mySubCategoryCursor.getColumnIndex("SubProdCatName"))!=null) 
									objExhibitorCategory._SubProdCatName = mySubCategoryCursor.getString(mySubCategoryCursor.getColumnIndex("SubProdCatName"));
								else
									objExhibitorCategory._SubProdCatName = "";
								if (mySubCategoryCursor.getString(mySubCategoryCursor.getColumnIndex("ExhibitorCount"))!=null) 
									objExhibitorCategory._ExhibitorCount = mySubCategoryCursor.getInt(mySubCategoryCursor.getColumnIndex("ExhibitorCount"));
								else
									objExhibitorCategory._ExhibitorCount = 0;
								lstExhibitorCategoryList.add(objExhibitorCategory);
							} while (mySubCategoryCursor.moveToNext());
						}
					}
					// Each inner cursor is closed before the outer cursor advances, so at most two
					// cursors are open at once.
					mySubCategoryCursor.close();
					
				} while (myCategoryCursor.moveToNext());
			}
		}
		
		myCategoryCursor.close();
		objDataHandler.close();
		
		return lstExhibitorCategoryList;
	}	

}
