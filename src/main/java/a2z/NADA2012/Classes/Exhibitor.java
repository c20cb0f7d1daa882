/*
 * Reads exhibitor booths from the local Booth and ExhibitorCategory tables into Exhibitor objects,
 * and keeps a per-booth favorites list, the expo plan, in step with a remote service. Two columns
 * hold the plan. IsFavoriteonDevice is the user's current choice on the device, and IsFavorite is
 * what the code last confirmed with the server. Local edits change only the device flag;
 * syncExpoPlan then pushes additions, pushes removals and downloads the server's list, setting
 * both flags after each success. Every method opens its own DataHandler and closes it before
 * returning, so no database state is held between calls.
 */
package a2z.NADA2012.Classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one booth row, filled either by the single-booth constructor or by the list queries; after
 * that, only addToExpoPlan and removeFromExpoPlan change an instance.
 */
public class Exhibitor {
	/**
	 * Numeric identifiers copied from the Booth columns of the same names.
	 */
	private Integer _BoothID, _MapItBoothID, _MapID;
	/**
	 * _LogoUrl is read from the ImageName column. _Category is filled only by the single-booth
	 * constructor and stays empty for objects from the list methods.
	 */
	private String _ExhibitorName, _BoothLabel, _BoothLabels, _LogoUrl, _Url, _Email, _Phone, _Profile, _Category;
	private Integer _UpgradeLevel;
	/**
	 * Mirrors IsFavoriteonDevice rather than IsFavorite, so it shows the device choice even before
	 * a sync has confirmed it.
	 */
	private Boolean _IsFavorite;
	
	public Integer BoothID() {
		return _BoothID;
	}
	public Integer MapItBoothID() {
		return _MapItBoothID;
	}
	public Integer MapID() {
		return _MapID;
	}
	public String ExhibitorName() {
		return _ExhibitorName;
	}
	public String BoothLabel() {
		return _BoothLabel;
	}
	public String BoothLabels() {
		return _BoothLabels;
	}
	public String LogoUrl() {
		return _LogoUrl;
	}
	public String Url() {
		return _Url;
	}
	public String Email() {
		return _Email;
	}
	public String Phone() {
		return _Phone;
	}
	public String Profile() {
		return _Profile;
	}
	public String Category() {
		return _Category;
	}
	public Boolean IsFavorite() {
		return _IsFavorite;
	}
	public Integer UpgradeLevel() {
		return _UpgradeLevel;
	}
	
	/**
	 * Sets every field to zero, empty or false, so the list methods can overwrite one field at a
	 * time and no getter returns null for an object built here.
	 */
	public Exhibitor() {
		_BoothID = 0;
		_MapItBoothID = 0;
		_MapID = 0;
		_ExhibitorName = "";
		_BoothLabel = "";
		_BoothLabels = "";
		_LogoUrl = "";
		_Url = "";
		_Email = "";
		_Phone = "";
		_Profile = "";
		_Category = "";
		_UpgradeLevel = 0;
		_IsFavorite = false;
	}
	
