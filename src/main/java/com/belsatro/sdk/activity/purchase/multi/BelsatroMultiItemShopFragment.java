/*
 * Shows a shop's packages in a grid, lets the user pick one package, and buys votes for a contest
 * participant through the configured shop manager. onCreateView gets the shop manager, opens its
 * connection, builds the adapter with a portrait header container at position 0, and wires up
 * package selection and the buy button. The updateContent(parent, extras) override loads the shop,
 * then its packages, and also the participant and contest when both keys are given. Each arrival
 * refreshes the header only once canUpdateHeader sees the data that header needs. A purchase locks
 * selection until the success listener closes the screen or the error listener unlocks it, and
 * onDestroy ends the connection.
 */
package com.belsatro.sdk.activity.purchase.multi;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.activity.purchase.ShopFormatter;
import com.belsatro.sdk.db.realm.model.ImageIdentifierInterface;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShop;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage;
import com.belsatro.sdk.service.analytics.BelsatroAnalytic;
import com.belsatro.sdk.service.purchase.BelsatroShopManagerInterface;
import com.belsatro.sdk.service.purchase.ShopPackagePurchaseErrorListener;
import com.belsatro.sdk.service.purchase.ShopPackagePurchaseSuccessListener;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.article.BelsatroArticleView;
import com.belsatro.sdk.util.view.contest.BelsatroVoteCountStar;
import com.belsatro.sdk.util.view.image.BelsatroParallaxImageView;

import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * A fragment that shows a shop with multiple packages
 */

public class BelsatroMultiItemShopFragment extends BelsatroContentFragment {

    private static final String TAG = BelsatroMultiItemShopFragment.class.getSimpleName();

    /**
     * Starts as undefined, so the first onConfigurationChanged with a defined orientation counts
     * as a change and rebuilds the header if a shop is already loaded.
     */
    private int previousOrientation = Configuration.ORIENTATION_UNDEFINED;
    private LinearLayout recyclerContainer;
    private RecyclerView recyclerView;
    private ProgressBar packageLoadingSpinner;
    private Button purchaseButton;
    private ProgressBar purchaseSpinner;
    private ShopPackageAdapter adapter;
    /**
     * Created once by createAndAttachHeader when the first shop arrives; later calls only move
     * this holder's view between containers and resize it.
     */
    private UpdateableViewHolder headerVH;
    /**
     * Built in code and added as adapter header 0, so in portrait the header scrolls with the
     * grid; the landscape container comes from the layout and sits outside the list, and only one
     * of the two is visible.
     */
    private ViewGroup headerContainerPortrait;
    private ViewGroup headerContainerLandscape;
    /**
     * First visible grid position saved at each configuration change; -1 means none, and
     * updateAdapter scrolls back to it only when it is in range.
     */
    private int adapterPosition = -1;

    //Shop
    @Nullable
    private BelsatroShop belsatroShop;

    //shop package
    @Nullable
    private BelsatroShopPackage selectedPackage;

    //Participant
    @Nullable
    private BelsatroContestParticipant participant;

    //Contest
    @Nullable
    private BelsatroContestData contestData;

    @Nullable
    private BelsatroShopManagerInterface shopManager;

    /**
     * On success the spinner is hidden and the screen closes; the button and the selection lock
     * are left as onBuyClick set them because the fragment is finishing.
     */
    private ShopPackagePurchaseSuccessListener purchaseSuccessListener = new ShopPackagePurchaseSuccessListener() {
        @Override
        public void onPurchaseSuccess() {
            purchaseSpinner.setVisibility(View.GONE);
            finish();
        }
    };

