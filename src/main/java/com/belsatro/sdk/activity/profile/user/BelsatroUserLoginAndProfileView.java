/*
 * Shows a round profile picture with a label that either invites the user to sign in or shows the
 * stored profile's full name and image. Construction inflates the layout, makes the whole view
 * clickable and sends clicks to the internal profile link. The content is read from the local
 * Realm store once at the end of init and again on each onResume, so a change of sign-in state
 * made elsewhere shows up when the host resumes.
 */
package com.belsatro.sdk.activity.profile.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.view.BelsatroLifecycleFrameLayout;
import com.belsatro.sdk.util.view.image.BelsatroModifiableImageView;

public class BelsatroUserLoginAndProfileView extends BelsatroLifecycleFrameLayout {

    private BelsatroModifiableImageView imageView;
    private TextView textView;

    public BelsatroUserLoginAndProfileView(@NonNull Context context) {
        super(context);
        init();
    }

    public BelsatroUserLoginAndProfileView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BelsatroUserLoginAndProfileView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors end here. The view lookups must come after the inflate into this
     * layout, and updateContent is called only once both views have been assigned.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.belsatro_user_login_profile_view, this, true);
        imageView = findViewById(R.id.belsatro_user_view_image);
        imageView.setImageModifiers(BelsatroModifiableImageView.MODIFIER_CIRCLE);
        textView = findViewById(R.id.belsatro_user_view_text);
        setBackgroundResource(R.drawable.transparent_black_button);
        setClickable(true);
        setOnClickListener(clicked -> onProfileClick(clicked));
        updateContent();
    }

    private void onProfileClick(View view) {
        new OnBelsatroContentClick().setInternalUrl("belsatro://studio/profile").openContent();
    }

    private void updateContent(){
        // Skips the update while either view is unset, which is the state until init has looked
        // both up.
        if(textView == null || imageView == null)
            return;

        // The profile is read through the Realm helper and taken with getData. A null result and
        // an anonymous profile are both treated as signed out, which shows the sign-in text with
        // the grey placeholder icon.
        BelsatroMyProfile profile = BelsatroRealmHelper.read(realm -> (BelsatroSettings.user().getMyProfile(realm))).getData();
        if(profile == null || profile.isAnonymous()){
            textView.setText(R.string.belsatro_profile_sign_in);
            imageView.setImageResource(R.drawable.belsatro_ic_profile_grey);
            return;
        }
        // The profile's image chooser loads the picture into the image view, which init set to
        // draw with the circle modifier.
        profile.getImageChooser().to(imageView);
        textView.setText(profile.getFullName());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateContent();
    }
}
