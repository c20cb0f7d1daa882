/*
 * Lists the days that have sessions, each with the number of Session rows on that day, ordered by
 * DateSortID. A missing date name reads as "" and a missing count as 0.
 */
package a2z.NADA2012.Classes;

import android.database.Cursor;

import java.util.ArrayList;

public class SessionDate {
	/**
	 * Holds the DateSortID value rather than a separate key.
	 */
	private Integer _SessionDateID;
	public Integer SessionDateID(){return this._SessionDateID;}
	
	private String _Name;
	public String Name(){ return this._Name; }
	
	private Integer _SessionCount;
	public Integer SessionCount(){ return this._SessionCount; }	
	
	public static ArrayList<SessionDate> getList()
	{
		DataHandler objDataHandler = new DataHandler(null);
		// Grouping is on both DateSortID and SessionDate, so a sort ID paired with two different
		// date strings produces two entries.
		Cursor myCursor = objDataHandler.executeSql("SELECT DISTINCT DateSortID, SessionDate, Count(1) AS [SessionCount] FROM Session GROUP BY DateSortID, SessionDate ORDER BY DateSortID");

		ArrayList<SessionDate> lstSessionDateList = new ArrayList<SessionDate>();
		
		if (myCursor != null){
			if (myCursor.moveToFirst()){
				do {
					SessionDate objSessionDate = new SessionDate();
					objSessionDate._SessionDateID = myCursor.getInt(myCursor.getColumnIndex("DateSortID"));
					if (myCursor.getString(myCursor.getColumnIndex("SessionDate"))!=null) 
						objSessionDate._Name = myCursor.getString(myCursor.getColumnIndex("SessionDate"));
					else
						objSessionDate._Name = "";
					if (myCursor.getString(myCursor.getColumnIndex("SessionCount"))!=null) 
						objSessionDate._SessionCount = myCursor.getInt(myCursor.getColumnIndex("SessionCount"));
					else
						objSessionDate._SessionCount = 0;
					lstSessionDateList.add(objSessionDate);
				} while (myCursor.moveToNext());
			}
		}
		
		if (myCursor != null) myCursor.close();
		objDataHandler.close();
		
		return lstSessionDateList;
	}	
}
