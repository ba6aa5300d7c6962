/*
 * Robolectric tests for the Suggestion activity, driven as a user would: launched from the
 * launcher intent, the two text fields filled and the button clicked. Each result is read by
 * idling the main looper until the activity finishes and then taking the "result" string extra
 * from its result intent. The upload test points the "feedback.url" system property at a local
 * FeedbackServer, checks the posted form, and then checks addQuote against a path with no handler
 * and a stopped server. The property is cleared after each test.
 */
package com.calrovel.globephoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import feedbackstub.FeedbackServer;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {
	/** Starts the app as the host does, from the manifest's launcher entry. */
	private Suggestion start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.calrovel.globephoto");
		// Fails the test if the manifest's launcher entry stops resolving to Suggestion.
		assertEquals(Suggestion.class.getName(), launch.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so its views exist before
		// type() looks them up.
		return Robolectric.buildActivity(Suggestion.class, launch).setup().get();
	}

	private static void type(Suggestion activity, String suggestion, String email) {
		((EditText) activity.findViewById(R.id.editText1)).setText(suggestion);
		((EditText) activity.findViewById(R.id.editText2)).setText(email);
		activity.findViewById(R.id.button2).performClick();
	}

	private static String result(Suggestion activity) {
		while (!activity.isFinishing()) shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent().getStringExtra("result");
	}

	@After
	public void resetFeedbackUrl() {
		// Clearing the property keeps a URL set by one test from reaching the next.
		System.clearProperty("feedback.url");
	}

	@Test
	public void emptySuggestionStaysOpenAndLeavingGivesNothingHappened() {
		Suggestion activity = start();
		type(activity, "", "me@example.com");
		assertFalse(activity.isFinishing());
		// Finishing by hand stands in for the user leaving the screen without a successful upload.
		activity.finish();
		assertEquals("nothing happened...", result(activity));
	}

	@Test
	public void uploadReachesTheFeedbackServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back on the next line to build
		// the URL.
		FeedbackServer stub = new FeedbackServer(0);
		String server = "http://127.0.0.1:" + stub.server.getAddress().getPort();
		System.setProperty("feedback.url", server + "/suggestions.php");
		Suggestion activity = start();
		type(activity, "More filters", "me@example.com");
		assertFalse(activity.isFinishing()); // the upload runs off the main thread
		assertEquals("your suggestion has been uploaded", result(activity));
		assertEquals(List.of(Map.of("app", "GlobePhoto", "suggestion", "More filters", "email", "me@example.com")),
				stub.suggestions);

		// Error paths: a page instead of a number, then nothing listening.
		System.setProperty("feedback.url", server + "/other");
		assertEquals(3, start().addQuote("a", ""));
		// stop(0) closes the listener without waiting, so the next activity's upload finds nothing
		// on that port.
		stub.server.stop(0);
		System.setProperty("feedback.url", server + "/suggestions.php");
		Suggestion offline = start();
		assertEquals(5, offline.addQuote("a", ""));
		type(offline, "a", "");
		assertEquals("I needz more internet...", result(offline));
	}
}
