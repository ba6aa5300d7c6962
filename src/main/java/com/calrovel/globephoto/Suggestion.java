/*
 * Collects a suggestion and an optional email, posts them as a form to a feedback endpoint on a
 * background thread, then returns a status message to the calling activity. onCreate sets a result
 * first, so leaving without sending still reports the default message. The click handler runs
 * addQuote off the UI thread and, once it returns, hands back the responseString it set and closes
 * the activity. addQuote returns the server's integer reply or a code for each failure.
 */
package com.calrovel.globephoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Suggestion extends Activity {
	private EditText suggestion, email;
	private Button saveButton;
	private String responseString = "nothing happened...";
	private Intent thisIntent;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main2);
		thisIntent = getIntent();
		// Sets a result up front so that backing out before sending still returns "nothing
		// happened..." under RESULT_OK.
		thisIntent.putExtra("result", responseString);
		setResult(RESULT_OK, thisIntent);

		suggestion = (EditText) this.findViewById(R.id.editText1);
		email = (EditText) this.findViewById(R.id.editText2);
		saveButton = (Button) this.findViewById(R.id.button2);

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String mySuggestion = suggestion.getText().toString();
				String myEmail = email.getText().toString();

				// An empty suggestion does nothing, while the email may be empty.
				if (!mySuggestion.isEmpty()) {

					new Thread(new Runnable() {
						@Override
						public void run() {
							// The network call runs here because it can't run on the UI thread,
							// and its return code is only logged.
							Log.e("response", String.valueOf(addQuote(mySuggestion, myEmail)));

							// Setting the result and finishing happen on the UI thread, after
							// addQuote has set responseString.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									thisIntent.putExtra("result", responseString);
									setResult(RESULT_OK, thisIntent);
									finish();
								}
							});
						}
					}).start();
				}
			}
		});

	}

	public int addQuote(String suggestion, String email) {

		HttpClient httpclient = new DefaultHttpClient();

		// The system property "feedback.url" overrides the built-in endpoint.
		HttpPost httppost = new HttpPost(System.getProperty("feedback.url", "http://feedback.example/suggestions.php"));

		int r;
		try {
			// Add your data
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("app", "GlobePhoto"));
			nameValuePairs.add(new BasicNameValuePair("suggestion", suggestion));
			nameValuePairs.add(new BasicNameValuePair("email", email));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);
			// Get hold of the response entity
			HttpEntity entity = response.getEntity();

			String result = EntityUtils.toString(entity);
			// Only status 200 changes the message, so other statuses keep the previous text.
			if (response.getStatusLine().getStatusCode() == 200)
				responseString = "your suggestion has been uploaded";

			try {
				// A body of "2" returns 2, while a non-numeric body returns 3 and is logged.
				r = Integer.parseInt(result);
			} catch (NumberFormatException nfe) {
				r = 3;
				Log.e("feedback", result);
			}
		} catch (ClientProtocolException e) {
			// Protocol errors return 4 and I/O errors return 5, both with the same message.
			responseString = "I needz more internet...";
			r = 4;
		} catch (IOException e) {
			responseString = "I needz more internet...";
			r = 5;
		} finally {
			// Runs on every path and releases the client's connections.
			httpclient.getConnectionManager().shutdown();
		}

		return r;
	}
}
