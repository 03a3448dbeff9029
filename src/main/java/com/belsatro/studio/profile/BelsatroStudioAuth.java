/*
 * Provides the shared flow for the profile sign-in providers. A subclass finishes a Firebase
 * sign-in and passes the AuthResult to internalOnSuccess. handleFirebaseUser then picks a photo
 * URL and fetches the user's ID token, and performBelsatroRegister sends that token in a
 * FirebaseProviderRegistrationRequest. On success, a new user's photo is uploaded as the profile
 * image and StudioAuthSuccess receives the new-user flag. Failures at any step reach
 * StudioAuthError with a code. Callbacks come from the chained onSuccess and onError setters and
 * must be set before the async tasks complete.
 */
package com.belsatro.studio.profile;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.belsatro.sdk.activity.OnBelsatroActivityResultHandler;
import com.belsatro.sdk.service.image.BelsatroImageService;
import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.service.image.ImageLoadListener;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.request.ErrorData;
import com.belsatro.sdk.service.web.request.image.UploadImageRequest;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.studio.profile.auth.FirebaseProviderRegistrationRequest;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.UserInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for the profile sign-in providers. Subclasses start a Firebase sign-in, and this class
 * swaps the Firebase ID token for a Belsatro registration.
 */
public abstract class BelsatroStudioAuth implements Comparable<BelsatroStudioAuth>, OnBelsatroActivityResultHandler {



    private static final String TAG = "BelsatroStudioAuth";

    /**
     * Studio specific status code when email is already used.
     */
    static final public int STATUS_CODE_EMAIL_USED = -84;

    /**
     * Null until set through the setter below; events arriving while a callback is null are
     * silently dropped.
     */
    private StudioAuthSuccess onSuccess;
    private StudioAuthError onError;

    public abstract String getId();

    public abstract boolean isEnabled();

    public abstract View getView(ViewGroup parent);