    /**
     * On error this undoes each change onBuyClick made (spinner, disabled button, locked
     * selection), so the user can pick a package and try again.
     */
    private ShopPackagePurchaseErrorListener purchaseErrorListener = new ShopPackagePurchaseErrorListener() {
        @Override
        public void onPurchaseError(int responseCode, String description) {
            purchaseSpinner.setVisibility(View.GONE);
            purchaseButton.setEnabled(true);
            adapter.setSelectionLocked(false);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is also stored in the inherited layout field.
        final View view = layout = inflater.inflate(R.layout.choicley_shop_fragment_multi_item, container, false);

        shopManager = BelsatroSettings.config().getShopManager();

        // Without a configured shop manager the screen closes at once and the view returns with no
        // adapter, listeners or loading set up.
        if (shopManager == null) {
            e("Unable to open shop, ShopManager is null");
            finish();
            return view;
        }

        final Context context = inflater.getContext();
        // Opened here and closed in onDestroy; onBuyClick opens it again with the activity before
        // each purchase.
        shopManager.startConnection(inflater.getContext());

        recyclerContainer = (LinearLayout) view.findViewById(R.id.belsatro_purchase_fragment_recycler_container);
        recyclerView = (RecyclerView) view.findViewById(R.id.belsatro_purchase_recycler);
        packageLoadingSpinner = (ProgressBar) view.findViewById(R.id.belsatro_purchase_fragment_package_loading_spinner);
        purchaseButton = (Button) view.findViewById(R.id.belsatro_purchase_button);
        purchaseSpinner = (ProgressBar) view.findViewById(R.id.belsatro_purchase_button_spinner);

        recyclerView.setHasFixedSize(true);

        adapter = new ShopPackageAdapter();
        recyclerView.setAdapter(adapter);

        /**
         * Header view
         */
        headerContainerPortrait = new FrameLayout(context);
        // Height wraps content, so the header's real height comes from the layout params
        // createAndAttachHeader sets on the header view.
        headerContainerPortrait.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerContainerLandscape = (ViewGroup) view.findViewById(R.id.belsatro_shop_fragment_header_container_landscape);

        // Picks the visible container before any shop exists; createAndAttachHeader repeats this
        // once the header view is attached.
        final int currentOrientation = context.getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            headerContainerPortrait.setVisibility(View.GONE);
            headerContainerLandscape.setVisibility(View.VISIBLE);
        } else {
            headerContainerPortrait.setVisibility(View.VISIBLE);
            headerContainerLandscape.setVisibility(View.GONE);
        }

        // The portrait container is the adapter header at position 0, so packages follow it; the
        // package callback re-adds it after each clear.
        adapter.addHeader(0, headerContainerPortrait);

        // The listener returns false on every path. While a purchase is running, selection changes
        // are ignored; otherwise selecting id stores that package and enables the buy button, and
        // deselecting clears selectedPackage, hides the spinner and disables the button.
        adapter.setSelectListener((isSelected, id) -> {

            /**
             * block selection actions when editing is locked
             */
            if (adapter.isSelectionLocked()) {
                return false;
            }

            if (isSelected) {
                selectedPackage = adapter.getItemForID(id);
            } else {
                selectedPackage = null;
            }

            if (selectedPackage != null) {
                purchaseButton.setEnabled(true);
            } else {
                purchaseSpinner.setVisibility(View.GONE);
                purchaseButton.setEnabled(false);
            }

            // Only a ParticipantHeaderVH re-renders here, because its vote-get count, title and
            // description depend on the selected package.
            if (headerVH != null && canUpdateHeader()) {
                if (headerVH.shouldBeUpdatedOnPackageSelection()) {
                    headerVH.update();
                }

            }
            return false;
        });

        purchaseButton.setOnClickListener(this::onBuyClick);

        analyticsContestOpen();
        updateAdapter();
        updateContent();

        return view;
    }

    /**
     * Header ViewHolders
     */

    private static abstract class UpdateableViewHolder extends RecyclerView.ViewHolder {
        UpdateableViewHolder(View itemView) {
            super(itemView);
        }

        abstract void update();

        abstract boolean needsParticipantData();

        abstract boolean needsContestData();

        abstract boolean shouldBeUpdatedOnPackageSelection();
    }

    /**
     * Header showing the shop's article; it needs neither participant nor contest, so it renders
     * as soon as the shop is loaded.
     */
    private class ArticleHeaderVH extends UpdateableViewHolder {
        private BelsatroArticleView articleView;

        ArticleHeaderVH(View itemView) {
            super(itemView);
            articleView = (BelsatroArticleView) itemView.findViewById(R.id.shop_header_article_view);
            articleView.setThumbnails(true);
        }

        @Override
        public void update() {
            // Passes a null article while no shop is loaded.
            articleView.update(belsatroShop != null ? belsatroShop.getArticle() : null);
        }

        @Override
        public boolean needsParticipantData() {
            return false;
        }

        @Override
        public boolean needsContestData() {
            return false;
        }

        @Override
        public boolean shouldBeUpdatedOnPackageSelection() {
            return false;
        }

    }

    private class ParticipantHeaderVH extends UpdateableViewHolder {

