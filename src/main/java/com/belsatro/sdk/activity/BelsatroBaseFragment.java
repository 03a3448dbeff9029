/*
 * Supplies an abstract fragment base whose lifecycle callbacks register it with the shared event
 * service and, for back-aware subclasses, with the hosting activity, and record the window size
 * and resumed state in fields. Content refresh goes through updateContent, which reaches the
 * subclass override only once a host activity and layout are both present. Navigation helpers
 * build fragment transactions that hide this fragment, drop its siblings in the same container,
 * and add or replace a new fragment, committing with or without a back stack entry. Logging
 * helpers forward to QLog with this fragment's tag and a numeric level.
 */
package com.belsatro.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.belsatro.sdk.R;
import com.belsatro.sdk.service.BelsatroEventService;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.image.BelsatroImageService;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.BelsatroApi;
import com.belsatro.sdk.util.OnBackListener;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import java.util.List;

/**
 * Base for SDK fragments. It listens to the event service from onCreate to onDestroy. While
 * attached, it is a back listener if it implements OnBackListener. Its transaction helpers act on
 * this fragment's container. Subclasses supply updateContent and must assign layout, or
 * updateContent and findViewById do nothing.
 */
public abstract class BelsatroBaseFragment extends Fragment implements Handler.Callback {

    // Keeps tag for this class
    private final String TAG = "BelsatroBaseFragment";
    /**
     * Defaults to the runtime subclass name, so each subclass logs under its own name until
     * setLogTag overrides it.
     */
    private String logTag = getClass().getSimpleName();

    // Offers easy access to the work service
    protected final BelsatroWorkService ws = BelsatroWorkService.getInstance();
    // Offers easy access to EventBus
    protected final BelsatroEventService eb = BelsatroEventService.getInstance();
    // Offers easy access to the image service
    protected final BelsatroImageService is = BelsatroImageService.getInstance();
    // Offers easy access to settings
    protected final BelsatroSettings settings = BelsatroSettings.getInstance();
    // Offers easy access to API
    protected final BelsatroApi api = BelsatroApi.getInstance();

    /**
     * Root view passed to updateContent and searched by findViewById; subclasses assign it, and
     * onDetach clears it back to null.
     */
    protected View layout;
    /**
     * Window width and height, read once in onCreate through the view utility with the settings
     * context; this class never refreshes them afterwards.
     */
    protected int width;
    protected int height;

    /**
     * Only read and written through getDebug and setDebug here; the log helpers pass QLog.getDebug
     * instead of this flag.
     */
    private boolean debug = true;
    /**
     * True between onResume and onPause, so it tracks whether this fragment is resumed rather than
     * whether it is visually above others.
     */
    protected boolean isFragmentOnTop = false;

    /**
     * Returns false so every message is reported as not handled; subclasses override this to
     * consume messages.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BelsatroBaseActivity baseActivity = getBaseActivity();
        // Paired with the removal in onDetach. A host that is not BelsatroBaseActivity gets
        // neither call, and a warning is logged.
        if(baseActivity != null && this instanceof OnBackListener) {
            baseActivity.addOnBackListener((OnBackListener)this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listen to EventBus events
        eb.addCallback(this);
        width = BelsatroUtil.view().getWindowWidth(BelsatroSettings.getContext());
        height = BelsatroUtil.view().getWindowHeight(BelsatroSettings.getContext());
    }

    @Override
    public void onDestroy() {
        // Stop listening to EventBus events
        eb.removeCallback(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Clearing the layout turns later updateContent and findViewById calls into no-ops instead
        // of letting them reach the view of a detached fragment.
        layout = null;
        BelsatroBaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null && this instanceof OnBackListener) {
            baseActivity.removeOnBackListener((OnBackListener) this);
        }
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        isFragmentOnTop = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isFragmentOnTop = true;
    }

    public boolean getDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Sets fragments log tag messages
     * Default is class name. Fragments log tag can be named
     * better with this method
     * @param tag name of the log tag
     */
    protected void setLogTag(String tag) {
        this.logTag = tag;
    }