	/**
	 * Loads one booth by ID, then builds _Category from its category rows. This constructor gives
	 * the fields no defaults first, so they are set only when a Booth row matches, and when
	 * several rows match the last one wins.
	 */
	public Exhibitor(Integer boothID) {
		DataHandler objDataHandler = new DataHandler(null);
		// The ID is concatenated into the SQL text; a null boothID throws NullPointerException at
		// toString.
		Cursor myCursor = objDataHandler.executeSql("SELECT * FROM Booth WHERE BoothID=" + boothID.toString());
		
		if (myCursor != null) {
			if (myCursor.moveToFirst()) {
				do {
					_BoothID = myCursor.getInt(myCursor.getColumnIndex("BoothID"));
					_MapItBoothID = myCursor.getInt(myCursor.getColumnIndex("MapItBoothID"));
					_MapID = myCursor.getInt(myCursor.getColumnIndex("MapID"));

					// Each text column is read twice, once to test for SQL NULL and once to store
					// it, so a NULL becomes an empty string rather than null.
					if (myCursor.getString(myCursor.getColumnIndex("ExhibitorName")) != null)
						_ExhibitorName = myCursor.getString(myCursor.getColumnIndex("ExhibitorName"));
					else
						_ExhibitorName = "";
					
					if (myCursor.getString(myCursor.getColumnIndex("BoothLabel")) != null)
						_BoothLabel = myCursor.getString(myCursor.getColumnIndex("BoothLabel"));
					else
						_BoothLabel = "";

					if (myCursor.getString(myCursor.getColumnIndex("BoothLabels")) != null)
						_BoothLabels = myCursor.getString(myCursor.getColumnIndex("BoothLabels"));
					else
						_BoothLabels = "";

					if (myCursor.getString(myCursor.getColumnIndex("ImageName")) != null)
						_LogoUrl = myCursor.getString(myCursor.getColumnIndex("ImageName"));
					else
						_LogoUrl = "";

					if (myCursor.getString(myCursor.getColumnIndex("URL")) != null)
						_Url = myCursor.getString(myCursor.getColumnIndex("URL"));
					else
						_Url = "";

					if (myCursor.getString(myCursor.getColumnIndex("Email")) != null)
						_Email = myCursor.getString(myCursor.getColumnIndex("Email"));
					else
						_Email = "";
					
					if (myCursor.getString(myCursor.getColumnIndex("Phone")) != null)
						_Phone = myCursor.getString(myCursor.getColumnIndex("Phone"));
					else
						_Phone = "";

					if (myCursor.getString(myCursor.getColumnIndex("Profile")) != null)
						_Profile = myCursor.getString(myCursor.getColumnIndex("Profile"));
					else
						_Profile = "";

					// NULL is tested with getString before getInt, so a NULL level maps to 0
					// explicitly.
					if (myCursor.getString(myCursor.getColumnIndex("UpgradeLevel")) != null)
						_UpgradeLevel = myCursor.getInt(myCursor.getColumnIndex("UpgradeLevel"));
					else
						_UpgradeLevel = 0;
					
					// Reset here because the category loop below appends to it.
					_Category = "";
					
					// Any non-zero value counts as a favorite.
					if (myCursor.getInt(myCursor.getColumnIndex("IsFavoriteonDevice")) == 0)
						_IsFavorite = false;
					else
						_IsFavorite = true;
				} while (myCursor.moveToNext());
			}
		}
		myCursor.close();
		
		//getting categories
		myCursor = objDataHandler.executeSql("SELECT * FROM ExhibitorCategory WHERE BoothID=" + boothID.toString() + " ORDER BY ProdCatName, SubProdCatName");
		// The ORDER BY keeps rows of one product category together, which the loop relies on: it
		// writes a category heading only when ProdCatID differs from the previous row's.
		if (myCursor != null) {
			// 0 stands for no category seen yet, which is how the first heading is told apart and
			// written without a blank line before it.
			Integer intProdCatID = 0;
			if (myCursor.moveToFirst()) {
				do {
					// Example: rows (ProdCatID 1, "A", "x"), (1, "A", "y"), (2, "B", "z") give
					// "A\n - x\n - y\n\nB\n - z\n". The first row takes the 0 branch, the second
					// matches the stored ID, and the third changes it and adds a blank line first.
					// getInt returns an int, so this comparison unboxes and compares values.
					if (intProdCatID != myCursor.getInt(myCursor.getColumnIndex("ProdCatID"))) {
						if (intProdCatID == 0)
							_Category += myCursor.getString(myCursor.getColumnIndex("ProdCatName")) + "\n";
						else
							_Category += "\n" + myCursor.getString(myCursor.getColumnIndex("ProdCatName")) + "\n";
						
						_Category += " - " + myCursor.getString(myCursor.getColumnIndex("SubProdCatName")) + "\n";
						intProdCatID = myCursor.getInt(myCursor.getColumnIndex("ProdCatID"));
					} else 
						_Category += " - " + myCursor.getString(myCursor.getColumnIndex("SubProdCatName")) + "\n";
				} while (myCursor.moveToNext());
			}
		}
		myCursor.close();
		
		objDataHandler.close();
	}
	
