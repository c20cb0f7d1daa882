/*
 * Static helpers shared by the app. getConfig answers each setting from one of three places: fixed
 * constants, system properties that can override a built-in default, or the SharedPreferences
 * file. For ContactID and the two session keys it stores a default on first read. Session IDs are
 * fetched from the remote getSession endpoint, and getServiceSessionID itself calls getConfig for
 * the service URL, the DBGUID and the ContactID. The remaining helpers cover logout, starting a
 * database sync, checking for a network and showing a network error dialog.
 */
package a2z.NADA2012.Classes;

import a2z.NADA2012.Controllers.SyncDatabaseController;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class CFunctions {
	
	/**
	 * Every stored setting lives in this one SharedPreferences file, opened in private mode.
	 */
	public static final String PREFS_NAME = "CHIRPE_SETTINGS";
	/**
	 * These constants are returned directly by getConfig for their keys, so a value stored through
	 * setConfig under one of these keys is never read back.
	 */
	private static String _EventID = "15";
	private static String _ChirpeEventID = "1196";
	private static String _DBGUID = "YOUR_DBGUID";
	private static String _a2zExpoServiceUrl = "https://expo-service.example/ExpoService/ExpoService.svc";
	private static String _TwitterUrl = "http://search.twitter.com/search.json?q=%23NADA2012";
	private static String _TwitterTitle = "#NADA2012";
	private static String _LocalInfoUrl = "http://content.example/MobileContent.aspx?ContentID=4926&EventID=1196";
	private static String _LocalInfoTitle = "Local Info";
	private static String _EventInfo = "The National Automobile Dealers Association (NADA) was founded by dealers and state automobile association executives in " +
			"Washington, DC, in 1917.  Membership now exceeds 20,000 franchise new car, light, medium and heavy-duty truck franchises from "+
			"new vehicle manufacturers or distributors. \n\n The NADA/ATD Convention & Expo is the automotive and truck industry event of the " +
			"year! This event is the world’s largest international gathering place in 2012 for the franchised new vehicle dealer showcasing " +
			"the latest equipment, services and technologies. The 2012 NADA/ATD Convention and Expo is the one source for education, product, " +
			"people and networking.";

	/*
	  Retrieves the value for the given config setting.
	 */
	 public static String getConfig(Context context, String key)
	 {
	    SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

	    // Keys not handled by the branches below return the stored string, or "" when nothing is
	    // stored.
	    String result = settings.getString(key, "");
	    if(key == "EventID")
	    	result = _EventID;
	    else if(key == "ChirpeEventID")
	    	result = _ChirpeEventID;
	    else if(key == "ContactID")
	    {
	    	// A missing ContactID is stored as "0", which getServiceSessionID and Logout use to
	    	// mean no contact.
	    	if(result == null || result.compareTo("") == 0)
	    		setConfig(context, "ContactID", "0");
	    	
	    	result = settings.getString(key, "");	    	
	    }
	    else if(key == "ServiceSessionID")
	    {
	    	// The remote fetch happens only while nothing non-empty is stored. A failed fetch
	    	// stores "", so the next read tries again.
	    	if(result == null || result.compareTo("") == 0)
	    		setConfig(context, "ServiceSessionID", getServiceSessionID(context));
	    	
	    	result = settings.getString(key, "");	 
	    }
	    else if(key == "ChirpeSessionID")
	    {
	    	if(result == null || result.compareTo("") == 0)
	    		setConfig(context, "ChirpeSessionID", getChirpeServiceSessionID(context));
	    	
	    	result = settings.getString(key, "");	 
	    }
		else if(key == "DBGUID")
			result = _DBGUID;
		else if(key == "a2zExpoServiceUrl")
			result = System.getProperty("a2zExpoServiceUrl", _a2zExpoServiceUrl);
		else if(key == "TwitterUrl")
			result = System.getProperty("TwitterUrl", _TwitterUrl);
		else if(key == "TwitterTitle")
			result = _TwitterTitle;
		else if(key == "LocalInfoUrl")
			result = _LocalInfoUrl;
		else if(key == "LocalInfoTitle")
			result = _LocalInfoTitle;
		else if(key == "EventInfo")
			result = _EventInfo;
	    
	    return result; 
	 }	 

	/*
	  Stores a key-value pair for a config setting. The key is unique.
	 */	
	 public static void setConfig(Context context, String key, String value)
	 {
	    SharedPreferences settings  = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    
	    editor.putString(key, value);

	   // Commit the edits!
	    editor.commit();		 
	 }	 
	 
	 /**
	  * Resets the contact to "0" and clears the expo plan and itinerary; stored session IDs are
	  * left as they are.
	  */
	 public static void Logout(Context context){
		 CFunctions.setConfig(context, "ContactID", "0");
		 Exhibitor.removeAllFromExpoPlan();
		 Session.removeAllFromItinerary();
	 }	 
	 
	 public static void SyncDatabase(Context context) {
			SyncDatabaseController task = new SyncDatabaseController();
			// The context is assigned before execute() so the task has it when it runs.
			task.context = context;
			task.execute();
	}	 
	 
	 /**
	  * Builds /getSession/{DBGUID}/{device id}/{encoded device description} and appends an encoded
	  * contact suffix only when ContactID is not "0". It then issues a GET on the calling thread.
	  * A non-200 status or any exception yields "".
	  */
	 private static String getServiceSessionID(Context context){
		 String result = "";
		 
		 String serviceUrl = getConfig(context, "a2zExpoServiceUrl");
		 String dbguid = getConfig(context, "DBGUID");
		 String contactID = getConfig(context, "ContactID");
		 String android_id = Settings.Secure.getString(context.getContentResolver(),
                 Settings.Secure.ANDROID_ID); 
		 
		serviceUrl += "/getSession/" + dbguid + "/" + android_id + "/" + URLEncoder.encode("Android (" + Build.MANUFACTURER  + Build.MODEL + ") ");
		
		if(contactID.compareTo("0") != 0)
			serviceUrl += URLEncoder.encode(" (Contact " + contactID + ") ");
		 
		try{
		    HttpClient hc = new DefaultHttpClient();  
		    HttpGet get = new HttpGet(serviceUrl);
		    HttpResponse rp = hc.execute(get);
		 
		    if(rp.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
		    { 
		    	String serviceResult = EntityUtils.toString(rp.getEntity());
		    	// The first character of the body is dropped before parsing, so the JSON object
		    	// must begin at the second character. SessionID is read from inside a2zRootNode.
		    	serviceResult = serviceResult.substring(1);
		    	JSONObject jsonObject = new JSONObject(serviceResult);
		    	JSONObject responseNode = jsonObject.getJSONObject("a2zRootNode");
		    	result = responseNode.getString("SessionID");
		    }
		}catch (Exception e) {
			 Log.e("CFunctions", "Error loading JSON", e);
		 }
		 
		 return result;
	 }
	 
	 private static String getChirpeServiceSessionID(Context context){
		 // Both session keys come from the same endpoint, but each is fetched by its own request.
		 return getServiceSessionID(context);
	 }
	 
	/**
	 * Returns true whenever an active network entry exists; it does not test whether the service
	 * can be reached.
	 */
	public static boolean IsInternetAvailable(Context context) {
		
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null;
	}
	
	public static void ShowNetworkError(Context context) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle("Network Error");
		alertDialog.setMessage("This feature requires network access. Enable mobile network or Wi-Fi to download data.");
		// The listener does nothing, so pressing OK only closes the dialog.
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int which) {
		      return;   
		   }
		});
		alertDialog.show();
	}

}
