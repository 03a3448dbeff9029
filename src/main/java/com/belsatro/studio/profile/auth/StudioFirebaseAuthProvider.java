/*
 * Wraps one sign-in provider as a button: getView inflates a card styled by the fluent setters,
 * and a click launches the FirebaseUI sign-in screen for the stored IdpConfig from the attached
 * activity. attachActivity must run first, since it registers this object for the provider's
 * request code and keeps the activity weakly. onActivityResult then passes the current Firebase
 * user to handleFirebaseUser on success, or the error to internalOnError. isEnabled checks the
 * mapped Belsatro auth id against the app's configured auth methods.
 */
package com.belsatro.studio.profile.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.db.realm.model.BelsatroRealmString;
import com.belsatro.sdk.db.realm.model.app.BelsatroAppData;
import com.belsatro.sdk.db.realm.model.app.StudioAppProfile;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.studio.android.R;
import com.belsatro.studio.profile.BelsatroStudioAuth;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;

import io.realm.RealmList;

import java.lang.ref.WeakReference;
import java.util.Collections;

/**
 * Sign-in button for one provider, shown as enabled only when the studio app profile lists the
 * matching Belsatro auth method.
 */
public class StudioFirebaseAuthProvider extends BelsatroStudioAuth implements View.OnClickListener {

	private static final String TAG = "StudioFirebaseAuthProvider";

	/**
	 * Null when built from a bare provider id; the Apple subclass, built that way, replaces
	 * onClick, which reads this field.
	 */
	private final AuthUI.IdpConfig config;
	private final String providerID;
	private final int signInRequestCode;
	private final String belsatroAuthID;

	private int iconRes = R.drawable.belsatro_ic_star_hollow;
	/**
	 * Null means no tint, and then imagePadding is not applied either.
	 */
	private Integer iconTint = null;
	private int backgroundColor = Color.WHITE;
	/**
	 * Null until it is set or until the first getView derives it from backgroundColor.
	 */
	private Integer textColor = null;
	private String text;
	private int imagePadding = 0;
	private Integer cardElevation;
	/**
	 * Package-private so subclasses in this package can reach the activity; weak so this provider
	 * does not keep a destroyed activity alive.
	 */
	WeakReference<BelsatroBaseActivity> weakActivity;

	StudioFirebaseAuthProvider(String providerId) {
		this.config = null;
		this.providerID = providerId;
		// The short cast keeps the low 16 bits as a signed value from -32768 to 32767. Low bits
		// 0x9ABC give -25924 here, while the mask in the other constructor gives 39612 for the
		// same bits. Ids whose hashes share those 16 bits get the same code.
		this.signInRequestCode = (short) providerId.hashCode();
		this.belsatroAuthID = getBelsatroAuthID(providerId);
	}

	public StudioFirebaseAuthProvider(AuthUI.IdpConfig config) {
		this.config = config;
		this.providerID = config.getProviderId();
		this.signInRequestCode = config.getProviderId().hashCode() & 0xFFFF;
		this.belsatroAuthID = getBelsatroAuthID(providerID);
	}

	// maps Firebase provider ids to Belsatro auth method ids
	private static String getBelsatroAuthID(String providerId) {
		// For example, "phone" becomes "sms" and "password" becomes "email".
		switch (providerId) {
			case "google.com":
				return "google";
			case "facebook.com":
				return "facebook";
			case "phone":
				return "sms";
			case "password":
				return "email";
			case "apple":
				return "apple";
		}
		// Unmatched ids such as "twitter.com" get this string, so isEnabled is false unless the
		// app lists this exact value.
		return "unknown-belsatro-auth-id";
	}

	@Override
	public void attachActivity(BelsatroBaseActivity activity) {
		// Registers for this provider's request code so onActivityResult receives the sign-in
		// result.
		activity.addActivityResultListener(signInRequestCode, this);

		weakActivity = new WeakReference<>(activity);
	}

