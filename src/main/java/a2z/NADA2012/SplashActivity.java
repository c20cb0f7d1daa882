/*
 * Shows a splash screen while a background task makes sure the local database is present,
 * downloading it if needed, and then opens NavigationActivity. Presence is tested with a one-row
 * query on the Booth table, and any exception during that test triggers the download. The task
 * then sleeps three seconds so the splash stays visible before onPostExecute, on the UI thread,
 * starts the next screen.
 */
package a2z.NADA2012;

import a2z.NADA2012.Classes.CFunctions;
import a2z.NADA2012.Classes.DataHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class SplashActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

		new SplashActivityTask().execute();
	}

	private class SplashActivityTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {
			DataHandler dataHandler = null;
			try{
				dataHandler = new DataHandler(getBaseContext());
				// A probe query: a failure is read as "no usable database" and leads to the
				// download below.
				dataHandler.executeSql("SELECT BoothID from Booth LIMIT 1;"); 
			} catch(Exception e){
				e.printStackTrace();
				String a2zServiceUrl = CFunctions.getConfig(getBaseContext(), "a2zExpoServiceUrl");
		        String Guid = CFunctions.getConfig(getBaseContext(), "DBGUID");
		        String EventID = CFunctions.getConfig(getBaseContext(), "EventID");
		        // The URL is the configured service URL, then "/getChirpESqlDB/", then the GUID, a
		        // slash and the event ID.
		        a2zServiceUrl += "/getChirpESqlDB/"+Guid + "/" + EventID;
		        try {
		        	HttpClient hc = new DefaultHttpClient();  
		            HttpGet get = new HttpGet(a2zServiceUrl); 
		            HttpResponse rp = hc.execute(get);
		            // Only a 200 response replaces the database; other statuses are ignored and
		            // network errors are logged, and startup continues either way.
		            if(rp.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
		            	DataHandler.updateDatabase(rp.getEntity().getContent());
		            } 
		        } catch (Exception f) {
		            Log.e("SplashActivity", "Error loading JSON", f);
		        } 
			} finally{
	        	dataHandler.close();
	        }
			
			try {
				Thread.sleep(3000L); // wait for 3 seconds
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Runs on the UI thread once the check, any download and the delay have finished.
			Intent myIntent = new Intent(getBaseContext(),NavigationActivity.class);
			startActivity(myIntent);

		}
	}
}
