/*
 * Shows a list of buzz messages fetched from a web service. onCreate sets the title from config
 * and starts MyTask. The task shows a progress dialog and then requests and parses JSON off the UI
 * thread into buzzList. Back on the UI thread it dismisses the dialog and binds buzzList to
 * TweetListAdaptor, which fills one twitter_feed row per Tweet. The options menu has a single Home
 * item that opens NavigationActivity.
 */
package a2z.NADA2012;

import a2z.NADA2012.Classes.CFunctions;
import a2z.NADA2012.Classes.Tweet;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class BuzzListActivity extends ListActivity {
    
	/**
	 * Filled only by MyTask.doInBackground and handed to the adapter in onPostExecute; the adapter
	 * wraps this same list object.
	 */
	private ArrayList<Tweet> buzzList = new ArrayList<Tweet>();	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		this.setTitle(CFunctions.getConfig(this,"TwitterTitle"));
        // Loading runs asynchronously, so the list has no adapter until the task finishes.
        new MyTask().execute();
    }

          
	public boolean onCreateOptionsMenu (Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add("Home");
		return true;

	}

	public boolean onOptionsItemSelected (MenuItem item) {

		// Items are matched by title text, so this string must stay equal to the one added in
		// onCreateOptionsMenu.
		if (item.getTitle().equals("Home")) {
			Intent myIntent = new Intent(getApplicationContext(), NavigationActivity.class);
			startActivityForResult(myIntent,0);				
		}

		return true;

	}
    private class MyTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            // Create a new progress dialog
            progressDialog = ProgressDialog.show(BuzzListActivity.this, "", "Loading. Please wait...", true);
        }

    	@Override
		protected Void doInBackground(Void... params) {
			try {
				String serviceUrl = CFunctions.getConfig(BuzzListActivity.this.getBaseContext(), "a2zExpoServiceUrl");
				String serviceSessionID = CFunctions.getConfig(BuzzListActivity.this.getBaseContext(), "ChirpeSessionID");
				String chirpeEventID = CFunctions.getConfig(BuzzListActivity.this.getBaseContext(), "ChirpeEventID");
				// The request path is the configured base URL, then /getChirpEBuzz/, the session
				// ID, the event ID and the fixed segments 25 and 1, giving
				// base/getChirpEBuzz/S/E/25/1 for session S and event E.
				serviceUrl = serviceUrl + "/getChirpEBuzz/"+serviceSessionID+"/"+chirpeEventID+"/25/1";
				
				HttpClient hc = new DefaultHttpClient();
				HttpGet get = new HttpGet(serviceUrl);
				HttpResponse rp = hc.execute(get);
				// Any status other than 200 skips parsing and leaves buzzList empty, so the screen
				// shows no rows.
				if (rp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String result = EntityUtils.toString(rp.getEntity());
					// The first character of the response body is dropped before the rest is
					// parsed as JSON.
					result = result.substring(1);
					JSONObject jsonObject = new JSONObject(result);
					JSONObject root = jsonObject.getJSONObject("a2zRootNode");
					JSONObject data = root.getJSONObject("Data");
					// Expected shape is a2zRootNode.Data.Records, an array whose entries each
					// carry Message and Sender strings; a missing key throws and is caught below.
					JSONArray records = data.getJSONArray("Records");
					for (int i=0; i<records.length();i++) {
						JSONObject record = records.getJSONObject(i);
						Tweet tweet = new Tweet();
						tweet.content = record.getString("Message");
						tweet.author = record.getString("Sender");
						buzzList.add(tweet);
					}
				}
			}
			catch (Exception e){
				// Failures are only logged; tweets added before the failure stay in buzzList and
				// are still shown.
				Log.e("BuzzListActivity", "Error loading JSON", e);
			}
			return null;
		}
    
    	@Override
    	protected void onPostExecute(Void result) {
    		// Runs on the UI thread after doInBackground returns, so the adapter is created only
    		// once buzzList is fully filled.
    		progressDialog.dismiss();	
    		setListAdapter(new TweetListAdaptor(BuzzListActivity.this, R.layout.twitter_feed, buzzList));
    	}
    }
    private class TweetListAdaptor extends ArrayAdapter<Tweet> {
    	private ArrayList<Tweet> tweets;
    	public TweetListAdaptor(Context context, int textViewResourceId,
    	        ArrayList<Tweet> items) {
    		super(context, textViewResourceId, items);
    		this.tweets = items;
    	}
    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) {
    		// A recycled row is reused; only a missing row is inflated from twitter_feed, and both
    		// text views are rewritten each time so no earlier values remain.
    		View v = convertView;
    		if (v == null) {
    			LayoutInflater vi = (LayoutInflater)BuzzListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    			v = vi.inflate(R.layout.twitter_feed, null);
    		}
    		Tweet tweet = tweets.get(position);
			TextView tvContent = (TextView) v.findViewById(R.id.twitter_content);
			TextView tvAuthor = (TextView) v.findViewById(R.id.twitter_author);
    		tvContent.setText(tweet.content);
    		tvAuthor.setText(tweet.author);
    		return v;
    	}
    	
    }


}