	/**
	 * Returns booths matching a keyword, or all booths sorted by name when the keyword is empty. A
	 * null keyword throws NullPointerException at compareTo.
	 */
	public static ArrayList<Exhibitor> getList(String keyword) {
		ArrayList<Exhibitor> lstExhibitorList = new ArrayList<Exhibitor>();
		
		DataHandler objDataHandler = new DataHandler(null);

		Cursor myCursor = null;
		
		// compareTo("") returns the length difference here, so it is positive for any non-empty
		// keyword.
		if (keyword.compareTo("") > 0) {
			// quotes are doubled so the keyword stays inside the SQL string literals
			String escapedKeyword = keyword.replace("'", "''");
			String query = "";

			query += " SELECT * FROM Booth ";
			// Matches the keyword anywhere in the name, booth labels or profile, or in any product
			// or sub-product category name of the booth. This branch has no ORDER BY, so rows come
			// in whatever order the database returns.
			query += " WHERE Exhibitorname LIKE '%" + escapedKeyword + "%' ";
			query += " OR BoothLabels LIKE '%" + escapedKeyword + "%' ";
			query += " OR Profile LIKE '%" + escapedKeyword + "%' ";
			query += " OR BoothID IN (select BoothID from ExhibitorCategory WHERE ProdCatName like '%" + escapedKeyword + "%' or subprodcatname like '%" + escapedKeyword + "%') ";

			myCursor = objDataHandler.executeSql(query);
		} else {
			myCursor = objDataHandler.executeSql("SELECT * FROM Booth ORDER BY ExhibitorName");
		}
		
		if (myCursor != null) {
			if (myCursor.moveToFirst()) {
				do {
					// The same row mapping appears in the constructor, getExpoPlan and both
					// category lists, so a column change must be made in every copy.
					Exhibitor exhibitor = new Exhibitor();
					
					exhibitor._BoothID = myCursor.getInt(myCursor.getColumnIndex("BoothID"));
					exhibitor._MapItBoothID = myCursor.getInt(myCursor.getColumnIndex("MapItBoothID"));
					exhibitor._MapID = myCursor.getInt(myCursor.getColumnIndex("MapID"));

					if (myCursor.getString(myCursor.getColumnIndex("ExhibitorName")) != null)
						exhibitor._ExhibitorName = myCursor.getString(myCursor.getColumnIndex("ExhibitorName"));
					else
						exhibitor._ExhibitorName = "";
					
					if (myCursor.getString(myCursor.getColumnIndex("BoothLabel")) != null)
						exhibitor._BoothLabel = myCursor.getString(myCursor.getColumnIndex("BoothLabel"));
					else
						exhibitor._BoothLabel = "";

					if (myCursor.getString(myCursor.getColumnIndex("BoothLabels")) != null)
						exhibitor._BoothLabels = myCursor.getString(myCursor.getColumnIndex("BoothLabels"));
					else
						exhibitor._BoothLabels = "";

					if (myCursor.getString(myCursor.getColumnIndex("ImageName")) != null)
						exhibitor._LogoUrl = myCursor.getString(myCursor.getColumnIndex("ImageName"));
					else
						exhibitor._LogoUrl = "";

					if (myCursor.getString(myCursor.getColumnIndex("URL")) != null)
						exhibitor._Url = myCursor.getString(myCursor.getColumnIndex("URL"));
					else
						exhibitor._Url = "";

					if (myCursor.getString(myCursor.getColumnIndex("Email")) != null)
						exhibitor._Email = myCursor.getString(myCursor.getColumnIndex("Email"));
					else
						exhibitor._Email = "";
					
					if (myCursor.getString(myCursor.getColumnIndex("Phone")) != null)
						exhibitor._Phone = myCursor.getString(myCursor.getColumnIndex("Phone"));
					else
						exhibitor._Phone = "";

					if (myCursor.getString(myCursor.getColumnIndex("Profile")) != null)
						exhibitor._Profile = myCursor.getString(myCursor.getColumnIndex("Profile"));
					else
						exhibitor._Profile = "";

					if (myCursor.getString(myCursor.getColumnIndex("UpgradeLevel")) != null)
						exhibitor._UpgradeLevel = myCursor.getInt(myCursor.getColumnIndex("UpgradeLevel"));
					else
						exhibitor._UpgradeLevel = 0;

					// List results carry no category text.
					exhibitor._Category = "";
					
					if (myCursor.getInt(myCursor.getColumnIndex("IsFavoriteonDevice")) == 0)
						exhibitor._IsFavorite = false;
					else
						exhibitor._IsFavorite = true;
					
					lstExhibitorList.add(exhibitor);
				} while (myCursor.moveToNext());
			}
		}
		myCursor.close();
		objDataHandler.close();
		
		return lstExhibitorList;
	}
	