        /**
         * The portrait participant header is window width divided by this ratio tall, e.g. a 1080
         * px wide window gives 1080 / 1.44 = 750 px.
         */
        static final float ASPECT_RATIO = 1.44f;

        ViewGroup loadingSpinnerLayout;
        BelsatroParallaxImageView participantImageView;
        ImageView myChoiceIconImageView;
        BelsatroVoteCountStar greenVoteCountStar;
        BelsatroVoteCountStar goldVoteCountStar;
        BelsatroVoteCountStar goldVoteGetCountStar;
        TextView titleTextView;
        TextView descriptionTextView;

        ParticipantHeaderVH(View itemView) {
            super(itemView);
            loadingSpinnerLayout = (ViewGroup) itemView.findViewById(R.id.shop_header_participant_loading_spinner_layout);
            participantImageView = (BelsatroParallaxImageView) itemView.findViewById(R.id.shop_header_participant_image_parallax);
            myChoiceIconImageView = (ImageView) itemView.findViewById(R.id.shop_header_participant_my_choice_icon);
            greenVoteCountStar = (BelsatroVoteCountStar) itemView.findViewById(R.id.shop_header_participant_green_vote_count_star);
            goldVoteCountStar = (BelsatroVoteCountStar) itemView.findViewById(R.id.shop_header_participant_gold_vote_count_star);
            goldVoteGetCountStar = (BelsatroVoteCountStar) itemView.findViewById(R.id.shop_header_participant_gold_vote_get_count_star);
            titleTextView = (TextView) itemView.findViewById(R.id.shop_header_participant_title);
            descriptionTextView = (TextView) itemView.findViewById(R.id.shop_header_participant_description);

            // Offsets the parallax image by the action bar height.
            participantImageView.setParallaxTopOffset(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.belsatro_actionbar_height));
            // The loading layout stays visible until the first update call, which hides it on both
            // branches.
            setParticipantIsLoading(true);
        }

        private void setParticipantIsLoading(boolean isLoading) {
            loadingSpinnerLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }

        @Override
        public void update() {
            if (selectedPackage != null) {
                // Shows how many votes the selected package grants, or blank when nothing is
                // selected.
                goldVoteGetCountStar.setText(BelsatroUtil.text().formatNumber(selectedPackage.getGet_votes_count()));
            } else {
                goldVoteGetCountStar.setText("");
            }

            ImageIdentifierInterface shopImage = belsatroShop != null ? belsatroShop.getImage() : null;

            if (participant != null) {
                // Use shop image if it exists.
                // If not try to use participant image instead.
                ImageIdentifierInterface image = shopImage != null ? shopImage : participant.getImage();

                // Show given image
                if (image != null) {
                    image.getImageChooser().to(participantImageView);
                }

                String title_template = belsatroShop != null ? belsatroShop.getTitle_template() : null;
                String desc_template = belsatroShop != null ? belsatroShop.getDescription_template() : null;

                // Falls back to string resources when the shop gives no title or description
                // template.
                title_template = title_template == null ? BelsatroSettings.getString(R.string.belsatro_shop_fragment_header_default_title) : title_template;

                desc_template = desc_template == null ? BelsatroSettings.getString(R.string.belsatro_shop_fragment_header_default_description) : desc_template;

                // A fresh ShopFormatter per text fills the template from shop, selected package,
                // contest and participant, so each update reflects the current selection.
                titleTextView.setText(new ShopFormatter(belsatroShop, selectedPackage).setContestData(contestData).setParticipant(participant).format(title_template));

                descriptionTextView.setText(new ShopFormatter(belsatroShop, selectedPackage).setContestData(contestData).setParticipant(participant).format(desc_template));

                if (participant.isVoted()) {
                    myChoiceIconImageView.setVisibility(View.VISIBLE);
                } else {
                    myChoiceIconImageView.setVisibility(View.GONE);
                }

                // The star is shown only for a positive count, but its text is set either way,
                // e.g. 0 gives a hidden star reading "0".
                int greenVoteCount = participant.getMy_free_vote_count();
                if (greenVoteCount > 0) {
                    greenVoteCountStar.setVisibility(View.VISIBLE);
                } else {
                    greenVoteCountStar.setVisibility(View.GONE);
                }
                greenVoteCountStar.setText(BelsatroUtil.text().formatNumber(greenVoteCount));

                int goldVoteCount = participant.getMy_star_vote_count();
                if (goldVoteCount > 0) {
                    goldVoteCountStar.setVisibility(View.VISIBLE);
                } else {
                    goldVoteCountStar.setVisibility(View.GONE);
                }
                goldVoteCountStar.setText(BelsatroUtil.text().formatNumber(goldVoteCount));

            } else {
                // With no participant, the image, texts, icon and both vote stars are cleared and
                // hidden.
                participantImageView.setImageBitmap(null);
                is.clearTag(participantImageView);
                goldVoteCountStar.setVisibility(View.GONE);
                titleTextView.setText("");
                descriptionTextView.setText("");
                myChoiceIconImageView.setVisibility(View.GONE);
                greenVoteCountStar.setText("");
                goldVoteCountStar.setText("");
                greenVoteCountStar.setVisibility(View.GONE);
                goldVoteCountStar.setVisibility(View.GONE);
            }

            // The loading layout is hidden whether or not a participant was shown.
            setParticipantIsLoading(false);
        }

