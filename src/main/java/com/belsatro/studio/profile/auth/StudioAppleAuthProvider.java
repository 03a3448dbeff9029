/*
 * Starts Apple sign-in through Firebase's own OAuth flow for "apple.com" rather than the
 * FirebaseUI intent the parent builds, requesting the email and name scopes and passing the
 * default language string as locale. The returned Task reports success to internalOnSuccess and
 * failure to internalOnError, so this path does not go through onActivityResult.
 */
package com.belsatro.studio.profile.auth;

import android.view.View;

import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.studio.android.R;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.OAuthProvider;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class StudioAppleAuthProvider extends StudioFirebaseAuthProvider {

	private static final String TAG = "StudioAppleAuthProvider";

	public StudioAppleAuthProvider() {
		// Maps to the Belsatro auth id "apple"; the parent leaves config null.
		super("apple");
	}

	/**
	 * Double-brace initialisation: an anonymous ArrayList subclass, filled once per instance.
	 */
	private final List<String> scopes = new ArrayList<String>() {
		{
			add("email");
			add("name");
		}
	};

	@Override
	public void onClick(View v) {

		OAuthProvider.Builder builder = OAuthProvider.newBuilder("apple.com");
		builder.setScopes(scopes);
		builder.addCustomParameter("locale", BelsatroSettings.getString(R.string.belsatro_language_default));

		FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

		// Does nothing if attachActivity has not run or the activity has been garbage-collected.
		if (weakActivity == null) {
			return;
		}
		BelsatroBaseActivity activity = weakActivity.get();
		if (activity == null) {
			return;
		}

		Task<AuthResult> task = firebaseAuth.startActivityForSignInWithProvider(activity, builder.build());
		task.addOnSuccessListener((OnSuccessListener<AuthResult>) authResult -> {
			QLog.d(TAG, "activitySignIn:onSuccess:" + authResult.getUser());
			internalOnSuccess(authResult);
		});
		task.addOnFailureListener(e -> {
			QLog.w(e, TAG, "activitySignIn:onFailure");
			internalOnError(e);
		});
	}
}