    /**
     * Display rank: email 2, phone 1, Google and any unknown id 0, Facebook -1, apple -2.
     */
    private int getIdPosition() {
        switch (getId()) {
            case EmailAuthProvider.PROVIDER_ID: {
                return 2;
            }
            case GoogleAuthProvider.PROVIDER_ID: {
                return 0;
            }
            case FacebookAuthProvider.PROVIDER_ID: {
                return -1;
            }
            case "phone": {
                return 1;
            }
            case "apple": {
                return -2;
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public int compareTo(BelsatroStudioAuth o) {
        // The arguments are reversed so higher ranks sort first. For email against Google,
        // compare(0, 2) is -1, so a sort yields email, phone, Google, Facebook, apple.
        return Integer.compare(o.getIdPosition(), getIdPosition());
    }

    private void onError(int code, List<ErrorData> errorList) {
        if (onError != null) {
            onError.onError(code, errorList);
        }
    }

    protected void handleFirebaseUser(FirebaseUser user) {
        if (user == null) {
            QLog.w(TAG, "FirebaseUser is null");
            internalOnError(null);
            return;
        }
        Uri photo = null;
        // Only when the user has a Facebook provider entry does the photo URL get type=large
        // added.
        for (UserInfo info : user.getProviderData()) {
            if(FacebookAuthProvider.PROVIDER_ID.equals(info.getProviderId())) {
                if(user.getPhotoUrl() != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("type", "large");
                    photo = BelsatroUtil.api().addUrlParams(user.getPhotoUrl(), params);
                }
            }
        }
        // Any other provider uses the plain photo URL, which may still be null.
        if(photo == null) {
            photo = user.getPhotoUrl();
        }
        final Uri finalPhoto = photo;
        // false lets Firebase return the cached ID token unless it has expired.
        Task<GetTokenResult> task = user.getIdToken(false);
        task.addOnSuccessListener(result -> {
            String token = result.getToken();
            QLog.d(TAG, "Firebase login success, token: %s\nimage: %s", token, finalPhoto);
            performBelsatroRegister(token, finalPhoto);
        });
        task.addOnFailureListener(this::internalOnError);
        // A cancelled task goes through internalOnError(null), which yields code -1.
        task.addOnCanceledListener(() -> internalOnError(null));
    }

    protected void internalOnError(int code, List<ErrorData> errorList) {
        StringBuilder error_log_builder = new StringBuilder();
        if (errorList != null) {
            for (ErrorData errorData : errorList) {
                error_log_builder.append("\n\tError: ").append(errorData.getTitle());
            }
        }
        // For example, code 5 with errors titled A and B logs "error[5]", followed by "\n\tError:
        // A" and "\n\tError: B".
        QLog.w(TAG, "error[%d]%s", code, error_log_builder);
        onError(code, errorList);
    }

    protected void internalOnError(Exception e) {
        String error = e == null ? "null" : e.getMessage();
        QLog.w(TAG, "error: %s", error);
        // The default code is -1; only the Firebase error ERROR_EMAIL_ALREADY_IN_USE becomes
        // STATUS_CODE_EMAIL_USED. The error list is always null on this path.
        int code = -1;
        if(e instanceof FirebaseAuthException) {
            FirebaseAuthException exception = (FirebaseAuthException) e;
            String exceptionCode = exception.getErrorCode();
            if("ERROR_EMAIL_ALREADY_IN_USE".equals(exceptionCode)) {
                code = STATUS_CODE_EMAIL_USED;
            }
        }
        onError(code, null);
    }

    protected void internalOnSuccess(AuthResult authResult) {
        handleFirebaseUser(authResult.getUser());
    }

    protected void onSuccess(boolean isNewUser) {
        if (onSuccess != null) {
            onSuccess.onSuccess(isNewUser);
        }
    }

    protected void performBelsatroRegister(String idToken, Uri image) {
        FirebaseProviderRegistrationRequest request = new FirebaseProviderRegistrationRequest(idToken);
        request.setOnSuccessListener(() -> {
            boolean isNewUser = request.isNewUser();
            QLog.d(TAG, "Belsatro Registration success, isNewUser[%s]", isNewUser);
            // Returning users keep their current image. The upload only starts here, and onSuccess
            // fires without waiting for it.
            if (isNewUser && image != null) {
                setProfileImage(image);
            }
            onSuccess(isNewUser);
        }).setOnErrorListener(code -> internalOnError(code, request.getErrorList())).runRequest();
    }

    protected void setProfileImage(Uri image) {
        QLog.d(TAG, "setProfileImage: %s", image);
        if (image == null) {
            return;
        }
        // The image is first loaded to a local file by the image service, and that file is then
        // uploaded. Only a successful upload updates the stored profile image id.
        ImageChooser imageChooser = new ImageChooser(image.toString());
        imageChooser.setImageLoadListener(new ImageLoadListener() {
            @Override
            public void onSuccess(File image_file) {
                Uri file = Uri.parse(image_file.getAbsolutePath());
                UploadImageRequest request = new UploadImageRequest(-28, file, null, null);
                request.setOnSuccessListener(() -> {
                    String image_id = request.getImageID();
                    // @ToDo: what should we do if we could not upload the image? Do we delete the image?
                    BelsatroSettings.user().updateProfileImage(image_id);
                }).runRequest();
            }

            @Override
            public void onFail(int error_code) {

            }

            @Override
            public void onProgress(float image_load_progress) {

            }
        });
        BelsatroImageService.getInstance().loadImageInThread(imageChooser);
    }

    /**
     * Package-private setters return this so calls can be chained directly onto login, register or
     * resetPassword.
     */
    BelsatroStudioAuth onError(StudioAuthError onError) {
        this.onError = onError;
        return this;
    }

    BelsatroStudioAuth onSuccess(StudioAuthSuccess onSuccess) {
        this.onSuccess = onSuccess;
        return this;
    }

    public interface StudioAuthSuccess {
        void onSuccess(boolean isNewUser);
    }

    public interface StudioAuthError {
        void onError(int code, List<ErrorData> error_list);
    }
}
