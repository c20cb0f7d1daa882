/*
 * Downloads a fresh copy of the app's database from the service and installs it in the background,
 * keeping the user's pending expo plan and itinerary entries across the replacement. The steps run
 * in order: push local choices to the service if a contact is signed in, read the pending booth
 * and session IDs, replace the database, re-add those IDs, then sync again. onPostExecute picks a
 * success or failure dialog from synced.
 */
package a2z.NADA2012.Controllers;

import a2z.NADA2012.Classes.CFunctions;
import a2z.NADA2012.Classes.DataHandler;
import a2z.NADA2012.Classes.Exhibitor;
import a2z.NADA2012.Classes.Session;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class SyncDatabaseController extends AsyncTask<Void, Void, Void> {

	public Context context = null;
	private ProgressDialog progressDialog;
	/**
	 * Set as soon as DataHandler.updateDatabase returns, so it reports whether the database was
	 * replaced even if the re-add or sync steps after it throw.
	 */
	private boolean synced = false;

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(context, "",
				"Synchronizing data", true);
	}

	@Override
	protected Void doInBackground(Void... params) {
		String serviceUrl;
		try {
			serviceUrl = CFunctions.getConfig(context,
					"a2zExpoServiceUrl");
			String Guid = CFunctions.getConfig(context,
					"DBGUID");
			String eventID = CFunctions.getConfig(context,
					"EventID");
			String contactID = CFunctions.getConfig(
					context, "ContactID");
			serviceUrl = serviceUrl + "/getChirpESqlDB/" + Guid + "/" + eventID;
			try {
				HttpClient hc = new DefaultHttpClient();
				HttpGet get = new HttpGet(serviceUrl);
				HttpResponse rp = hc.execute(get);

				if (rp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String boothIdToAdd;
					String sessionIdToAdd;
					
					// Remember pending expo plan / itinerary entries so they survive the database replacement
					try {
						// ContactID "0" means no one is signed in, so there is nothing to push to
						// the service.
						if (contactID.compareTo("0") != 0) {
							Exhibitor.syncExpoPlan(this.context);
							Session.syncItinerary(this.context);
						}
						
						boothIdToAdd = Exhibitor.getExpoPlanBoothId();
						sessionIdToAdd = Session.getItinerarySessionId();
					}
					catch (Exception e)
					{
						// Any failure here falls back to empty strings. That skips the re-add
						// steps but still lets the download be installed.
						boothIdToAdd = "";
						sessionIdToAdd = "";
					}
					
					DataHandler
							.updateDatabase(rp.getEntity().getContent());
					synced = true;

					// Re-adding after the replacement puts the pending entries into the new
					// database.
					if (boothIdToAdd.length() > 0) {
						Exhibitor.addToExpoPlan(boothIdToAdd);
					}
					if (sessionIdToAdd.length() > 0) {
						Session.addToItinerary(sessionIdToAdd);
					}
					// The new database has lost what the service holds; mark it again
					if (contactID.compareTo("0") != 0) {
						Exhibitor.syncExpoPlan(this.context);
						Session.syncItinerary(this.context);
					}
				}

			} catch (Exception e) {
				Log.e("SyncDatabaseController", "Error loading JSON", e);
			}
		} catch (Exception e) {
			Log.e("SyncDatabaseController", "Error loading JSON", e);
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// update the UI (this is executed on UI thread)
		this.progressDialog.dismiss();
		AlertDialog alertDialog = new AlertDialog.Builder(this.context).create();
		if (synced) {
			alertDialog.setTitle("Sync Complete");
			alertDialog.setMessage("Data has been synchronized");
		} else {
			alertDialog.setTitle("Sync Failed");
			alertDialog.setMessage("Data could not be synchronized");
		}
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		alertDialog.show();
	}

}
