/*
 * Drives the email sign-up screen and falls back to login when the email is already registered.
 * Views are bound in onCreateView, and updateContent then fills them from the app's studio
 * profile: title, colors, bottom text, article, provider buttons and the forgot-password link.
 * updateContent runs again on app-data updates and when the fragment is unhidden. The primary
 * button validates the inputs and calls performEmailAuth, whose callbacks land in onLoginSuccess
 * or onLoginError. Register and login analytics timers start on open and are logged on success,
 * failure or a cancelled form. A user who is signed in and not anonymous is sent straight to the
 * profile editor.
 */
package com.belsatro.studio.profile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.model.app.BelsatroAppData;
import com.belsatro.sdk.db.realm.model.app.StudioAppProfile;
import com.belsatro.sdk.db.realm.model.app.StudioProfilePhase;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.service.analytics.CABuilder;
import com.belsatro.sdk.service.analytics.BelsatroAnalytic;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.request.ErrorData;
import com.belsatro.sdk.util.OnBackListener;
import com.belsatro.sdk.util.click.OnTogglePasswordVisibilityClick;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.article.BelsatroArticleView;
import com.belsatro.studio.BelsatroStudioApplication;
import com.belsatro.studio.android.R;
import com.belsatro.studio.profile.edit.StudioEditProfileFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StudioSignUpFragment extends BelsatroContentFragment implements OnBackListener {

    /**
     * Argument keys shared with the sign-in and reset-password screens, so typed email and
     * password carry across, and so a screen reached from here can tell that the previous screen
     * is still on the back stack.
     */
    final String FILLED_EMAIL = "intent_filled_email";
    final String FILLED_PASSWORD = "intent_filled_password";
    final String IS_FROM_BACK_STACK = "intent_is_from_back_stack";

    /**
     * Created only in analyticOpen, and only when the user is not fully signed in, so null means
     * no timing is running and no success or cancel event will be logged.
     */
    private CABuilder analyticRegister;
    private CABuilder analyticLogin;

    /**
     * Default email auth; updateAuthProviders replaces it with the application's instance when one
     * exists, and onDestroy sets it to null.
     */
    StudioEmailAuth emailAuth = new StudioEmailAuth();
    private StudioAppProfile studioAppProfile;

    LinearLayout providersLayout;
    View providersDivider, secondaryButtonDivider;
    TextView forgotPassordText;
    BelsatroArticleView articleView;
    ImageButton poweredByBelsatroLogo, passwordVisibilityToggleButton;

    TextView bottomTextView;
    TextView errorText;
    TextView titleTextView;

    CardView secondaryButtonLayout;
    Button secondaryButton;

    CardView emailInputLayout, passwordInputLayout;
    EditText passwordEditText, emailEditText;

    View backgroundView;
    CardView okButtonLayout;
    ProgressBar okButtonLoadingSpinner;
    TextView okText;
    View emailLayout;

    /**
     * Guards openProfile so one fragment instance opens the profile editor at most once, even if
     * updateContent and a login success both trigger it.
     */
    private boolean isProfileOpened = false;

    private void analyticRegisterFail(String message) {
        BelsatroAnalytic.event("register").setAction("fail").addData("reason", message).log();
    }

    private void clearBackStack() {
        // Without an attached activity there is no fragment manager to pop, so the call does
        // nothing.
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
            fragmentManager.popBackStack();
        }
    }

    private void openProfile(boolean replace) {
        // The flag is set before the transaction so a re-entrant call from the same instance
        // returns at once.
        if (isProfileOpened) return;
        isProfileOpened = true;
        Fragment fragment = new StudioEditProfileFragment();
        if (replace) {
            replaceSelf(fragment, true);
        } else {
            replaceSelf(fragment, false);
        }
    }

    protected static void stylize(BelsatroStyle style, StudioSignUpFragment fragment) {

        // Fallbacks when the style or any color is missing: white background and gray primary
        // color.
        int backgroundColor = Color.WHITE;
        int primaryColor = Color.GRAY;

        if (style != null) {
            String background_color = style.getBackground_color();
            if (background_color != null) backgroundColor = BelsatroUtil.color().hexToColor(background_color);

            String primary_color = style.getPrimary_color();
            if (primary_color != null) primaryColor = BelsatroUtil.color().hexToColor(primary_color);

            String secondary_color = style.getSecondary_color();
            if (secondary_color != null) BelsatroUtil.color().hexToColor(secondary_color);

            String text_color = style.getText_color();
            if (text_color != null) BelsatroUtil.color().hexToColor(text_color);
        }

        if (fragment.backgroundView != null)
            fragment.backgroundView.setBackgroundColor(backgroundColor);

        // okButtonLayout is styled inside the okText check, so the button card's color changes
        // only when its label view was bound too.
        if (fragment.okText != null) {
            // Button text gets a contrast color derived from the primary color, so it stays
            // readable on the card.
            fragment.okText.setTextColor(BelsatroUtil.color().getContrastColor(primaryColor));
            fragment.okButtonLayout.setCardBackgroundColor(primaryColor);
        }

        // The spinner is colored against the background color, not the primary one.
        if (fragment.okButtonLoadingSpinner != null) BelsatroUtil.color().setupSpinnerColor(fragment.okButtonLoadingSpinner, backgroundColor);

        if (fragment.secondaryButton != null) BelsatroUtil.view(fragment.secondaryButton).setupRippleBackground(0, primaryColor, primaryColor);
    }

    protected void analyticOpen() {
        // Both timers start here so a later success, failure or cancel event reports how long the
        // form was open; an already signed-in, non-anonymous user gets an error event instead and
        // no timers.
        boolean isLoggedIn = BelsatroSettings.user().isLoggedIn();
        if (isLoggedIn && !BelsatroSettings.user().isAnonymous()) {
            BelsatroAnalytic.event("register").setAction("error").addData("reason", "Sign up form was opened even though user is already signed in!").log();
        } else {
            analyticRegister = BelsatroAnalytic.event("register").setStartTimeNow();
            analyticLogin = BelsatroAnalytic.event("login").setStartTimeNow();
            BelsatroAnalytic.event("register").setAction("open", "close").startObservingLifecycle(this);
        }
    }

    /**
     * Hook that picks which profile phase supplies this screen's style and texts; here it is the
     * register phase.
     */
    protected StudioProfilePhase getAppProfilePhase(StudioAppProfile appProfile) {
        return appProfile.getRegister();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // App data updated
            case BelsatroEvents.APP_UPDATE:
                d("App update");
                updateContent();
                return true;
        }
        return super.handleMessage(msg);
    }

    protected boolean isAllInputsValid() {
        // After onDestroy clears emailAuth, validation always fails, so no request can start.
        if (emailAuth == null) return false;

        String password = passwordEditText.getText().toString();
        String email = emailEditText.getText().toString();

        boolean success = true;
        // Both checks always run so both fields show their errors at the same time; success turns
        // false if either one fails.
        if (setError(passwordEditText, emailAuth.checkForErrorPassword(password))) success = false;
        if (setError(emailEditText, emailAuth.checkForErrorEmail(email))) success = false;

        return success;
    }

    @Override
    protected Boolean isSwipeToClose() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // A hidden fragment does not consume the back press, leaving it to whatever is visible.
        if (isHidden()) return false;
        return popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        final View v = layout = inflater.inflate(R.layout.studio_sign_up_fragment, container, false);

        backgroundView = v.findViewById(R.id.studio_profile_background_view);
        secondaryButtonDivider = v.findViewById(R.id.studio_profile_secondary_button_divider);
        emailLayout = v.findViewById(R.id.studio_sign_up_email_layout);
        forgotPassordText = v.findViewById(R.id.studio_sign_up_forgot_password);

        providersDivider = v.findViewById(R.id.studio_sign_up_providers_divider);
        providersLayout = v.findViewById(R.id.studio_provider_layout);
        errorText = v.findViewById(R.id.studio_sign_up_error_text);

        titleTextView = v.findViewById(R.id.studio_profile_title_text_view);
        emailInputLayout = v.findViewById(R.id.studio_profile_input_email_layout);
        passwordInputLayout = v.findViewById(R.id.studio_profile_input_password_layout);
        emailEditText = v.findViewById(R.id.studio_profile_input_email_edit_text);
        passwordEditText = v.findViewById(R.id.studio_profile_input_password_edit_text);
        emailEditText.setOnFocusChangeListener((view, hasFocus) ->
                d("SignUP: password onFocusChange[%s] isHidden[%s]", hasFocus, isHidden()));
        passwordEditText.setOnFocusChangeListener((view, hasFocus) ->
                d("SignUP: password onFocusChange[%s] isHidden[%s]", hasFocus, isHidden()));
        passwordVisibilityToggleButton = v.findViewById(R.id.studio_profile_input_password_visibility_toggle_button);

        okButtonLayout = v.findViewById(R.id.studio_profile_ok_button_card);
        okText = v.findViewById(R.id.studio_sign_up_ok_text);
        okButtonLoadingSpinner = v.findViewById(R.id.studio_profile_ok_button_loading_spinner);

        bottomTextView = v.findViewById(R.id.studio_profile_bottom_text_view);
        secondaryButtonLayout = v.findViewById(R.id.studio_profile_secondary_button_layout);
        secondaryButton = v.findViewById(R.id.studio_profile_secondary_button);

        articleView = v.findViewById(R.id.studio_profile_article_view);
        poweredByBelsatroLogo = v.findViewById(R.id.studio_profile_powered_by_belsatro_view);

        articleView.setThumbnails(false);
        articleView.setRecyclerNestedScrollingEnabled(false);

        // The toggle switches the password field between hidden and shown text.
        View.OnClickListener onVisibilityClick = new OnTogglePasswordVisibilityClick(passwordVisibilityToggleButton, passwordEditText);
        passwordVisibilityToggleButton.setOnClickListener(onVisibilityClick);

        forgotPassordText.setOnClickListener(this::onForgotPasswordClick);

        okText.setOnClickListener(this::onPrimaryButtonClick);
        secondaryButton.setOnClickListener(this::onSecondaryButtonClick);
        BelsatroUtil.text(secondaryButton).html(BelsatroSettings.getString(R.string.studio_profile_secondary_sign_up_placeholder));

        Bundle bundle = getArguments();
        // Prefilled values from arguments are applied only on first creation, so text restored
        // after a configuration change is not overwritten.
        if(bundle != null && savedInstanceState == null) {
            emailEditText.setText(bundle.getString(FILLED_EMAIL));
            passwordEditText.setText(bundle.getString(FILLED_PASSWORD));
        }

        // Content is filled before analytics start; if the user is already signed in,
        // updateContent opens the profile right away.
        updateContent();
        analyticOpen();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Activity activity = getActivity();
        if (activity == null) return;

        // Callbacks are cleared with null so a request still running cannot call back into this
        // destroyed fragment.
        if (emailAuth != null) {
            emailAuth.onSuccess(null);
            emailAuth.onError(null);
            emailAuth = null;
        }

        // Provider auths live in the application and outlive this fragment, so the callbacks set
        // on them in updateAuthProviders are cleared too.
        Application application = activity.getApplication();
        if (application instanceof BelsatroStudioApplication) {
            Collection<BelsatroStudioAuth> auths = ((BelsatroStudioApplication) application).getStudioProviderAuths();
            if (auths != null) {
                for (BelsatroStudioAuth auth : auths) {
                    auth.onSuccess(null);
                    auth.onError(null);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Logs a cancel only when the user is still not fully signed in and timing was started;
        // fields lists what was typed, e.g. only an email gives "[email]" and nothing typed gives
        // "[]".
        if ((!BelsatroSettings.user().isLoggedIn() || BelsatroSettings.user().isAnonymous()) && analyticRegister != null) {
            List<String> filledFields = new ArrayList<>();
            if (!TextUtils.isEmpty(emailEditText.getText())) filledFields.add("email");
            if (!TextUtils.isEmpty(passwordEditText.getText())) filledFields.add("password");

            analyticRegister.setAction("cancel");
            analyticRegister.addData("fields", String.format("[%s]", TextUtils.join(",", filledFields)));
            analyticRegister.log();
        }

        // The analytics step reads the edit texts, so it must run before the parent tears the view
        // down.
        super.onDestroyView();
    }

    protected void onForgotPasswordClick(View view) {
        // Current arguments are copied so the reset screen gets the same context plus the typed
        // email and the back-stack flag.
        Bundle bundle = new Bundle(getArguments());
        Fragment fragment = new StudioResetPasswordFragment();

        bundle.putBoolean(IS_FROM_BACK_STACK, true);
        bundle.putString(FILLED_EMAIL, emailEditText.getText().toString());

        fragment.setArguments(bundle);
        addOnTop(fragment, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Content is refreshed each time the fragment becomes visible again, since app data or
        // login state may have changed while it was hidden.
        if (!hidden) updateContent();
    }

    protected void onLoginError(int errorCode, List<ErrorData> errorData) {
        // Inputs and buttons are unlocked first, whatever the error turns out to be.
        setIsLoadingRequest(false);

        // A status code for a used email puts a localized message on the email field and skips the
        // error data list.
        if (errorCode == BelsatroStudioAuth.STATUS_CODE_EMAIL_USED) {
            setError(emailEditText, BelsatroSettings.getString(R.string.studio_profile_error_email_already_in_use));
        } else if (errorData != null) {
            // Each error is routed by code: email codes go to the email field, password codes to
            // the password field, and anything else to the general error text; with several
            // general errors, the last one stays shown.
            for (ErrorData data : errorData) {
                w("[%d]error: Title: %s, Message: %s", data.getCode(), data.getTitle(), data.getMessage());
                switch (data.getCode()) {
                    case StudioEmailAuth.ERROR_CODE_INVALID_EMAIL:
                    case StudioEmailAuth.ERROR_CODE_EMAIL_ALREADY_IN_USE:
                        setError(emailEditText, data.getMessage());
                        break;
                    case StudioEmailAuth.ERROR_CODE_INVALID_PASSWORD:
                        setError(passwordEditText, data.getMessage());
                        break;
                    default:
                        setError(data.getMessage());
                }
            }
        } else {
            // With no error data, every visible error is cleared and the form simply becomes
            // usable again.
            setError(null);
            setError(passwordEditText, null);
            setError(emailEditText, null);
        }

        analyticRegisterFail(null);
    }

    protected void onLoginSuccess(boolean success) {
        // A true argument is logged as a register success and false as a login success; in both
        // cases the back stack is cleared and the profile replaces this screen.
        if (success) {
            if (analyticRegister != null) analyticRegister.setAction("success").log();
        } else {
            if (analyticLogin != null) analyticLogin.setAction("success").log();
        }
        clearBackStack();
        openProfile(true);
    }

    protected void onPrimaryButtonClick(View view) {
        // Without the studio profile loaded by updateContent the button does nothing.
        if (studioAppProfile == null) return;
        if (!isAllInputsValid()) return;

        String email = emailEditText.getText().toString();
        String password = passwordEditText.getText().toString();

        // The form is locked and the spinner shown before the request so the user cannot submit
        // twice.
        setIsLoadingRequest(true);
        performEmailAuth(email, password);
    }

    protected void onSecondaryButtonClick(View view) {
        Fragment fragment = new StudioSignInFragment();
        Bundle bundle = new Bundle(getArguments());

        boolean isFromBackStack = bundle.getBoolean(IS_FROM_BACK_STACK);
        if (isFromBackStack) {
            pressBack();
            return;
        }

        bundle.putBoolean(IS_FROM_BACK_STACK, true);
        bundle.putString(FILLED_EMAIL, emailEditText.getText().toString());
        bundle.putString(FILLED_PASSWORD, passwordEditText.getText().toString());

        fragment.setArguments(bundle);
        addOnTop(fragment, true, true);
    }

    protected void performEmailAuth(String email, String password) {
        // Register is tried first; its argument order is password, then email, unlike login.
        emailAuth.register(password, email)
                .onSuccess(this::onLoginSuccess)
                .onError((errorCode, errorData) -> {
                    w("error[%d]", errorCode);
                    /**
                     * Trying to sign up but email is already registered, try login
                     */
                    if (BelsatroStudioAuth.STATUS_CODE_EMAIL_USED == errorCode) {
                        // When the email is taken, the same credentials are tried as a login; if
                        // that also fails, the original register error code and data are reported,
                        // not the login's.
                        emailAuth.login(email, password)
                                .onSuccess(this::onLoginSuccess)
                                .onError((errorCode2, errorData2) ->
                                        onLoginError(errorCode, errorData));
                        return;
                    }
                    onLoginError(errorCode, errorData);
                });
    }

    protected void setError(String error) {
        errorText.setText(error);
        errorText.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns true when an error was set, which isAllInputsValid uses as a failed check; a null or
     * empty message clears the field's error.
     */
    protected boolean setError(EditText editText, String error) {
        if (!TextUtils.isEmpty(error)) {
            editText.setError(error);
            return true;
        } else {
            editText.setError(null);
            return false;
        }
    }

    protected void setIsLoadingRequest(boolean isLoading) {
        emailEditText.setEnabled(!isLoading);
        passwordEditText.setEnabled(!isLoading);

        okText.setEnabled(!isLoading);
        secondaryButton.setEnabled(!isLoading);

        if (isLoading) {
            // The label is cached in a view tag and blanked so only the spinner shows; an empty
            // label is not cached, so a second loading call keeps the first cached text.
            CharSequence okText_text = okText.getText();
            if (!TextUtils.isEmpty(okText_text)) okText.setTag(R.id.studio_profile_cached_text, okText_text.toString());
            okText.setText("");
        } else {
            // Restores the cached label; if nothing was ever cached the label stays as it is.
            Object okText_text = okText.getTag(R.id.studio_profile_cached_text);
            if (okText_text != null) okText.setText(okText_text.toString());
        }

        okButtonLoadingSpinner.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    void setTitle(String title) {
        BelsatroUtil.text(titleTextView).html(title);
        titleTextView.setVisibility(View.VISIBLE);
    }

    protected void updateAuthProviders() {
        // The cast assumes the hosting activity is a BelsatroBaseActivity; without an activity,
        // providers are left unchanged.
        BelsatroBaseActivity activity = ((BelsatroBaseActivity) getActivity());
        if (activity == null) return;

        Context context = activity.getApplicationContext();
        List<BelsatroStudioAuth> providers = new ArrayList<>();

        // Old provider views are removed first, since this runs on every updateContent and would
        // otherwise add duplicate buttons.
        providersLayout.removeAllViews();

        if (context instanceof BelsatroStudioApplication) {
            BelsatroStudioApplication application = (BelsatroStudioApplication) context;

            Collection<BelsatroStudioAuth> auths = application.getStudioProviderAuths();
            if(auths != null) {
                for (BelsatroStudioAuth auth : auths) {
                    // Only enabled providers are wired to this fragment's success and error
                    // handlers and shown.
                    if (auth.isEnabled()) {
                        auth.onSuccess(this::onLoginSuccess);
                        auth.onError(this::onLoginError);
                        providers.add(auth);
                    }
                }
            }

            StudioEmailAuth emailAuth = application.getEmailAuth();
            if (emailAuth != null) {
                this.emailAuth = emailAuth;
            }
        }

        // The email form is shown only when an email auth exists and is enabled.
        emailLayout.setVisibility(emailAuth != null && emailAuth.isEnabled() ? View.VISIBLE : View.GONE);

        if (providers.isEmpty()) {
            providersLayout.setVisibility(View.GONE);
            providersDivider.setVisibility(View.GONE);
            return;
        }

        providersLayout.setVisibility(View.VISIBLE);
        // The divider between the provider buttons and the email form appears only when both are
        // visible.
        providersDivider.setVisibility(emailAuth != null && emailAuth.isEnabled() ? View.VISIBLE : View.GONE);

        for (BelsatroStudioAuth auth : providers) {
            // Each provider builds its own view inside providersLayout and is given the activity
            // before its view is added.
            View view = auth.getView(providersLayout);
            auth.attachActivity(activity);
            providersLayout.addView(view);
        }

    }

    @Override
    protected void updateContent(@Nullable BelsatroScreenActivity activity, @Nullable Bundle arguments) {
        boolean isLoggedIn = BelsatroSettings.user().isLoggedIn();
        // A signed-in, non-anonymous user skips the form and goes straight to the profile.
        if(isLoggedIn && !BelsatroSettings.user().isAnonymous()) {
            openProfile(false);
            return;
        }

        BelsatroAppData data = BelsatroSDK.getBelsatroAppData(BelsatroSettings.getString(R.string.belsatro_app_key)).getData();
        // Missing app data or a missing studio profile leaves the screen as it was; the primary
        // button stays inactive until a later update provides the profile.
        if(data == null) return;

        studioAppProfile = data.getStudio_app_profile();
        if (studioAppProfile == null) return;

        updateAuthProviders();

        // The forgot-password link follows the profile flag.
        forgotPassordText.setVisibility(studioAppProfile.isIs_forgot_your_password_enabled() ? View.VISIBLE : View.GONE);

        StudioProfilePhase appProfilePhase = getAppProfilePhase(studioAppProfile);
        if (appProfilePhase == null) return;

        stylize(appProfilePhase.getStyle(), this);
        // The title is set only while visible; onHiddenChanged calls this again when the fragment
        // is shown.
        if (!isHidden()) setTitle(appProfilePhase.getTitle());

        BelsatroUtil.text(bottomTextView).html(appProfilePhase.getBottom_text()).makeLinksClickable();
        BelsatroUtil.text(titleTextView).makeLinksClickable();

        // The logo is shown only when the phase asks for it; it opens its link in the browser only
        // when one is given, otherwise it is not clickable.
        if (appProfilePhase.getIs_powered_by_belsatro()) {
            if (!TextUtils.isEmpty(appProfilePhase.getPowered_by_belsatro_link())) {
                poweredByBelsatroLogo.setOnClickListener(
                        new OnBelsatroContentClick()
                                .setTarget("web")
                                .setWebUrl(appProfilePhase.getPowered_by_belsatro_link())
                                .setOpenInBrowser(true)
                );
            } else {
                poweredByBelsatroLogo.setOnClickListener(null);
            }
            poweredByBelsatroLogo.setVisibility(View.VISIBLE);
        } else {
            poweredByBelsatroLogo.setVisibility(View.GONE);
        }
        // The phase's article fills the embedded article view, which onCreateView set up without
        // thumbnails or nested scrolling.
        articleView.update(appProfilePhase.getArticle());
    }
}