	/**
	 * Returns the booths whose device flag is set, sorted by name, whether or not the server has
	 * confirmed them yet.
	 */
	public static ArrayList<Exhibitor> getExpoPlan() {
		ArrayList<Exhibitor> lstExhibitorList = new ArrayList<Exhibitor>();
		
		DataHandler objDataHandler = new DataHandler(null);
		Cursor myCursor = objDataHandler.executeSql("SELECT * FROM Booth WHERE IsFavoriteonDevice=1 ORDER BY ExhibitorName");
		
		if (myCursor != null) {
			if (myCursor.moveToFirst()) {
				do {
					Exhibitor exhibitor = new Exhibitor();
					
					exhibitor._BoothID = myCursor.getInt(myCursor.getColumnIndex("BoothID"));
					exhibitor._MapItBoothID = myCursor.getInt(myCursor.getColumnIndex("MapItBoothID"));
					exhibitor._MapID = myCursor.getInt(myCursor.getColumnIndex("MapID"));

					if (myCursor.getString(myCursor.getColumnIndex("ExhibitorName")) != null)
						exhibitor._ExhibitorName = myCursor.getString(myCursor.getColumnIndex("ExhibitorName"));
					else
						exhibitor._ExhibitorName = "";
					
					if (myCursor.getString(myCursor.getColumnIndex("BoothLabel")) != null)
						exhibitor._BoothLabel = myCursor.getString(myCursor.getColumnIndex("BoothLabel"));
					else
						exhibitor._BoothLabel = "";

					if (myCursor.getString(myCursor.getColumnIndex("BoothLabels")) != null)
						exhibitor._BoothLabels = myCursor.getString(myCursor.getColumnIndex("BoothLabels"));
					else
						exhibitor._BoothLabels = "";

					if (myCursor.getString(myCursor.getColumnIndex("ImageName")) != null)
						exhibitor._LogoUrl = myCursor.getString(myCursor.getColumnIndex("ImageName"));
					else
						exhibitor._LogoUrl = "";

					if (myCursor.getString(myCursor.getColumnIndex("URL")) != null)
						exhibitor._Url = myCursor.getString(myCursor.getColumnIndex("URL"));
					else
						exhibitor._Url = "";

					if (myCursor.getString(myCursor.getColumnIndex("Email")) != null)
						exhibitor._Email = myCursor.getString(myCursor.getColumnIndex("Email"));
					else
						exhibitor._Email = "";
					
					if (myCursor.getString(myCursor.getColumnIndex("Phone")) != null)
						exhibitor._Phone = myCursor.getString(myCursor.getColumnIndex("Phone"));
					else
						exhibitor._Phone = "";

					if (myCursor.getString(myCursor.getColumnIndex("Profile")) != null)
						exhibitor._Profile = myCursor.getString(myCursor.getColumnIndex("Profile"));
					else
						exhibitor._Profile = "";

					if (myCursor.getString(myCursor.getColumnIndex("UpgradeLevel")) != null)
						exhibitor._UpgradeLevel = myCursor.getInt(myCursor.getColumnIndex("UpgradeLevel"));
					else
						exhibitor._UpgradeLevel = 0;

					exhibitor._Category = "";
					
					if (myCursor.getInt(myCursor.getColumnIndex("IsFavoriteonDevice")) == 0)
						exhibitor._IsFavorite = false;
					else
						exhibitor._IsFavorite = true;
					
					lstExhibitorList.add(exhibitor);
				} while (myCursor.moveToNext());
			}
		}
		objDataHandler.close();
		myCursor.close();
		
		return lstExhibitorList;
	}
	
