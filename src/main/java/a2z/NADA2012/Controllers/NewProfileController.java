/*
 * Creates a new contact through the service's CreateContact call in the background, behind a
 * progress dialog. On success it hands the same email and password to a LoginController, so the
 * new user is signed in right away. The service's Records value is kept in response, where "0"
 * means no account was created. The caller sets context and the profile fields before execute().
 */
package a2z.NADA2012.Controllers;

import a2z.NADA2012.Classes.CFunctions;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class NewProfileController extends AsyncTask<Void, Void, Void> {
	
	public Context context = null;
	private ProgressDialog progressDialog;
	public String firstName = "";
	public String lastName = "";
	public String email = "";
	public String password = "";
	public String contactID = "";
	public String contactName = "";
	/**
	 * Stays "0" unless a 200 response is parsed, so a network or parse error reaches onPostExecute
	 * the same way as a refused sign-up.
	 */
	String response = "0";
	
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
			try
			{
				
				// Each user value is URL-encoded as its own path segment, so a slash or space in a
				// name or password does not shift the segments.
				serviceUrl = serviceUrl + "/CreateContact/" + serviceSessionID + "/" +  Uri.encode(email) + "/" + Uri.encode(password) + "/" + Uri.encode(firstName) + "/" + Uri.encode(lastName);
				
				HttpClient hc = new DefaultHttpClient();
				HttpGet get = new HttpGet(serviceUrl);
				HttpResponse rp = hc.execute(get);
				
				if(rp.getStatusLine().getStatusCode()==HttpStatus.SC_OK)
				{					
					// The body's first character is discarded and the rest is parsed as JSON.
					String result = EntityUtils.toString(rp.getEntity()).substring(1);					
					JSONObject responseJson= new JSONObject(result);					      					
					JSONObject Data = responseJson.getJSONObject("a2zRootNode").getJSONObject("Data");
					response = Data.getString("Records");
				}
				
			}
			catch(Exception e)
			{
				Log.e("NewProfileController", "Error loading JSON", e);
			}
		}
		catch (Exception e)
		{
			Log.e("NewProfileController", "Error loading JSON", e);
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		//update the UI (this is executed on UI thread)
		this.progressDialog.dismiss();
		AlertDialog alertDialog = new AlertDialog.Builder(this.context).create();
		// A "0" result keeps the user here with an error dialog and starts nothing else.
		if (this.response.compareTo("0") == 0)
		{
			alertDialog.setTitle("Signup Failed");
			alertDialog.setMessage("Email address is already in use");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
			  } });
			alertDialog.show();
		}
		else
		{
			LoginController loginAction = new LoginController();
			loginAction.context = this.context;
			// A null ecode makes LoginController build its email/password URL. This task's
			// progress dialog is already dismissed, and the login task shows its own.
			loginAction.ecode = null;
			loginAction.email = email;
			loginAction.password = password;
			loginAction.execute();
		}
	}

	
}
