/*
 * Lists the maps present in the Booth table as ID and name pairs, sorted by name, with a missing
 * name read as an empty string.
 */
package a2z.NADA2012.Classes;

import android.database.Cursor;

import java.util.ArrayList;

public class Map {
	private Integer _MapID;
	public Integer MapID(){return this._MapID;}
	
	private String _Name;
	public String Name(){ return this._Name; }
	
	public static ArrayList<Map> getList()
	{
		DataHandler objDataHandler = new DataHandler(null);
		// DISTINCT applies to the (MapID, MapName) pair, so a MapID stored with two different
		// names yields two entries.
		Cursor myCursor = objDataHandler.executeSql("SELECT DISTINCT MapID, MapName FROM Booth ORDER BY MapName");

		ArrayList<Map> lstMapList = new ArrayList<Map>();
		
		if (myCursor != null){
			if (myCursor.moveToFirst()){
				do {
					Map objMap = new Map();
					objMap._MapID = myCursor.getInt(myCursor.getColumnIndex("MapID"));
					if (myCursor.getString(myCursor.getColumnIndex("MapName"))!=null) 
						objMap._Name = myCursor.getString(myCursor.getColumnIndex("MapName"));
					else
						objMap._Name = "";
					lstMapList.add(objMap);
				} while (myCursor.moveToNext());
			}
		}
		
		myCursor.close();
		objDataHandler.close();
		
		return lstMapList;
	}	

}