	/**
	 * Marks this booth as a plan item on the device only. IsFavorite stays as it was, and a 0
	 * there is what addToExpoPlanOnServer selects on the next sync.
	 */
	public void addToExpoPlan() {
		DataHandler objDataHandler = new DataHandler(null);
		
		try
		{
			ContentValues values = new ContentValues();
			// SQLite column names are case-insensitive, so IsFavoriteOnDevice here is the same
			// column the queries call IsFavoriteonDevice.
			values.put("IsFavoriteOnDevice", 1);
		    // The ID comes from this object, so it must have been loaded from the database; on a
		    // default-constructed object _BoothID is 0.
		    objDataHandler.update("Booth", values, "BoothID=?", new String[] {_BoothID.toString()});

		    // Set only after the update returns, so a thrown update leaves the object unchanged.
		    _IsFavorite = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{			
			objDataHandler.close();
		}
	}
	
	/**
	 * Clears only the device flag. A booth that still has IsFavorite 1 is then picked up by
	 * removeFromExpoPlanOnServer on the next sync.
	 */
	public void removeFromExpoPlan() {
		DataHandler objDataHandler = new DataHandler(null);
		
		try
		{
			ContentValues values = new ContentValues();
			values.put("IsFavoriteOnDevice", 0);
		    objDataHandler.update("Booth", values, "BoothID=?", new String[] {_BoothID.toString()});

		    _IsFavorite = false;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{			
			objDataHandler.close();
		}
	}
	
	/**
	 * Returns booths with at least one ExhibitorCategory row for the given product category,
	 * unsorted. The IN subquery keeps each booth once, even when it has several matching category
	 * rows.
	 */
	public static ArrayList<Exhibitor> getListByProductCategory(Integer prodCatID) {
		ArrayList<Exhibitor> lstExhibitorList = new ArrayList<Exhibitor>();
		
		DataHandler objDataHandler = new DataHandler(null);

		Cursor myCursor = null;
		
		String query = "";

		query += " SELECT * FROM Booth ";
		query += " WHERE BoothID IN (SELECT BoothID from ExhibitorCategory WHERE ProdCatID=" + prodCatID.toString() + ") ";

		myCursor = objDataHandler.executeSql(query);
		
		if (myCursor != null) {
			if (myCursor.moveToFirst()) {
				do {
					Exhibitor exhibitor = new Exhibitor();
					
					exhibitor._BoothID = myCursor.getInt(myCursor.getColumnIndex("BoothID"));
					exhibitor._MapItBoothID = myCursor.getInt(myCursor.getColumnIndex("MapItBoothID"));
					exhibitor._MapID = myCursor.getInt(myCursor.getColumnIndex("MapID"));

					if (myCursor.getString(myCursor.getColumnIndex("ExhibitorName")) != null)
						exhibitor._ExhibitorName = myCursor.getString(myCursor.getColumnIndex("ExhibitorName"));
					else
						exhibitor._ExhibitorName = "";
					
					if (myCursor.getString(myCursor.getColumnIndex("BoothLabel")) != null)
						exhibitor._BoothLabel = myCursor.getString(myCursor.getColumnIndex("BoothLabel"));
					else
						exhibitor._BoothLabel = "";

					if (myCursor.getString(myCursor.getColumnIndex("BoothLabels")) != null)
						exhibitor._BoothLabels = myCursor.getString(myCursor.getColumnIndex("BoothLabels"));
					else
						exhibitor._BoothLabels = "";

					if (myCursor.getString(myCursor.getColumnIndex("ImageName")) != null)
						exhibitor._LogoUrl = myCursor.getString(myCursor.getColumnIndex("ImageName"));
					else
						exhibitor._LogoUrl = "";

					if (myCursor.getString(myCursor.getColumnIndex("URL")) != null)
						exhibitor._Url = myCursor.getString(myCursor.getColumnIndex("URL"));
					else
						exhibitor._Url = "";

					if (myCursor.getString(myCursor.getColumnIndex("Email")) != null)
						exhibitor._Email = myCursor.getString(myCursor.getColumnIndex("Email"));
					else
						exhibitor._Email = "";
					
					if (myCursor.getString(myCursor.getColumnIndex("Phone")) != null)
						exhibitor._Phone = myCursor.getString(myCursor.getColumnIndex("Phone"));
					else
						exhibitor._Phone = "";

					if (myCursor.getString(myCursor.getColumnIndex("Profile")) != null)
						exhibitor._Profile = myCursor.getString(myCursor.getColumnIndex("Profile"));
					else
						exhibitor._Profile = "";

					if (myCursor.getString(myCursor.getColumnIndex("UpgradeLevel")) != null)
						exhibitor._UpgradeLevel = myCursor.getInt(myCursor.getColumnIndex("UpgradeLevel"));
					else
						exhibitor._UpgradeLevel = 0;

					exhibitor._Category = "";
					
					if (myCursor.getInt(myCursor.getColumnIndex("IsFavoriteonDevice")) == 0)
						exhibitor._IsFavorite = false;
					else
						exhibitor._IsFavorite = true;
					
					lstExhibitorList.add(exhibitor);
				} while (myCursor.moveToNext());
			}
		}
		myCursor.close();
		objDataHandler.close();
		
		return lstExhibitorList;
	}
	
	/**
	 * Same as getListByProductCategory, but filters on the sub-product category ID.
	 */
	public static ArrayList<Exhibitor> getListBySubProductCategory(Integer subProdCatID) {
		ArrayList<Exhibitor> lstExhibitorList = new ArrayList<Exhibitor>();
		
		DataHandler objDataHandler = new DataHandler(null);

		Cursor myCursor = null;
		
		String query = "";

		query += " SELECT * FROM Booth ";
		query += " WHERE BoothID IN (SELECT BoothID from ExhibitorCategory WHERE SubProdCatID=" + subProdCatID.toString() + ") ";

		myCursor = objDataHandler.executeSql(query);
		
		if (myCursor != null) {
			if (myCursor.moveToFirst()) {
				do {
					Exhibitor exhibitor = new Exhibitor();
					
					exhibitor._BoothID = myCursor.getInt(myCursor.getColumnIndex("BoothID"));
					exhibitor._MapItBoothID = myCursor.getInt(myCursor.getColumnIndex("MapItBoothID"));
					exhibitor._MapID = myCursor.getInt(myCursor.getColumnIndex("MapID"));

					if (myCursor.getString(myCursor.getColumnIndex("ExhibitorName")) != null)
						exhibitor._ExhibitorName = myCursor.getString(myCursor.getColumnIndex("ExhibitorName"));
					else
						exhibitor._ExhibitorName = "";
					
					if (myCursor.getString(myCursor.getColumnIndex("BoothLabel")) != null)
						exhibitor._BoothLabel = myCursor.getString(myCursor.getColumnIndex("BoothLabel"));
					else
						exhibitor._BoothLabel = "";

					if (myCursor.getString(myCursor.getColumnIndex("BoothLabels")) != null)
						exhibitor._BoothLabels = myCursor.getString(myCursor.getColumnIndex("BoothLabels"));
					else
						exhibitor._BoothLabels = "";

					if (myCursor.getString(myCursor.getColumnIndex("ImageName")) != null)
						exhibitor._LogoUrl = myCursor.getString(myCursor.getColumnIndex("ImageName"));
					else
						exhibitor._LogoUrl = "";

					if (myCursor.getString(myCursor.getColumnIndex("URL")) != null)
						exhibitor._Url = myCursor.getString(myCursor.getColumnIndex("URL"));
					else
						exhibitor._Url = "";

					if (myCursor.getString(myCursor.getColumnIndex("Email")) != null)
						exhibitor._Email = myCursor.getString(myCursor.getColumnIndex("Email"));
					else
						exhibitor._Email = "";
					
					if (myCursor.getString(myCursor.getColumnIndex("Phone")) != null)
						exhibitor._Phone = myCursor.getString(myCursor.getColumnIndex("Phone"));
					else
						exhibitor._Phone = "";

					if (myCursor.getString(myCursor.getColumnIndex("Profile")) != null)
						exhibitor._Profile = myCursor.getString(myCursor.getColumnIndex("Profile"));
					else
						exhibitor._Profile = "";

					if (myCursor.getString(myCursor.getColumnIndex("UpgradeLevel")) != null)
						exhibitor._UpgradeLevel = myCursor.getInt(myCursor.getColumnIndex("UpgradeLevel"));
					else
						exhibitor._UpgradeLevel = 0;

					exhibitor._Category = "";
					
					if (myCursor.getInt(myCursor.getColumnIndex("IsFavoriteonDevice")) == 0)
						exhibitor._IsFavorite = false;
					else
						exhibitor._IsFavorite = true;
					
					lstExhibitorList.add(exhibitor);
				} while (myCursor.moveToNext());
			}
		}
		myCursor.close();
		objDataHandler.close();
		
		return lstExhibitorList;
	}
	
	/**
	 * The order matters. The download step only ever sets flags to 1, so running it before the
	 * removal push would flag booths the user removed on the device as favorites again.
	 */
	public static void syncExpoPlan(Context context) {
		//adding favorites on server
		addToExpoPlanOnServer(context);
		
		//removing favorites on server
		removeFromExpoPlanOnServer(context);
		
		//downloading favorites from server
		downloadExpoPlanFromServer(context);
	}
	
	/**
	 * Fetches the user's plan from the service and sets both flags on every booth it lists. Booths
	 * not listed are left as they are, so the server's list can add favorites locally but never
	 * clears one.
	 */
	private static void downloadExpoPlanFromServer(Context context) {
		DataHandler objDataHandler = new DataHandler(null);
		// The service base URL and the session, event and contact IDs come from stored config and
		// are placed in the request path as segments.
		String a2zExpoServiceUrl = CFunctions.getConfig(context, "a2zExpoServiceUrl");
		String ServiceSessionID = CFunctions.getConfig(context, "ServiceSessionID");
		String EventID = CFunctions.getConfig(context, "EventID");
		String ContactID = CFunctions.getConfig(context, "ContactID");

		try {
			a2zExpoServiceUrl += "/getMyExpoPlan/" + ServiceSessionID + "/" + EventID + "/" + ContactID + "/0/1/null/null/null/0/null/0/null";
			
			HttpClient client = new DefaultHttpClient();
			HttpGet request = new HttpGet(a2zExpoServiceUrl);   
			
			HttpResponse response = client.execute(request);
			// Any status other than 200 leaves the local tables untouched.
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
				HttpEntity entity = response.getEntity();
				String jRecords = EntityUtils.toString(entity);
				JSONObject jObject;
				
				// Drops the first character of the body before parsing, so the JSON object is
				// expected to start at the second character.
				jRecords = jRecords.substring(1, jRecords.length());
				
				jObject = new JSONObject(jRecords);
				// Expected shape: a root node holding a Data object, which holds the Records
				// array. A missing key throws JSONException, which the catch below prints.
				jObject = jObject.getJSONObject("a2zRootNode").getJSONObject("Data");
				
				JSONArray jsonRecords = jObject.getJSONArray("Records");
				
				for (int i = 0; i < jsonRecords.length(); i++) {
					JSONObject jRecord = jsonRecords.getJSONObject(i);
					// Setting both flags to 1 marks the booth as chosen on the device and
					// confirmed by the server.
					ContentValues values = new ContentValues();
					values.put("IsFavorite", 1);
					values.put("IsFavoriteOnDevice", 1);
				    objDataHandler.update("Booth", values, "BoothID=?", new String[] {jRecord.getString("BoothID")});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			objDataHandler.close();
		}
	}

	/**
	 * Sends booths removed on the device but still confirmed on the server (IsFavorite 1, device
	 * flag 0) in one request. On success it clears both flags for them, so they are not sent
	 * again.
	 */
	private static void removeFromExpoPlanOnServer(Context context) {
		DataHandler objDataHandler = new DataHandler(null);
		
		Cursor myCursor = null;
		String a2zExpoServiceUrl = CFunctions.getConfig(context, "a2zExpoServiceUrl");
		String ServiceSessionID = CFunctions.getConfig(context, "ServiceSessionID");
		String EventID = CFunctions.getConfig(context, "EventID");
		String ContactID = CFunctions.getConfig(context, "ContactID");

		String strSql = "SELECT BoothID FROM Booth WHERE IsFavorite=1 AND IsFavoriteonDevice=0";
		String strBoothIDs = "";
		
		try {
			myCursor = objDataHandler.executeSql(strSql);
			
			if (myCursor != null) {
				if (myCursor.moveToFirst()) {					
					do {
						// Builds a comma list. For BoothIDs 12 and 15 this gives "12,15,", and the
						// trim below yields "12,15".
						strBoothIDs += myCursor.getString(myCursor.getColumnIndex("BoothID")) + ",";
					} while (myCursor.moveToNext());
					
					if (strBoothIDs.endsWith(",")) {
						strBoothIDs = strBoothIDs.substring(0, strBoothIDs.length() - 1);
					}
				}
			}
			
			// Skips the request when there is nothing to remove.
			if (strBoothIDs.length() > 0) {				
				// All IDs travel together in the last path segment as the comma list.
				a2zExpoServiceUrl += "/removeFromExpoPlan/" + ServiceSessionID + "/" + EventID + "/" + ContactID + "/" + strBoothIDs;
	
				HttpClient client = new DefaultHttpClient();
				HttpGet request = new HttpGet(a2zExpoServiceUrl);   
	
				HttpResponse response = client.execute(request);
				
				// Flags change only on a 200 response; otherwise the rows keep their state and are
				// sent again on the next sync.
				if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					ContentValues values = new ContentValues();
					values.put("IsFavorite", 0);
					values.put("IsFavoriteOnDevice", 0);
					
					// Splits the same list that was sent, so only the sent booths are updated.
					for (String id:strBoothIDs.split(",")) {
					    objDataHandler.update("Booth", values, "BoothID=?", new String[] {id});
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			myCursor.close();
			objDataHandler.close();
		}
	}

	/**
	 * Mirror of removeFromExpoPlanOnServer for additions. Booths chosen on the device but not yet
	 * confirmed (IsFavorite 0, device flag 1) are sent in one request and get both flags set on
	 * success.
	 */
	private static void addToExpoPlanOnServer(Context context) {
		DataHandler objDataHandler = new DataHandler(null);
		
		Cursor myCursor = null;
		String a2zExpoServiceUrl = CFunctions.getConfig(context, "a2zExpoServiceUrl");
		String ServiceSessionID = CFunctions.getConfig(context, "ServiceSessionID");
		String EventID = CFunctions.getConfig(context, "EventID");
		String ContactID = CFunctions.getConfig(context, "ContactID");

		String strSql = "SELECT BoothID FROM Booth WHERE IsFavorite=0 AND IsFavoriteonDevice=1";
		String strBoothIDs = "";
		
		try {
			myCursor = objDataHandler.executeSql(strSql);
			
			if (myCursor != null) {
				if (myCursor.moveToFirst()) {					
					do {
						strBoothIDs += myCursor.getString(myCursor.getColumnIndex("BoothID")) + ",";
					} while (myCursor.moveToNext());
					
					if (strBoothIDs.endsWith(",")) {
						strBoothIDs = strBoothIDs.substring(0, strBoothIDs.length() - 1);
					}
				}
			}
			
			if (strBoothIDs.length() > 0) {				
				a2zExpoServiceUrl += "/addToExpoPlan/" + ServiceSessionID + "/" + EventID + "/" + ContactID + "/" + strBoothIDs;
	
				HttpClient client = new DefaultHttpClient();
				HttpGet request = new HttpGet(a2zExpoServiceUrl);   
	
				HttpResponse response = client.execute(request);
				
				// A non-200 response leaves IsFavorite at 0, so these booths are offered again on
				// the next sync.
				if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					ContentValues values = new ContentValues();
					values.put("IsFavorite", 1);
					values.put("IsFavoriteOnDevice", 1);
					
					for (String id:strBoothIDs.split(",")) {
					    objDataHandler.update("Booth", values, "BoothID=?", new String[] {id});
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			myCursor.close();
			objDataHandler.close();
		}
	}
	
	/**
	 * Returns the device plan as a comma list such as "12,15", or an empty string when no booth is
	 * flagged or the query throws. addToExpoPlan(String) accepts this same format.
	 */
	public static String getExpoPlanBoothId() {
		DataHandler objDataHandler = new DataHandler(null);
		String strBoothIDs = "";
		
		try {
			Cursor myCursor = objDataHandler.executeSql("SELECT BoothID FROM Booth WHERE IsFavoriteonDevice=1");			
			if (myCursor != null) {
				if (myCursor.moveToFirst()) {					
					do {
						strBoothIDs += myCursor.getString(myCursor.getColumnIndex("BoothID")) + ",";
					} while (myCursor.moveToNext());
					
					if (strBoothIDs.endsWith(",")) {
						strBoothIDs = strBoothIDs.substring(0, strBoothIDs.length() - 1);
					}
				}
			}
			myCursor.close();
		} catch(Exception e) {
			e.printStackTrace();
		} finally {			
			objDataHandler.close();
		}
		
		return strBoothIDs;
	}

	/**
	 * strBoothIDs is a comma-separated list of booth IDs, as from getExpoPlanBoothId. Only the device
	 * flag is set, so the next sync pushes these to the server.
	 */
	public static void addToExpoPlan(String strBoothIDs) {
		DataHandler objDataHandler = new DataHandler(null);
		
		try
		{
			ContentValues values = new ContentValues();
			values.put("IsFavoriteOnDevice", 1);
			
			// One update per piece of the split. Text with no comma is taken whole as a single ID.
			for (String id:strBoothIDs.split(",")) {
			    objDataHandler.update("Booth", values, "BoothID=?", new String[] {id});
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{			
			objDataHandler.close();
		}
	}

	/**
	 * Clears both flags on every Booth row, since a null where clause selects all rows. Because
	 * IsFavorite is cleared too, the next sync sends no removals for these booths, and the
	 * download step flags again any booth the server still lists.
	 */
	public static void removeAllFromExpoPlan() {
		DataHandler objDataHandler = new DataHandler(null);
		
		try {
			ContentValues values = new ContentValues();
			values.put("IsFavorite", 0);
			values.put("IsFavoriteOnDevice", 0);
		    objDataHandler.update("Booth", values, null, null);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{			
			objDataHandler.close();
		}
	}
}
