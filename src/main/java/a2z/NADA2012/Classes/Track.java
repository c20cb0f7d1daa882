/*
 * Reads tracks from the Tracks table into a new list of value objects in one static call: it opens
 * a DataHandler, runs one grouped query, copies each row, then closes the cursor and the handler.
 */
package a2z.NADA2012.Classes;

import android.database.Cursor;

public class Track {

	private Integer	_TrackID;
	private String	_Name;
	private Integer	_SessionCount;

	public Integer TrackID() {
		return _TrackID;
	}

	public String Name() {
		return _Name;
	}

	public Integer SessionCount() {
		return _SessionCount;
	}


	/**
	 * Groups Tracks rows by TrackID and Title and counts them, so four rows with TrackID 2 and one
	 * title give SessionCount 4. The Title column becomes the track's name, a null title becomes
	 * an empty string, and results are sorted by Title.
	 */
	public static java.util.ArrayList<Track> getList() {

		// Get Data Handler
		DataHandler objDataHandler = new DataHandler(null);

		// Get Track List
		String SQL = "SELECT DISTINCT TrackID, Title, Count(1) AS [SessionCount] FROM Tracks GROUP BY TrackID, Title ORDER BY Title";
		Cursor myCursor = objDataHandler.executeSql(SQL);
		java.util.ArrayList<Track> lstTrackList = new java.util.ArrayList<Track>();
		if (myCursor != null && myCursor.moveToFirst()) {
			do {
				// Add to List
				Track objTrack = new Track();
				objTrack._TrackID = myCursor.getInt(myCursor.getColumnIndex("TrackID"));
				if (myCursor.getString(myCursor.getColumnIndex("Title")) != null) {
					objTrack._Name = myCursor.getString(myCursor.getColumnIndex("Title"));
				} else {
					objTrack._Name = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("SessionCount")) != null) {
					objTrack._SessionCount = myCursor.getInt(myCursor.getColumnIndex("SessionCount"));
				} else {
					objTrack._SessionCount = 0;
				}
				lstTrackList.add(objTrack);
			} while (myCursor.moveToNext());
		}
		myCursor.close();

		// Close DataHandler
		objDataHandler.close();

		// Return Track List
		return lstTrackList;

	}

}