	@Override
	public String getId() {
		return config == null ? providerID : config.getProviderId();
	}

	@Override
	public View getView(ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.studio_provider_button_layout, parent, false);

		TextView button = v.findViewById(R.id.studio_provider_button_text);
		button.setOnClickListener(this);
		button.setText(text);
		// The derived contrast colour is stored, so later views keep it even if the background
		// changes afterwards.
		if (textColor == null) {
			textColor = BelsatroUtil.color().getContrastColor(backgroundColor);
		}
		button.setTextColor(textColor);

		// The layout's root view must be a CardView for this cast.
		CardView cardView = (CardView) v;
		cardView.setCardBackgroundColor(backgroundColor);
		if (cardElevation != null) {
			cardView.setCardElevation(cardElevation);
		}

		ImageView imageView = v.findViewById(R.id.studio_provider_button_image);
		imageView.setImageResource(iconRes);
		if (iconTint != null) {
			BelsatroUtil.image(imageView)
			            .changeIconTint(iconTint)
			            .setPadding(imagePadding);
		}

		return v;
	}

	@Override
	public boolean isEnabled() {
		BelsatroAppData appData = BelsatroSDK.getBelsatroAppData();
		if (appData == null) {
			return false;
		}

		StudioAppProfile studioProfile = appData.getStudio_app_profile();
		if (studioProfile == null) {
			return false;
		}

		RealmList<BelsatroRealmString> authMethods = studioProfile.getAuth_methods();
		// Returns on the first match and logs each non-matching entry as a warning; an empty list
		// yields false.
		for (BelsatroRealmString subTokenMethod : authMethods) {
			String type = subTokenMethod.getValue();
			if (belsatroAuthID.equals(type)) {
				QLog.d(TAG, "%s / %s", belsatroAuthID, type);
				return true;
			} else {
				QLog.w(TAG, "%s / %s", belsatroAuthID, type);
			}
		}

		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		QLog.d(TAG, "onActivityResult: %d", requestCode);
		if (requestCode == signInRequestCode) {
			IdpResponse response = IdpResponse.fromResultIntent(data);

			if (resultCode == Activity.RESULT_OK) {
				// On success the signed-in user is read from FirebaseAuth rather than from the
				// result intent.
				handleFirebaseUser(FirebaseAuth.getInstance().getCurrentUser());
			} else {
				// Without a response there is no error to pass, so the failure is still reported,
				// with null.
				if (response != null) {
					internalOnError(response.getError());
				} else {
					internalOnError(null);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (weakActivity == null) {
			return;
		}
		Activity activity = weakActivity.get();
		if (activity == null) {
			return;
		}

		AuthUI.SignInIntentBuilder authUI = AuthUI.getInstance().createSignInIntentBuilder();
		authUI.setAvailableProviders(Collections.singletonList(config));
		authUI.setLogo(R.drawable.belsatro_logo);
		authUI.setTheme(R.style.Theme_AppCompat_Light_NoActionBar);

		activity.startActivityForResult(authUI.build(), signInRequestCode);
	}

	/**
	 * Setters return this for chaining and only affect views created by later getView calls.
	 */
	public StudioFirebaseAuthProvider setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
		return this;
	}

	public StudioFirebaseAuthProvider setCardElevation(int cardElevation) {
		this.cardElevation = cardElevation;
		return this;
	}

	public StudioFirebaseAuthProvider setImage(int imageRes) {
		this.iconRes = imageRes;
		return this;
	}

	public StudioFirebaseAuthProvider setImagePadding(int imagePadding) {
		this.imagePadding = imagePadding;
		return this;
	}

	public StudioFirebaseAuthProvider setImageTint(int iconTint) {
		this.iconTint = iconTint;
		return this;
	}

	public StudioFirebaseAuthProvider setText(String text) {
		this.text = text;
		return this;
	}

	public StudioFirebaseAuthProvider setTextColor(int textColor) {
		this.textColor = textColor;
		return this;
	}
}
