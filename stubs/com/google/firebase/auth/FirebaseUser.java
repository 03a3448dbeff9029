/*
 * Stand-in for Firebase Authentication's FirebaseUser: an account of the in-process FirebaseAuth.
 * Its ID token has the shape of a Firebase ID token (a JWT: header.payload.signature, base64url)
 * whose payload names the user (sub, user_id, email, firebase.sign_in_provider); it is unsigned
 * (alg "none"), since no key of the real service is to be had. A token lasts one hour.
 */
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class FirebaseUser {

    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private final String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    private final String email;
    private final String providerId;
    private final Uri photoUrl;
    private String token;
    private long tokenExpiry;

    FirebaseUser(String email, String providerId) {
        this(email, providerId, null);
    }

    FirebaseUser(String email, String providerId, Uri photoUrl) {
        this.email = email;
        this.providerId = providerId;
        this.photoUrl = photoUrl;
    }

    public List<? extends UserInfo> getProviderData() {
        return Collections.singletonList((UserInfo) () -> providerId);
    }

    /**
     * Email accounts have no photo; a provider's account has the one its sign-in gave, if any.
     */
    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long now = System.currentTimeMillis() / 1000;
        if (forceRefresh || token == null || now >= tokenExpiry) {
            try {
                token = makeToken(now);
            } catch (JSONException e) {
                return Tasks.forException(e);
            }
            tokenExpiry = now + TOKEN_LIFETIME_SECONDS;
        }
        return Tasks.forResult(new GetTokenResult(token));
    }

    private String makeToken(long now) throws JSONException {
        JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
        JSONObject payload = new JSONObject()
                .put("sub", uid)
                .put("user_id", uid)
                .put("email", email)
                .put("iat", now)
                .put("exp", now + TOKEN_LIFETIME_SECONDS)
                .put("firebase", new JSONObject().put("sign_in_provider", providerId));
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }
}
