/*
 * Reacts to Firebase token refreshes: on each refresh it opens the app's private preferences and
 * an editor, records this service in a static field, and logs the new token.
 */
package com.zaldavia.bithdayframes.greetings.songs.services;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.zaldavia.bithdayframes.greetings.songs.R;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

	private static final String TAG = "MyFirebaseIIDService";
	public static MyFirebaseInstanceIDService instanceIDService;
	public SharedPreferences pref;
	SharedPreferences.Editor editor;

	@Override
	public void onTokenRefresh() {
		// The preferences file is named by the app_name string.
		pref = getApplicationContext().getSharedPreferences(
				getString(R.string.app_name), MODE_PRIVATE);
		editor = pref.edit();
		// Stored statically so other code can reach this instance; it is replaced on every
		// refresh.
		instanceIDService = this;
		// Get updated InstanceID token.
		String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		Log.d(TAG, "Refreshed token: " + refreshedToken);

	}
}
