/*
 * Represents conference sessions stored in the local Session table and keeps a per-device
 * itinerary in step with a remote web service. Each data method opens its own DataHandler. The
 * list methods build a SQL string, copy the cursor rows into Session objects with NULL text turned
 * into empty strings, and close the cursor and handler before returning. Two integer columns drive
 * the itinerary: IsFavoriteonDevice holds the local choice, and IsFavorite records what the server
 * is known to have, so a row where the two differ is a pending change. syncItinerary pushes
 * pending additions, then pending removals, then downloads the server list.
 */
package a2z.NADA2012.Classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance is a snapshot: the fields are filled once by a constructor or a list method. Later
 * database changes reach an existing object only through its own addToItinerary and
 * removeFromItinerary.
 */
public class Session {
	/**
	 * Boxed Integer that stays null when the ID constructor finds no matching row. addToItinerary
	 * and removeFromItinerary call toString on it.
	 */
	private Integer _SessionID;
	private String _Number;
	private String _Title;
	private String _Description;
	private String _RoomNumber;
	private String _Date;
	private String _StartTime;
	private String _EndTime;
	/**
	 * Loaded from the IsFavoriteonDevice column, not from IsFavorite, so it reflects the local
	 * itinerary choice even before a sync.
	 */
	private boolean _IsFavorite;

	
	public Integer SessionID() { return _SessionID; }
	public String Number() { return _Number; }
	public String Title() { return _Title; }
	public String Description() { return _Description; }
	public String RoomNumber() { return _RoomNumber; }
	public String Date() { return _Date; }
	public String StartTime() { return _StartTime; }
	public String EndTime() { return _EndTime; }
	public boolean IsFavorite() { return _IsFavorite; }
	
	//default constructor
	public Session() {
		// Starts every field at 0, empty or false, so list methods that fill only some columns
		// leave the rest non-null. getListBySpeaker, for one, sets only the ID, title and room.
		_SessionID = 0;
		_Number = "";
		_Title = "";
		_Description  = "";
		_RoomNumber = "";
		_Date = "";
		_StartTime = "";
		_EndTime = "";
		_IsFavorite = false;
	}
	
