package com.calrovel.globephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {
	/** Starts the launcher activity as the host does, from the manifest's MAIN / LAUNCHER entry. */
	private Suggestion start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.calrovel.globephoto");
		assertEquals(Suggestion.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(Suggestion.class, launch).setup().get();
	}

	@Test
	public void emptySuggestionStaysOpenAndLeavingGivesNothingHappened() {
		Suggestion activity = start();
		assertNotNull(activity.findViewById(R.id.editText1));
		assertNotNull(activity.findViewById(R.id.editText2));
		activity.findViewById(R.id.button2).performClick();
		assertFalse(activity.isFinishing());

		activity.finish();
		ShadowActivity shadow = shadowOf(activity);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("nothing happened...", shadow.getResultIntent().getStringExtra("result"));
	}
}
