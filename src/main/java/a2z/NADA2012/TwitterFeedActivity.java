/*
 * Fetches the search results once per onCreate in a background task while a progress dialog shows,
 * then binds the collected tweets to the list. The worker thread fills tweetList, and
 * onPostExecute, on the main thread, dismisses the dialog and wraps that same list in an adapter.
 * The title and the feed address both come from config keys.
 */
package a2z.NADA2012;

import a2z.NADA2012.Classes.CFunctions;
import a2z.NADA2012.Classes.Tweet;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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

/**
 * Shows the tweets of the configured Twitter search as a list of content and author pairs.
 */
public class TwitterFeedActivity extends ListActivity {

	/**
	 * Filled by doInBackground and handed to the adapter in onPostExecute, which AsyncTask runs
	 * after the background work ends.
	 */
	private ArrayList<Tweet> tweetList = new ArrayList<Tweet>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		this.setTitle(CFunctions.getConfig(this,"TwitterTitle"));
        new MyTask().execute();
    }

	public boolean onCreateOptionsMenu (Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add("Home");
		return true;
	}

	public boolean onOptionsItemSelected (MenuItem item) {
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
            // An indeterminate dialog with no title; it stays up until onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(TwitterFeedActivity.this, "", "Loading. Please wait...", true);
        }

    	@Override
		protected Void doInBackground(Void... params) {
			try {
				HttpClient hc = new DefaultHttpClient();
				HttpGet get = new HttpGet(CFunctions.getConfig(TwitterFeedActivity.this.getBaseContext(), "TwitterUrl"));
				HttpResponse rp = hc.execute(get);
				// Only a 200 response is parsed; any other status leaves the list empty and the
				// screen shows no rows.
				if (rp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					// The body must be a JSON object whose results array holds objects with text
					// and from_user strings; getString throws if either is missing.
					JSONArray results = new JSONObject(EntityUtils.toString(rp.getEntity())).getJSONArray("results");
					for (int i=0; i<results.length();i++) {
						JSONObject result = results.getJSONObject(i);
						Tweet tweet = new Tweet();
						tweet.content = result.getString("text");
						tweet.author = result.getString("from_user");
						tweetList.add(tweet);
					}
				}
			}
			catch (Exception e){
				// Any failure ends the loop, but tweets added before it stay in the list and are
				// shown.
				Log.e("TwitterFeedActivity", "Error loading JSON", e);
			}
			return null;
		}

    	@Override
    	protected void onPostExecute(Void result) {
    		progressDialog.dismiss();
    		// Built once, after loading, over the same tweetList, so no rows appear before the
    		// task completes.
    		setListAdapter(new ArrayAdapter<Tweet>(TwitterFeedActivity.this, R.layout.twitter_feed, tweetList) {
    	    	@Override
    	    	public View getView(int position, View convertView, ViewGroup parent) {
    	    		View v = convertView;
    	    		if (v == null)
    	    			v = getLayoutInflater().inflate(R.layout.twitter_feed, null);
    	    		Tweet tweet = getItem(position);
    				((TextView) v.findViewById(R.id.twitter_content)).setText(tweet.content);
    				((TextView) v.findViewById(R.id.twitter_author)).setText(tweet.author);
    	    		return v;
    	    	}
    		});
    	}
    }
}