	//constructor
	public Session(Integer sessionID) {
		// Loads one row by ID. The do-while copies each matching row over the fields, so with
		// several matches the last one wins. With no match nothing is assigned and the fields keep
		// Java defaults (null strings and a null ID), unlike the no-argument constructor.
		DataHandler objDataHandler = new DataHandler(null);
		Cursor myCursor = objDataHandler.executeSql("SELECT SessionID, SessionNumber, Title, Description, RoomNumber, SessionDate, StartTime, EndTime, IsFavoriteonDevice from Session WHERE SessionID=" + sessionID.toString());
		if ((myCursor != null)  && (myCursor.moveToFirst())) {
			do { 
				_SessionID = myCursor.getInt(myCursor.getColumnIndex("SessionID"));
				// Each text column is read twice, once to test for SQL NULL and once to store it.
				// NULL thus becomes an empty string, and callers can use the getters without null
				// checks.
				if (myCursor.getString(myCursor.getColumnIndex("SessionNumber")) != null) {
					_Number = myCursor.getString(myCursor.getColumnIndex("SessionNumber"));
				} else {
					_Number = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("Title")) != null) {
					_Title = myCursor.getString(myCursor.getColumnIndex("Title"));
				} else {
					_Title = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("Description")) != null) {
					_Description = myCursor.getString(myCursor.getColumnIndex("Description"));
				} else {
					_Description = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("RoomNumber")) != null) {
					_RoomNumber = myCursor.getString(myCursor.getColumnIndex("RoomNumber"));
				} else {
					_RoomNumber = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("SessionDate")) != null) {
					_Date = myCursor.getString(myCursor.getColumnIndex("SessionDate"));
				} else {
					_Date = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("StartTime")) != null) {
					_StartTime = myCursor.getString(myCursor.getColumnIndex("StartTime"));
				} else {
					_StartTime = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("EndTime")) != null) {
					_EndTime = myCursor.getString(myCursor.getColumnIndex("EndTime"));
				} else {
					_EndTime = "";
				}
				// Any nonzero flag counts as a favorite: a stored 1 or 2 gives true, and only 0
				// gives false.
				if (myCursor.getInt(myCursor.getColumnIndex("IsFavoriteonDevice")) == 0) {
					_IsFavorite = false;
				} else {
					_IsFavorite = true;
				}
				
			} while(myCursor.moveToNext());
		}
		myCursor.close();
		objDataHandler.close();
	}

	//Returns the sessions of the given speaker. Ordered by session title & room number
	public static ArrayList<Session> getListBySpeaker(Integer speakerID) {
		// Reads the SessionSpeaker table, whose title column is SessionTitle, and sorts by title,
		// then by room for sessions sharing a title. Only the ID, title and room are filled; the
		// other fields keep the no-argument constructor's empty values. An unknown speaker yields
		// an empty list, not null.
		DataHandler objDataHandler = new DataHandler(null);
 		Cursor myCursor = objDataHandler.executeSql("SELECT SessionID, SessionTitle, RoomNumber  from SessionSpeaker WHERE SpeakerID=" + speakerID.toString() + " ORDER BY SessionTitle, RoomNumber");
		ArrayList<Session> lstSessionList = new ArrayList<Session>();
		if ((myCursor != null)  && (myCursor.moveToFirst())) {
			do {
				Session objSession = new Session();
				objSession._SessionID = myCursor.getInt(myCursor.getColumnIndex("SessionID"));
				if (myCursor.getString(myCursor.getColumnIndex("SessionTitle")) != null) {
					objSession._Title = myCursor.getString(myCursor.getColumnIndex("SessionTitle"));
				} else {
					objSession._Title = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("RoomNumber")) != null) {
					objSession._RoomNumber = myCursor.getString(myCursor.getColumnIndex("RoomNumber"));
				} else {
					objSession._RoomNumber = "";
				}
				lstSessionList.add(objSession);
			} while(myCursor.moveToNext());
		}
		myCursor.close();
		objDataHandler.close();
		return lstSessionList;
	}

	
	//Returns all sessions, filtered by keyword if one is given. Ordered by date & time
	public static ArrayList<Session> getList(String keyword) {
		// keyword must not be null, since replace is called on it before any check.
		DataHandler objDataHandler = new DataHandler(null);
		String query = "";
		//escape quotes for the SQL string literal
		keyword = keyword.replace("'", "''");
		// compareTo against the empty string returns the keyword's length, so any non-empty
		// keyword ("db" gives 2) takes the filtered branch and only an empty one skips filtering.
		// By this point a keyword such as it's has already become it''s, so the LIKE literal stays
		// closed.
		if (keyword.compareTo("") > 0) {		
			query = "SELECT SessionID, SessionNumber, Title, Description, RoomNumber, SessionDate, StartTime, EndTime, IsFavoriteonDevice FROM Session ";	
			// Each LIKE wraps the keyword in % wildcards, so a row matches when any of the four
			// columns contains it as a substring: "101" matches room 1015 as well as session
			// number A101.
			query = query + " WHERE SessionNumber LIKE "
						   + "'%" + keyword + "%' ";
			query = query + " OR Title LIKE "
					   	   + "'%" + keyword + "%' ";
			query = query + " OR Description LIKE "
						   + "'%" + keyword + "%' ";
			query = query + " OR RoomNumber LIKE "
						   + "'%" + keyword + "%' ";
			// Order comes from the sort columns, not from the displayed SessionDate and StartTime
			// text.
			query = query + " ORDER BY DateSortID, TimeSortID";
		} else {
			query = "SELECT SessionID, SessionNumber, Title, Description, RoomNumber, SessionDate, StartTime, EndTime, IsFavoriteonDevice FROM Session ORDER BY DateSortID, TimeSortID";
		}
 		
		Cursor myCursor = objDataHandler.executeSql(query);
		ArrayList<Session> lstSessionList = new ArrayList<Session>();
		// moveToFirst returns false on zero rows, so the do-while body runs only when at least one
		// row exists; otherwise the method returns an empty list.
		if ((myCursor != null)  && (myCursor.moveToFirst())) {
			do { 
				Session objSession = new Session();
				objSession._SessionID = myCursor.getInt(myCursor.getColumnIndex("SessionID"));
				if (myCursor.getString(myCursor.getColumnIndex("SessionNumber")) != null) {
					objSession._Number = myCursor.getString(myCursor.getColumnIndex("SessionNumber"));
				} else {
					objSession._Number = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("Title")) != null) {
					objSession._Title = myCursor.getString(myCursor.getColumnIndex("Title"));
				} else {
					objSession._Title = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("Description")) != null) {
					objSession._Description = myCursor.getString(myCursor.getColumnIndex("Description"));
				} else {
					objSession._Description = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("RoomNumber")) != null) {
					objSession._RoomNumber = myCursor.getString(myCursor.getColumnIndex("RoomNumber"));
				} else {
					objSession._RoomNumber = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("SessionDate")) != null) {
					objSession._Date = myCursor.getString(myCursor.getColumnIndex("SessionDate"));
				} else {
					objSession._Date = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("StartTime")) != null) {
					objSession._StartTime = myCursor.getString(myCursor.getColumnIndex("StartTime"));
				} else {
					objSession._StartTime = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("EndTime")) != null) {
					objSession._EndTime = myCursor.getString(myCursor.getColumnIndex("EndTime"));
				} else {
					objSession._EndTime = "";
				}
				if (myCursor.getInt(myCursor.getColumnIndex("IsFavoriteonDevice")) == 0) {
					objSession._IsFavorite = false;
				} else {
					objSession._IsFavorite = true;
				}
				
				// Rows are appended in cursor order, so the list keeps the ORDER BY of the query.
				lstSessionList.add(objSession);
			} while(myCursor.moveToNext());
		}
		// The cursor and handler are closed before returning; the Session objects hold the copied
		// values and do not depend on either.
		myCursor.close();
		objDataHandler.close();
		return lstSessionList;
	}
	
	//Returns all sessions in the itinerary. Ordered by date & time
	public static ArrayList<Session> getItinerary() {
		// Only rows with IsFavoriteonDevice exactly 1 are returned and IsFavorite is ignored.
		// Sessions picked locally but not yet synced therefore appear, and those removed locally
		// but not yet synced do not.
		DataHandler objDataHandler = new DataHandler(null);
		Cursor myCursor = objDataHandler.executeSql("SELECT SessionID, SessionNumber, Title, Description, RoomNumber, SessionDate, StartTime, EndTime, IsFavoriteonDevice FROM Session WHERE IsFavoriteonDevice=1 ORDER BY DateSortID, TimeSortID");
		ArrayList<Session> lstSessionList = new ArrayList<Session>();
		if ((myCursor != null)  && (myCursor.moveToFirst())) {
			do { 
				Session objSession = new Session();
				objSession._SessionID = myCursor.getInt(myCursor.getColumnIndex("SessionID"));
				if (myCursor.getString(myCursor.getColumnIndex("SessionNumber")) != null) {
					objSession._Number = myCursor.getString(myCursor.getColumnIndex("SessionNumber"));
				} else {
					objSession._Number = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("Title")) != null) {
					objSession._Title = myCursor.getString(myCursor.getColumnIndex("Title"));
				} else {
					objSession._Title = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("Description")) != null) {
					objSession._Description = myCursor.getString(myCursor.getColumnIndex("Description"));
				} else {
					objSession._Description = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("RoomNumber")) != null) {
					objSession._RoomNumber = myCursor.getString(myCursor.getColumnIndex("RoomNumber"));
				} else {
					objSession._RoomNumber = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("SessionDate")) != null) {
					objSession._Date = myCursor.getString(myCursor.getColumnIndex("SessionDate"));
				} else {
					objSession._Date = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("StartTime")) != null) {
					objSession._StartTime = myCursor.getString(myCursor.getColumnIndex("StartTime"));
				} else {
					objSession._StartTime = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("EndTime")) != null) {
					objSession._EndTime = myCursor.getString(myCursor.getColumnIndex("EndTime"));
				} else {
					objSession._EndTime = "";
				}
				if (myCursor.getInt(myCursor.getColumnIndex("IsFavoriteonDevice")) == 0) {
					objSession._IsFavorite = false;
				} else {
					objSession._IsFavorite = true;
				}
				
				lstSessionList.add(objSession);
			} while(myCursor.moveToNext());
		}
		myCursor.close();
		objDataHandler.close();
		return lstSessionList;
	}
	
	//When called like this: Session.getListByTrack(keyword, TrackID) it returns the sessions of the given track ID,
	//combined with the keyword conditions. Ordered by date & time
	public static ArrayList<Session> getListByTrack(String keyword, Integer trackID) {
		// keyword must not be null. trackID selects sessions through a subquery on Tracks, so a
		// session listed several times under the track still appears once, and an unknown track
		// gives an empty list.
		DataHandler objDataHandler = new DataHandler(null);
		ArrayList<Session> lstSessionList = new ArrayList<Session>();
		String query = "";
		//escape quotes for the SQL string literal
		keyword = keyword.replace("'", "''");
		if (keyword.compareTo("") > 0) {
			query = "SELECT SessionID, SessionNumber, Title, Description, RoomNumber, SessionDate, StartTime, EndTime, IsFavoriteonDevice FROM Session ";	
			query = query + " WHERE SessionID IN (SELECT SessionID FROM Tracks WHERE TrackID=" + trackID.toString() + ") ";
			// The parentheses group the four LIKE tests so they combine with the track condition
			// as a whole. Without them, AND would bind only to the first test, and keyword matches
			// from any track would also be returned.
			query = query + " AND (SessionNumber LIKE "
							   + "'%" + keyword + "%' ";
			query = query + " OR Title LIKE "
					   	   + "'%" + keyword + "%' ";
			query = query + " OR Description LIKE "
						   + "'%" + keyword + "%' ";
			query = query + " OR RoomNumber LIKE "
						   + "'%" + keyword + "%') ";
			query = query + " ORDER BY DateSortID, TimeSortID";
		} else {
			// The empty-keyword branch builds the same text as the filtered one. Each pattern
			// becomes '%%', which matches any non-NULL value, so a track's session is kept when at
			// least one of the four columns is non-NULL.
			query = "SELECT SessionID, SessionNumber, Title, Description, RoomNumber, SessionDate, StartTime, EndTime, IsFavoriteonDevice FROM Session ";
			query = query + " WHERE SessionID IN (SELECT SessionID FROM Tracks WHERE TrackID=" + trackID.toString() + ") ";			
			query = query + " AND (SessionNumber LIKE "
							   + "'%" + keyword + "%' ";
			query = query + " OR Title LIKE "
						   + "'%" + keyword + "%' ";
			query = query + " OR Description LIKE "
						   + "'%" + keyword + "%' ";
			query = query + " OR RoomNumber LIKE "
						   + "'%" + keyword + "%') ";
			query = query + " ORDER BY DateSortID, TimeSortID";
		}
		Cursor myCursor = objDataHandler.executeSql(query);
		if ((myCursor != null)  && (myCursor.moveToFirst())) {
			do { 
				Session objSession = new Session();
				objSession._SessionID = myCursor.getInt(myCursor.getColumnIndex("SessionID"));
				if (myCursor.getString(myCursor.getColumnIndex("SessionNumber")) != null) {
					objSession._Number = myCursor.getString(myCursor.getColumnIndex("SessionNumber"));
				} else {
					objSession._Number = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("Title")) != null) {
					objSession._Title = myCursor.getString(myCursor.getColumnIndex("Title"));
				} else {
					objSession._Title = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("Description")) != null) {
					objSession._Description = myCursor.getString(myCursor.getColumnIndex("Description"));
				} else {
					objSession._Description = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("RoomNumber")) != null) {
					objSession._RoomNumber = myCursor.getString(myCursor.getColumnIndex("RoomNumber"));
				} else {
					objSession._RoomNumber = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("SessionDate")) != null) {
					objSession._Date = myCursor.getString(myCursor.getColumnIndex("SessionDate"));
				} else {
					objSession._Date = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("StartTime")) != null) {
					objSession._StartTime = myCursor.getString(myCursor.getColumnIndex("StartTime"));
				} else {
					objSession._StartTime = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("EndTime")) != null) {
					objSession._EndTime = myCursor.getString(myCursor.getColumnIndex("EndTime"));
				} else {
					objSession._EndTime = "";
				}
				if (myCursor.getInt(myCursor.getColumnIndex("IsFavoriteonDevice")) == 0) {
					objSession._IsFavorite = false;
				} else {
					objSession._IsFavorite = true;
				}
				
				lstSessionList.add(objSession);
			} while(myCursor.moveToNext());
		}
		myCursor.close();
		objDataHandler.close();
		return lstSessionList;
	}
	
	//When called like this: Session.getListBySessionDate(keyword, SessionDateID) it returns all session in the given session date ID. 
	public static ArrayList<Session> getListBySessionDate(String keyword, Integer sessionDateID) {
		// Sessions are filtered on DateSortID, so sessionDateID must be a sort ID value, not a
		// SessionDate string. Within that one day, the ORDER BY effectively sorts by TimeSortID.
		DataHandler objDataHandler = new DataHandler(null);
		ArrayList<Session> lstSessionList = new ArrayList<Session>();
		String query = "";
		//escape quotes for the SQL string literal
		keyword = keyword.replace("'", "''");
		// Here the test is equality with the empty string, the reverse of the other list methods.
		// The empty keyword takes the unfiltered branch, and any other keyword adds the grouped
		// LIKE conditions.
		if (keyword.compareTo("") == 0) {
			query = "SELECT SessionID, SessionNumber, Title, Description, RoomNumber, SessionDate, StartTime, EndTime, IsFavoriteonDevice FROM Session ";	
			query = query + " WHERE DateSortID=" + sessionDateID.toString();
			query = query + " ORDER BY DateSortID, TimeSortID";
		} else {
			query = "SELECT SessionID, SessionNumber, Title, Description, RoomNumber, SessionDate, StartTime, EndTime, IsFavoriteonDevice FROM Session ";
			query = query + " WHERE DateSortID=" + sessionDateID.toString();
			query = query + " AND (SessionNumber LIKE "
							   + "'%" + keyword + "%' ";
			query = query + " OR Title LIKE "
						   + "'%" + keyword + "%' ";
			query = query + " OR Description LIKE "
						   + "'%" + keyword + "%' ";
			query = query + " OR RoomNumber LIKE "
						   + "'%" + keyword + "%') ";
			query = query + " ORDER BY DateSortID, TimeSortID";
		}
		Cursor myCursor = objDataHandler.executeSql(query);
		if ((myCursor != null)  && (myCursor.moveToFirst())) {
			do { 
				Session objSession = new Session();
				objSession._SessionID = myCursor.getInt(myCursor.getColumnIndex("SessionID"));
				if (myCursor.getString(myCursor.getColumnIndex("SessionNumber")) != null) {
					objSession._Number = myCursor.getString(myCursor.getColumnIndex("SessionNumber"));
				} else {
					objSession._Number = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("Title")) != null) {
					objSession._Title = myCursor.getString(myCursor.getColumnIndex("Title"));
				} else {
					objSession._Title = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("Description")) != null) {
					objSession._Description = myCursor.getString(myCursor.getColumnIndex("Description"));
				} else {
					objSession._Description = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("RoomNumber")) != null) {
					objSession._RoomNumber = myCursor.getString(myCursor.getColumnIndex("RoomNumber"));
				} else {
					objSession._RoomNumber = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("SessionDate")) != null) {
					objSession._Date = myCursor.getString(myCursor.getColumnIndex("SessionDate"));
				} else {
					objSession._Date = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("StartTime")) != null) {
					objSession._StartTime = myCursor.getString(myCursor.getColumnIndex("StartTime"));
				} else {
					objSession._StartTime = "";
				}
				if (myCursor.getString(myCursor.getColumnIndex("EndTime")) != null) {
					objSession._EndTime = myCursor.getString(myCursor.getColumnIndex("EndTime"));
				} else {
					objSession._EndTime = "";
				}
				if (myCursor.getInt(myCursor.getColumnIndex("IsFavoriteonDevice")) == 0) {
					objSession._IsFavorite = false;
				} else {
					objSession._IsFavorite = true;
				}
				
				lstSessionList.add(objSession);
			} while(myCursor.moveToNext());
		}
		myCursor.close();
		objDataHandler.close();
		return lstSessionList;
	}
	
	/**
	 * Sets only IsFavoriteOnDevice to 1 and leaves IsFavorite as it was. A row with IsFavorite 0
	 * thus becomes a pending addition that addToItineraryOnServer sends on the next sync.
	 */
	public void addToItinerary() {
		DataHandler objDataHandler = new DataHandler(null);
		try {
			ContentValues values = new ContentValues();			
			values.put("IsFavoriteOnDevice", 1);
			objDataHandler.update("Session", values, "SessionID=?", new String[]{_SessionID.toString()});
			// The field is set only after update returns without throwing, so on an exception the
			// object keeps its old flag.
			_IsFavorite = true;
		} catch (Exception ex) {			
			ex.printStackTrace();
		} finally {
			objDataHandler.close();
		}
	}
	
	/**
	 * Clears only IsFavoriteOnDevice. When IsFavorite is still 1, the row becomes a pending
	 * removal that removeFromItineraryOnServer picks up, while an addition never sent to the
	 * server simply stops being pending.
	 */
	public void removeFromItinerary() {
		DataHandler objDataHandler = new DataHandler(null);
		try {
			ContentValues values = new ContentValues();			
			values.put("IsFavoriteOnDevice", 0);
			objDataHandler.update("Session", values, "SessionID=?", new String[]{_SessionID.toString()});
			_IsFavorite = false;
		} catch (Exception ex) {			
			ex.printStackTrace();
		} finally {
			objDataHandler.close();
		}
	}
	
	/**
	 * The order matters for removals. The server still lists a locally removed session until the
	 * removal push has run, so downloading first would set its device flag back to 1 and undo the
	 * local choice.
	 */
	public static void syncItinerary(Context activityContext) {
		addToItineraryOnServer(activityContext);			//sends sessions with IsFavorite = false & IsFavoriteOnDevice = true to the server
		removeFromItineraryOnServer(activityContext);	//sends sessions with IsFavorite = true & IsFavoriteOnDevice = false to the server
		downloadItineraryFromServer(activityContext);	//marks the sessions of the server itinerary with IsFavorite = true & IsFavoriteOnDevice = true
	}
	
	//Downloads the itinerary from the server and marks its sessions with IsFavorite = true & IsFavoriteOnDevice = true
	private static void downloadItineraryFromServer(Context activityContext) {
		// Only ever sets flags to 1, so a session the server no longer lists keeps its local
		// flags; this step adds to the itinerary but never shrinks it. Nothing changes unless the
		// response status is 200.
		DataHandler objDataHandler = new DataHandler(null);
		String ServiceSessionID = CFunctions.getConfig(activityContext, "ServiceSessionID");
		String EventID = CFunctions.getConfig(activityContext, "EventID");			
		String ContactID = CFunctions.getConfig(activityContext, "ContactID");
		try {
			String myServiceUrl = CFunctions.getConfig(activityContext, "a2zExpoServiceUrl");
			String myServicePath = "/getMyItinerary/";
			myServicePath = myServicePath + ServiceSessionID + "/";
			myServicePath = myServicePath + EventID + "/";
			// The path has seven segments in fixed order. With ServiceSessionID S, EventID E and
			// ContactID C, it reads /getMyItinerary/S/E/0/0/null/null/C after the configured base
			// URL; the 0 and null segments are sent as literal text.
			myServicePath = myServicePath + "0" + "/";
			myServicePath = myServicePath + "0" + "/";
			myServicePath = myServicePath + "null" + "/";
			myServicePath = myServicePath + "null" + "/";
			myServicePath = myServicePath + ContactID;
			myServiceUrl = myServiceUrl + myServicePath;
			//get data from server
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet request = new HttpGet(myServiceUrl);
			// execute blocks until the server answers or the request throws, and a throw skips
			// straight to the catch with no flags changed.
			HttpResponse response = httpClient.execute(request);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				String result = EntityUtils.toString(response.getEntity());
				
				//delete first char
				result = result.substring(1);
				// After its first character the body must be a JSON object whose root node holds
				// Data.Records, an array of items that each carry SessionID. A missing key makes a
				// get call throw, which the catch prints, and any updates already applied stay.
				JSONObject json = new JSONObject(result);
				JSONObject myJSONObject = json.getJSONObject("a2zRootNode");
				JSONObject DataObject = myJSONObject.getJSONObject("Data");
				JSONArray Records = DataObject.getJSONArray("Records");
				for (int i = 0; i < Records.length(); i++){
					JSONObject item = Records.getJSONObject(i);
									
					ContentValues values = new ContentValues();	
					values.put("IsFavorite", 1);
					values.put("IsFavoriteOnDevice", 1);
					// SessionID goes in as a bind argument, so an ID the local table lacks matches
					// no row and is passed over silently.
					objDataHandler.update("Session", values, "SessionID=?", new String[]{item.getString("SessionID")});
				}									
			} 
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			objDataHandler.close();   
		}
	}
	
	/**
	 * Pushes pending removals (rows with IsFavorite 1 and IsFavoriteonDevice 0) as one
	 * comma-separated list in the URL path, then clears both flags for those rows.
	 */
	private static void removeFromItineraryOnServer(Context activityContext) {
		DataHandler objDataHandler = new DataHandler(null);
		Cursor myCursor = null;
		String ServiceSessionID = CFunctions.getConfig(activityContext, "ServiceSessionID");			
		String ContactID = CFunctions.getConfig(activityContext, "ContactID");
		String strSessionIDs = "";
		try {
			//Collects the sessions removed on the device but still in the server itinerary
			myCursor = objDataHandler.executeSql("SELECT SessionID FROM Session WHERE IsFavorite=1 AND IsFavoriteonDevice=0");
			if (myCursor != null) { 
				if (myCursor.moveToFirst()) {
					do {
						strSessionIDs = strSessionIDs + myCursor.getString(myCursor.getColumnIndex("SessionID")) + ",";
					} while(myCursor.moveToNext());                
				}
				// The loop leaves a trailing comma, which is cut: IDs 12 and 15 give "12,15," and
				// then "12,15". With no rows the string stays empty and no request is made.
				if (strSessionIDs.endsWith(",")) strSessionIDs = strSessionIDs.substring(0, strSessionIDs.length() - 1);
			}
			
			if (strSessionIDs.length() > 0) {
				try {
					String myServiceUrl = CFunctions.getConfig(activityContext, "a2zExpoServiceUrl");
					String myServicePath = "/removeFromItinerary/";
					myServicePath = myServicePath + ServiceSessionID + "/";
					myServicePath = myServicePath + ContactID + "/";
					// With ServiceSessionID S and ContactID C, the path reads
					// /removeFromItinerary/S/C/12,15, so all pending IDs go in one request.
					myServicePath = myServicePath + strSessionIDs;
					myServiceUrl = myServiceUrl + myServicePath;
					//get data from server
					HttpClient httpClient = new DefaultHttpClient();
					HttpGet request = new HttpGet(myServiceUrl);
					HttpResponse response = httpClient.execute(request);
					if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
						ContentValues values = new ContentValues();	
						values.put("IsFavorite", 0);
						values.put("IsFavoriteOnDevice", 0);
						// Splitting the same list gives one update per ID; each sets both flags to
						// 0, so the row is no longer pending.
						String[] sessionIDs = strSessionIDs.split(",");
						for (String SessionID: sessionIDs){
							objDataHandler.update("Session", values, "SessionID=?", new String[]{SessionID});
						}																
					} 
					// This statement sits outside the status check, so it is reached whatever
					// status code came back, as long as execute did not throw. It names the same
					// IDs as the loop above.
					objDataHandler.executeSql("UPDATE Session SET IsFavorite=0, IsFavoriteonDevice=0 WHERE SessionID IN (" + strSessionIDs + ")");
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					objDataHandler.close();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			myCursor.close();
			objDataHandler.close();   
		}
	}
	
	/**
	 * Mirror of the removal push for pending additions (rows with IsFavorite 0 and
	 * IsFavoriteonDevice 1). On a 200 reply both flags become 1; otherwise the rows stay pending
	 * and are sent again on the next sync.
	 */
	private static void addToItineraryOnServer(Context activityContext) {
		DataHandler objDataHandler = new DataHandler(null);
		Cursor myCursor = null;
		String ServiceSessionID = CFunctions.getConfig(activityContext, "ServiceSessionID");			
		String ContactID = CFunctions.getConfig(activityContext, "ContactID");
		String strSessionIDs = "";
		try {
			//Collects the sessions added on the device but not yet in the server itinerary
			myCursor = objDataHandler.executeSql("SELECT SessionID FROM Session WHERE IsFavorite=0 AND IsFavoriteonDevice=1");
			if ((myCursor != null)  && (myCursor.moveToFirst())) {
				do {
					strSessionIDs = strSessionIDs + myCursor.getString(myCursor.getColumnIndex("SessionID")) + ",";
				} while(myCursor.moveToNext());
				// The trailing comma is removed, so IDs 4, 9 and 21 become "4,9,21". The length
				// check below then skips the request when nothing is pending.
				if (strSessionIDs.endsWith(",")) strSessionIDs = strSessionIDs.substring(0, strSessionIDs.length() - 1);
			}
			
			if (strSessionIDs.length() > 0) {
				String myServiceUrl = CFunctions.getConfig(activityContext, "a2zExpoServiceUrl");
				String myServicePath = "/addToItinerary/";
				myServicePath = myServicePath + ServiceSessionID + "/";
				myServicePath = myServicePath + ContactID + "/";
				// With ServiceSessionID S and ContactID C, the path reads
				// /addToItinerary/S/C/4,9,21 after the configured base URL.
				myServicePath = myServicePath + strSessionIDs;
				myServiceUrl = myServiceUrl + myServicePath;
				//get data from server
				HttpClient httpClient = new DefaultHttpClient();
				HttpGet request = new HttpGet(myServiceUrl);
				HttpResponse response = httpClient.execute(request);
				if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
					ContentValues values = new ContentValues();	
					values.put("IsFavorite", 1);
					values.put("IsFavoriteOnDevice", 1);
					String[] sessionIDs = strSessionIDs.split(",");
					for (String SessionID: sessionIDs){
						objDataHandler.update("Session", values, "SessionID=?", new String[]{SessionID});
					}												
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			myCursor.close();
			objDataHandler.close();   
		}
		
	}

	//Return SessionID Comma Separated Values String
	public static String getItinerarySessionId() {
		// Returns the local itinerary (every session with IsFavoriteonDevice 1) as IDs joined by
		// commas in cursor order, such as "3,7". With none it returns an empty string, and on an
		// exception it returns whatever had been collected so far.
		String strSessionIDs = "";
		DataHandler objDataHandler = new DataHandler(null);
		try {
			Cursor myCursor = objDataHandler.executeSql("SELECT SessionID FROM Session WHERE IsFavoriteonDevice=1");
			if ((myCursor != null)  && (myCursor.moveToFirst())) {
				do { 
					strSessionIDs = strSessionIDs + myCursor.getString(myCursor.getColumnIndex("SessionID")) + ",";
				} while(myCursor.moveToNext());
				if (strSessionIDs.endsWith(",")) strSessionIDs = strSessionIDs.substring(0, strSessionIDs.length() - 1);
			}
			myCursor.close();
		} catch (Exception ex) {			
			ex.printStackTrace();
		} finally {
			objDataHandler.close();
		}
	    return strSessionIDs;
	}

	//SessionIds comma separated
	public static void addToItinerary(String strSessionIDs) {
		// Takes the format that getItinerarySessionId produces, for example "3,7", and sets
		// IsFavoriteOnDevice to 1 on each listed row. IsFavorite is left as it was, so rows the
		// server lacks become pending additions. An empty string splits into one empty element, so
		// one update runs with an empty ID. A null string throws inside the try and is only
		// printed.
		DataHandler objDataHandler = new DataHandler(null);
		try {
			ContentValues values = new ContentValues();	
			values.put("IsFavoriteOnDevice", 1);
			String[] sessionIDs = strSessionIDs.split(",");
			for (String SessionID: sessionIDs){
				objDataHandler.update("Session", values, "SessionID=?", new String[]{SessionID});
			}      
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			objDataHandler.close();   
		}
	}
	/**
	 * Sets both flags to 0 together, so no row is left looking like a pending removal and the next
	 * sync sends no removal request. The download step then re-marks whatever the server lists.
	 * The update is given null for the where clause and its arguments, so no SessionID filter is
	 * applied here.
	 */
	public static void removeAllFromItinerary() {
		DataHandler objDataHandler = new DataHandler(null);
		try {
			ContentValues values = new ContentValues();			
			values.put("IsFavorite", 0);
			values.put("IsFavoriteOnDevice", 0);
			objDataHandler.update("Session", values, null, null);
		} catch (Exception ex) {			
			ex.printStackTrace();
		} finally {
			objDataHandler.close();
		}
	}
}
