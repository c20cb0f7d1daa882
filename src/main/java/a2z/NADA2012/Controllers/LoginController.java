/*
 * Signs a user in against the expo web service as an AsyncTask. onPreExecute shows a progress
 * dialog, and doInBackground builds a login URL from either a badge ID/ECode or an email and
 * password, then calls the service. On a nonzero contact ID it fetches the contact's name and
 * syncs the expo plan and itinerary. onPostExecute then reports the result. The caller sets
 * context and the credential fields before execute(); "0" as contact ID means the login failed,
 * and the value is also stored in the "ContactID" config entry.
 */
package a2z.NADA2012.Controllers;

import a2z.NADA2012.Classes.CFunctions;
import a2z.NADA2012.Classes.Exhibitor;
import a2z.NADA2012.Classes.Session;
import a2z.NADA2012.NavigationActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class LoginController extends AsyncTask<Void, Void, Void> {
	
	public Context context = null;
	private ProgressDialog progressDialog;
	public String ecode = "";
	public String email = "";
	public String password = "";
	/**
	 * Starts at "0", so a failed request, a non-200 status or an unparsable response leaves the
	 * task in its failed state for onPostExecute.
	 */
	public String contactID = "0";
	public String contactName = ""; 
	
	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(context, "", "Signing in",true);
	}

	@Override
	protected Void doInBackground(Void... params) {
		String serviceUrl;
		try
		{	
			serviceUrl = CFunctions.getConfig(context, "a2zExpoServiceUrl");
			
			String serviceSessionID = CFunctions.getConfig(context, "ServiceSessionID");
			String eventID = CFunctions.getConfig(context, "EventID");
			// A null ecode selects the email/password URL, which is the form NewProfileController
			// uses after sign-up.
			try
			{
				// A positive numeric code is a badge ID, anything else is treated as an ECode
				if (ecode != null)
				{
					// Example: "1234" parses to 1234 and takes the badge URL; "0" or "-5" take the
					// ECode URL below; "AB12", or a number too large for int, throws
					// NumberFormatException and the catch builds the same ECode URL.
					if (Integer.parseInt(ecode) > 0)
						serviceUrl = serviceUrl + "/doLoginWithBadgeID/" + serviceSessionID + "/" +  eventID + "/IntegrationName/" + ecode;
					else
						serviceUrl = serviceUrl + "/doLogin/" + serviceSessionID + "/null/null/null/null/null/" + Uri.encode(ecode) + "/null/0";
				}
				else
					serviceUrl = serviceUrl + "/doLogin/" + serviceSessionID + "/null/" + Uri.encode(password) + "/null/" + Uri.encode(email) + "/null/null/null/7";
			}
			catch (NumberFormatException nex)
			{
				serviceUrl = serviceUrl + "/doLogin/" + serviceSessionID + "/null/null/null/null/null/" + Uri.encode(ecode) + "/null/0";
			}
			try
			{
				HttpClient hc = new DefaultHttpClient();
				HttpGet get = new HttpGet(serviceUrl);
				HttpResponse rp = hc.execute(get);
				
				if(rp.getStatusLine().getStatusCode()==HttpStatus.SC_OK)
				{					
					// The body's first character is discarded and the rest is parsed as JSON.
					String result = EntityUtils.toString(rp.getEntity()).substring(1);					
					JSONObject responseJson= new JSONObject(result);					      					
					JSONObject Data = responseJson.getJSONObject("a2zRootNode").getJSONObject("Data");
					contactID = Data.getString("Records");
					// Saved even when it is "0", so a failed login also overwrites any earlier
					// contact in config.
					CFunctions.setConfig(context, "ContactID", contactID);
					if (contactID.compareTo("0") != 0)
					{
						serviceUrl = CFunctions.getConfig(context, "a2zExpoServiceUrl");
						serviceUrl = serviceUrl + "/getContactDetails/" + serviceSessionID + "/" + contactID;
						HttpGet getContact = new HttpGet(serviceUrl);
						// Reuses the same client. If this call or its parsing throws, the two
						// syncs below are skipped, though contactID is already set.
						result = EntityUtils.toString(hc.execute(getContact).getEntity()).substring(1);
						responseJson = new JSONObject(result);					      					
						JSONObject Contact = responseJson.getJSONObject("a2zRootNode").getJSONObject("Data").getJSONObject("Records");
						contactName = Contact.getString("ContactFName") + " " + Contact.getString("ContactLName");
						Exhibitor.syncExpoPlan(this.context);
						Session.syncItinerary(this.context);
					}
				}
				
			}
			catch(Exception e)
			{
				Log.e("LoginController", "Error loading JSON", e);
			}
		}
		catch (Exception e)
		{
			Log.e("LoginController", "Error loading JSON", e);
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		//update the UI (this is executed on UI thread)
		this.progressDialog.dismiss();
		AlertDialog alertDialog = new AlertDialog.Builder(this.context).create();
		// Uses the same "0" test as the background step, and ecode being null tells which pair of
		// credentials to name in the message.
		if (this.contactID.compareTo("0") == 0)
		{
			alertDialog.setTitle("Login Failed");
			if (ecode != null)
				alertDialog.setMessage("Incorrect BadgeID / ECode");
			else
				alertDialog.setMessage("Incorrect Email / Password");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			  } });
		}
		else
		{
			alertDialog.setTitle("Welcome, " + this.contactName);
			alertDialog.setMessage("You expo plan and itinerary have been synchronized.");
			// Only the success path navigates: pressing OK opens NavigationActivity from the
			// caller's context.
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent myIntent = new Intent(context, NavigationActivity.class); 
					context.startActivity(myIntent);
			  } });
		}
		
		alertDialog.show();
	}

	
}