    /**
     * Returns null both before attach and when the host is another activity type, and logs a
     * warning through w in both cases, so each lifecycle call on such a host logs again.
     */
    protected BelsatroBaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BelsatroBaseActivity) {
            return (BelsatroBaseActivity) activity;
        }
        w("BelsatroBaseFragment attached to other than BelsatroBaseActivity!");
        return null;
    }

    /**
     * Safe to call at any point in the lifecycle: it skips the refresh until a
     * BelsatroBaseActivity host and a layout both exist, and it passes the fragment arguments,
     * which are null when none were set.
     */
    protected final void updateContent() {
        BelsatroBaseActivity baseActivity = getBaseActivity();
        if(baseActivity == null || layout == null) {
            return;
        }

        updateContent(baseActivity, layout, getArguments());
    }

    protected abstract void updateContent(BelsatroBaseActivity baseActivity, View layout, Bundle bundle);

    /**
     * Searches only within layout, not the activity, and returns null until layout is assigned; T
     * is unchecked, so a wrong type fails with ClassCastException at the call site.
     */
    protected final <T extends View> T findViewById(int viewId) {
        if(layout == null) {
            return null;
        }

        return layout.findViewById(viewId);
    }

    protected final void addOnTop(Fragment fragment, boolean addToBackStack) {
        // Defaults to animated transitions.
        addOnTop(fragment, addToBackStack, true);
    }

    /**
     * Uses the manager this fragment belongs to and this fragment's container id, so the new
     * fragment lands in the same container; nothing happens when the fragment is not added.
     */
    protected final void addOnTop(Fragment fragment, boolean addToBackStack, boolean useAnimations) {
        Activity activity = getActivity();
        if(activity == null || !isAdded()) {
            return;
        }

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null){
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (useAnimations){
            // The four resources map to enter, exit, pop enter and pop exit in that order, and
            // they must be set before the hide, remove and add operations for those operations to
            // use them.
            transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.go_down, R.anim.come_up, R.anim.slide_out_bottom);
        }

        // Hiding instead of removing keeps this fragment and its view, so popping the back stack
        // can show it again.
        transaction.hide(this);

        // Remove all other fragments added to the same container
        // as this fragment
        List<Fragment> fragments = fragmentManager.getFragments();
        // Fragments share a container when getId returns the same container id, and this fragment
        // is skipped because it is only hidden. Example: with this fragment, B and C all in
        // container X, B and C are removed and the new fragment is added to X.
        for(Fragment loopFragment2 : fragments) {
            if(loopFragment2 != null) {
                int id = loopFragment2.getId();
                if(id == this.getId() && loopFragment2 != this) {
                    transaction.remove(loopFragment2);
                }
            }
        }
        if(fragment != null) {
            // Looked up in the activity's view tree; if the container is a pager, the new
            // fragment's view is given decor layout params once it is attached.
            View parentLayout = activity.findViewById(this.getId());
            transaction.add(this.getId(), fragment, fragment.getClass().getSimpleName());
            if (parentLayout instanceof ViewGroup){
                validateViewGroup(fragment, (ViewGroup) parentLayout);
            }
        }
        // A back stack entry is added only with a non-null fragment and uses commit; every other
        // case uses commitAllowingStateLoss, which also runs after state is saved but may be lost
        // on restore.
        if(fragment != null && addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
            transaction.commit();
        } else {
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Installs a listener on the pager that replaces any listener already set on it; other
     * children being added are ignored.
     */
    private void validateViewGroup(Fragment fragment, ViewGroup viewGroup){
        // Marks the fragment view as a decor view once it is added to a view pager
        if (viewGroup instanceof ViewPager2 || viewGroup instanceof ViewPager) {
            viewGroup.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (fragment.getView() == child) {
                        ViewGroup.LayoutParams fragmentLayout = child.getLayoutParams();

                        // if fragmentLayout is instance of ViewPager.LayoutParams then set isDecor to true
                        if (fragmentLayout instanceof ViewPager.LayoutParams) {
                            ((ViewPager.LayoutParams) fragmentLayout).isDecor = true;
                            child.setLayoutParams(fragmentLayout);
                        } else if (fragmentLayout != null) {
                            child.setLayoutParams(fragmentLayout);
                        }
                        // Unregisters only after the fragment's own view arrives, so additions of
                        // unrelated children leave the listener in place.
                        viewGroup.setOnHierarchyChangeListener(null);
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
        }
    }

    /**
     * Defaults to no animations, unlike addOnTop.
     */
    protected final void replaceFragment(int layoutId, Fragment fragment, boolean addToBackStack) {
        replaceFragment(layoutId, fragment, addToBackStack, false);
    }

    protected final void replaceFragment(int layoutId, Fragment fragment, boolean addToBackStack,
                                         boolean animated) {
        if (!isAdded()){
            return;
        }

        // Uses the child manager, so layoutId must name a container inside this fragment's own
        // view rather than a sibling container.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (animated){
            transaction.setCustomAnimations(
                    R.anim.slide_in_bottom,
                    R.anim.go_down,
                    R.anim.come_up,
                    R.anim.slide_out_bottom);
        }

        // With a null fragment no operation is queued and an empty transaction is committed in the
        // else branch below.
        if (fragment != null) {
            transaction.replace(layoutId, fragment, fragment.getClass().getSimpleName());
        }

        if (fragment != null && addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }

        if (fragment != null && addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
            transaction.commit();
        } else {
            transaction.commitAllowingStateLoss();
        }
    }

    protected final void replaceSelf(Fragment fragment) {
        replaceSelf(fragment, false);
    }

    /**
     * Like addOnTop, this uses the manager this fragment belongs to, and it never adds a back
     * stack entry.
     * When the container view is found, replace removes everything in it, this fragment included.
     * Otherwise the new fragment is added over the hidden one.
     */
    protected final void replaceSelf(Fragment fragment, boolean useAnimations) {
        BelsatroBaseActivity baseActivity = getBaseActivity();
        if(baseActivity == null || !isAdded()) {
            return;
        }

        // getParentFragmentManager throws IllegalStateException when the fragment has no manager;
        // the isAdded check above rules that out.
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if(useAnimations) {
            transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.go_down, R.anim.come_up, R.anim.slide_out_bottom);
        }

        transaction.hide(this);

        List<Fragment> fragments = fragmentManager.getFragments();
        for(Fragment loopFragment2 : fragments) {
            if(loopFragment2 != null) {
                int id = loopFragment2.getId();
                if(id == this.getId() && loopFragment2 != this) {
                    transaction.remove(loopFragment2);
                }
            }
        }

        if(fragment != null) {
            View parentLayout = baseActivity.findViewById(this.getId());
            if(parentLayout instanceof ViewGroup) {
                transaction.replace(this.getId(), fragment, fragment.getClass().getSimpleName());
                validateViewGroup(fragment, (ViewGroup)parentLayout);
            } else {
                transaction.add(this.getId(), fragment, fragment.getClass().getSimpleName());
            }
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * Acts on the activity's support manager, not this fragment's parent or child manager, so it
     * pops the activity-level back stack. Returns true only when an entry existed, and
     * popBackStackImmediate pops it before this method returns.
     */
    protected boolean popBackStack(){
        boolean popped = false;
        BelsatroBaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null && isAdded()) {
            FragmentManager fm = getBaseActivity().getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStackImmediate();
                fm.beginTransaction().commit();
                popped = true;
            }
        }
        return popped;
    }

    /**
     * Finishes the host after its return transition, if one is set; does nothing when the fragment
     * is detached.
     */
    protected void finish() {
        Activity activity = getActivity();
        if(activity != null) {
            activity.finishAfterTransition();
        }
    }

    /**
     * Levels passed to QLog are 0 for d, 1 for e, 2 for w and 3 for i; each level has a variant
     * taking a Throwable, and all of them pass logTag and the format arguments through.
     */
    protected void d(String text, Object...args) {
        QLog.log(null, logTag, text, 0, QLog.getDebug(), args);
    }

    protected void d(Throwable e, String text, Object...args) {
        QLog.log(e, logTag, text, 0, QLog.getDebug(), args);
    }

    protected void e(String text, Object...args) {
        QLog.log(null, logTag, text, 1, QLog.getDebug(), args);
    }

    protected void e(Throwable e, String text, Object...args) {
        QLog.log(e, logTag, text, 1, QLog.getDebug(), args);
    }

    protected void i(String text, Object...args) {
        QLog.log(null, logTag, text, 3, QLog.getDebug(), args);
    }

    protected void i(Throwable e, String text, Object...args) {
        QLog.log(e, logTag, text, 3, QLog.getDebug(), args);
    }

    protected void w(String text, Object...args) {
        QLog.log(null, logTag, text, 2, QLog.getDebug(), args);
    }

    protected void w(Throwable e, String text, Object...args) {
        QLog.log(e, logTag, text, 2, QLog.getDebug(), args);
    }

    /**
     * Returns false when detached; otherwise it returns the host activity's own on-top state.
     */
    protected boolean isActivityOnTop(){
        // Requires the host to be a BelsatroBaseActivity; any other host fails this cast.
        BelsatroBaseActivity activity = (BelsatroBaseActivity) getActivity();
        if (activity == null){
            return false;
        }
        return activity.isActivityOnTop();
    }

}