        @Override
        public boolean needsParticipantData() {
            return true;
        }

        @Override
        public boolean needsContestData() {
            return true;
        }

        @Override
        public boolean shouldBeUpdatedOnPackageSelection() {
            return true;
        }
    }

    /**
     * Main methods
     */

    private int getCurrentAdapterPosition() {
        // Returns -1 while the recycler has no GridLayoutManager, which updateAdapter then treats
        // as no position to restore.
        GridLayoutManager layoutManager = recyclerView.getLayoutManager() instanceof GridLayoutManager ? (GridLayoutManager) recyclerView.getLayoutManager() : null;

        return layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : -1;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Saved on every configuration change, but only used when updateAdapter runs on an
        // orientation change below.
        adapterPosition = getCurrentAdapterPosition();

        // Only a real orientation change with a loaded shop rebuilds: the header view moves to the
        // other container and is resized, then columns are recomputed.
        if (previousOrientation != newConfig.orientation && belsatroShop != null) {

            createAndAttachHeader(belsatroShop);

            if (canUpdateHeader()) {
                updateHeader();
            }

            updateAdapter();

            // Full refresh so the grid redraws with the new column count and header placement.
            adapter.notifyDataSetChanged();
        }

        previousOrientation = newConfig.orientation;
    }

    /**
     * Registers a "shop" analytics event with open and close actions tied to this fragment's
     * lifecycle; it is skipped without arguments or a shop key, while contest and participant keys
     * may be null.
     */
    private void analyticsContestOpen() {
        Bundle extras = getArguments();
        if (extras == null) {
            return;
        }

        String shopKey = extras.getString("intent_shop_key", null);

        if (TextUtils.isEmpty(shopKey)) {
            w("Unable to make analytics, ShopData is null");
            return;
        }

        String contestKey = extras.getString("intent_contest_key", null);
        String participantKey = extras.getString("intent_participant_key", null);

        BelsatroAnalytic.event("shop")
                .setAction("open", "close")
                .addData("contest", contestKey)
                .addData("participant", participantKey)
                .addData("key", shopKey)
                .startObservingLifecycle(this);
    }

    @Override
    public void onDestroy() {
        // Null when onCreateView closed the screen for lack of a shop manager.
        if (shopManager != null) {
            shopManager.endConnection();
        }

        super.onDestroy();
    }

    @Override
    protected void updateContent(BelsatroScreenActivity parent, Bundle extras) {
        String shopKey = extras.getString("intent_shop_key", null);
        String participantKey = extras.getString("intent_participant_key", null);

        d("open Shop[%s]", shopKey);

        // Falls back to the contest's shop key, which is only set if contestData was loaded
        // before; the contest request below comes later in this method.
        if (TextUtils.isEmpty(shopKey)) {
            if (contestData != null) {
                shopKey = contestData.getShop_key();
            }
        }

        if (!TextUtils.isEmpty(shopKey)) {

            // The spinner stays visible until the package callback runs; a null shop leaves it
            // showing.
            setIsLoadingPackages(true);

            // The shop is requested with an update interval of one day.
            BelsatroSDK.shop().getShop(shopKey).setUpdateInterval(TimeUnit.DAYS.toMillis(1)).onData(shop -> {

                if (shop == null) {
                    return;
                }

                belsatroShop = shop;

                String buyButtonStr = shop.getOk_button_template();

                if (TextUtils.isEmpty(buyButtonStr)) {
                    buyButtonStr = BelsatroSettings.getString(R.string.belsatro_buy);
                }
                // The button text is formatted once per shop arrival with whatever package,
                // contest and participant are known then; selection changes do not reformat it.
                purchaseButton.setText(new ShopFormatter(belsatroShop, selectedPackage).setContestData(contestData).setParticipant(participant).format(buyButtonStr));
                adapter.setShop(shop);
                // The header must exist before canUpdateHeader, which returns false while headerVH
                // is null.
                createAndAttachHeader(shop);

                if (canUpdateHeader()) {
                    updateHeader();
                }

                // clear also drops the header, so it is re-added before the packages, e.g. 3
                // packages give 4 adapter items.
                shopManager.loadPackages(shop, (packages) -> {

                    adapter.clear();
                    adapter.addHeader(0, headerContainerPortrait);

                    for (int i = 0; i < packages.size(); i++) {
                        adapter.add(packages.get(i));
                    }
                    setIsLoadingPackages(false);
                    adapter.notifyDataSetChanged();
                });
            }).load();

            String contestKey = extras.getString("intent_contest_key", null);

            // Participant and contest load only when both keys are present; otherwise a
            // ParticipantHeaderVH never passes canUpdateHeader and keeps its spinner, and
            // onBuyClick returns early for lack of a participant.
            if (!TextUtils.isEmpty(contestKey) && !TextUtils.isEmpty(participantKey)) {

                // Whichever of participant or contest arrives second makes canUpdateHeader true
                // for a ParticipantHeaderVH, so that callback performs the render.
                BelsatroSDK.getSingleParticipant(participantKey).setUpdateInterval(TimeUnit.DAYS.toMillis(7)).onData((participant) -> {
                    this.participant = participant;
                    adapter.setParticipant(participant);

                    if (headerVH != null && canUpdateHeader() && headerVH.needsParticipantData()) {
                        updateHeader();
                        // Notifies adapter position 0, the header slot, so the grid redraws it.
                        adapter.notifyItemChanged(0); //Update header
                    }

                }).onError((code, msg) -> {
                    // A failed load leaves participant null, which blocks both the participant
                    // header and onBuyClick.
                    participant = null;
                }).load();

                BelsatroSDK.getContest(contestKey).setUpdateInterval(TimeUnit.DAYS.toMillis(7)).onData((contest) -> {
                    contestData = contest;
                    adapter.setContestData(contest);

                    if (headerVH != null && canUpdateHeader() && headerVH.needsContestData()) {
                        updateHeader();
                        adapter.notifyItemChanged(0); //Update header
                    }

                }).onError((code, msg) -> {
                    contestData = null;
                }).load();
            }
        }
    }

    /**
     * Syncs selectedPackage from the adapter's selection before rendering, so the header matches
     * the adapter after rebuilds.
     */
    private void updateHeader() {
        selectedPackage = getSelectedPackage();

        if (headerVH != null) {
            headerVH.update();
        }
    }

    private static String addCurlyAndEscape(String str) {
        if (str == null) return null;
        return "\\{" + str + "\\}";
    }

    /**
     * The column count comes from the row width and minimum width dimensions, with a max width
     * factor of 1 in portrait and 0.5 in landscape. The layout manager is created only on the
     * first call; later calls change the column count through the adapter.
     */
    private void updateAdapter() {

        Context context = getContext();

        // Returns without changes while the fragment is not attached to a context.
        if (context == null) {
            return;
        }

        float columnMaxWidthFactor = 1f;
        int screenOrientation = getResources().getConfiguration().orientation;
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            columnMaxWidthFactor = 0.5f;
        }

        final Resources resources = BelsatroSettings.getContext().getResources();

        int columnCount = BelsatroSettings.config().getOptimalColumnCount(getContext(), resources.getDimension(R.dimen.belsatro_purchase_product_row_width), resources.getDimension(R.dimen.belsatro_purchase_product_row_min_width), columnMaxWidthFactor);

        GridLayoutManager layoutManager = recyclerView.getLayoutManager() instanceof GridLayoutManager ? (GridLayoutManager) recyclerView.getLayoutManager() : null;

        if (layoutManager == null) {
            layoutManager = adapter.getGridLayoutManager(getContext(), columnCount);
            recyclerView.setLayoutManager(layoutManager);
        }

        adapter.setColumnCount(columnCount);

        d("Column count = " + columnCount);

        // Restores scroll only for a position still in range, e.g. a saved 7 with 5 items is
        // skipped.
        if (adapterPosition >= 0 && adapterPosition < adapter.getItemCount()) {
            recyclerView.scrollToPosition(adapterPosition);
        }
    }

    private void setIsLoadingPackages(boolean isLoading) {
        packageLoadingSpinner.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the last non-null package in the set's iteration order, or null when the set is
     * null, empty or holds only nulls.
     */
    @Nullable
    private BelsatroShopPackage getSelectedPackage() {
        BelsatroShopPackage particPackage = null;

        Set<BelsatroShopPackage> selection = adapter.getSelected();

        if (selection != null) {
            for (BelsatroShopPackage p : selection) {
                if (p != null) {
                    particPackage = p;
                }
            }
        }

        return particPackage;
    }

    private boolean canUpdateHeader() {
        // The header refreshes once the data it needs is loaded. An ArticleHeaderVH (needs
        // neither) refreshes whenever a shop is present. A ParticipantHeaderVH refreshes only
        // once both participant and contestData are loaded.
        return headerVH != null && belsatroShop != null && (participant != null || !headerVH.needsParticipantData()) && (contestData != null || !headerVH.needsContestData());
    }

    /**
     * The article header needs both an article and shop type "participant_vote"; every other shop
     * gets the participant header.
     */
    private static boolean isArticleHeader(BelsatroShop shop) {
        return shop.getArticle() != null && "participant_vote".equals(shop.getShop_type());
    }

    private void createAndAttachHeader(BelsatroShop shop) {

        Context context = getContext();

        if (context == null) {
            return;
        }

        // The view is removed from both containers because it sits in one of them and can have
        // only one parent when re-added below.
        if (headerVH != null) {
            headerContainerPortrait.removeView(headerVH.itemView);
            headerContainerLandscape.removeView(headerVH.itemView);
        }

        boolean isArticleHeader = isArticleHeader(shop);

        int orientation = context.getResources().getConfiguration().orientation;

        // The header kind is chosen once; a later shop of another type keeps the existing holder.
        if (headerVH == null) {

            if (isArticleHeader) {
                headerVH = new ArticleHeaderVH(LayoutInflater.from(context).inflate(R.layout.shop_header_article, null, false));
            } else {
                headerVH = new ParticipantHeaderVH(LayoutInflater.from(context).inflate(R.layout.shop_header_participant, null, false));
            }
        }

        // Article headers and any landscape header fill their container; a portrait participant
        // header gets its height from ASPECT_RATIO.
        if (isArticleHeader || orientation == Configuration.ORIENTATION_LANDSCAPE) {
            headerVH.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            float w = BelsatroUtil.view().getWindowWidth(context);
            headerVH.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (w / ParticipantHeaderVH.ASPECT_RATIO)));
        }

        // The view goes at index 0 of the container matching the orientation, and only that
        // container is shown.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            headerContainerLandscape.addView(headerVH.itemView, 0);
            headerContainerPortrait.setVisibility(View.GONE);
            headerContainerLandscape.setVisibility(View.VISIBLE);
        } else {
            headerContainerPortrait.addView(headerVH.itemView, 0);
            headerContainerLandscape.setVisibility(View.GONE);
            headerContainerPortrait.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the selection from the adapter, not from selectedPackage. It returns silently unless
     * activity, shop, a selected package and a participant all exist. Otherwise it disables the
     * button, shows the spinner and locks selection until one of the purchase listeners runs.
     */
    private void onBuyClick(final View v) {

        final BelsatroShopPackage particPackage = getSelectedPackage();

        final BelsatroBaseActivity activity = (BelsatroBaseActivity) getActivity();

        if (activity == null || belsatroShop == null || particPackage == null) {
            return;
        }

        if (participant == null) {
            return;
        }

        purchaseButton.setEnabled(false);
        purchaseSpinner.setVisibility(View.VISIBLE);

        adapter.setSelectionLocked(true);

        if (participant != null) {
            // The connection is started with the activity before buyVotes receives the contest,
            // participant, shop and package.
            shopManager.startConnection(activity);
            shopManager.buyVotes(activity, contestData, participant, belsatroShop, particPackage, purchaseSuccessListener, purchaseErrorListener);
        } else {
            w("Unknown purchase action, no participant given");
            Toast.makeText(getActivity(), "Unknown purchase action", Toast.LENGTH_SHORT).show();
        }

    }
}
