/*
 * Shows a gold toast after the user returns from a shop, but only if the participant the shop was
 * opened for gained star votes in the meantime. onShopOpen takes a vote snapshot through
 * VoteCountComparer. onReturnFromShop then re-reads the votes from Realm, compares the star counts
 * and, only on a gain, builds a pluralised HTML message from the participant's title and the vote
 * difference. The two calls must be made in that order on the same instance, and a null
 * participant makes the return call do nothing.
 */
package com.belsatro.sdk.activity.purchase;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.toast.ImageToast;
import com.belsatro.sdk.util.toast.ImageToastView;

public final class ShopMessageHelper {

    private BelsatroContestParticipant participant;
    private final VoteCountComparer afterShopVoteCountComparer;

    private ShopMessageHelper(BelsatroContestParticipant participant){
        // The snapshot reads the participant's votes here; without a participant there is no snapshot.
        this.afterShopVoteCountComparer = participant == null ? null : VoteCountComparer.start(participant);
        this.participant = participant;
    }

    public static ShopMessageHelper onShopOpen(BelsatroContestParticipant participant){
        return new ShopMessageHelper(participant);
    }
    /**
     * Looks the participant up by key and detaches it with copyFromRealm, so the object stays
     * usable after the read ends. An unknown key gives null, and with it a helper that never shows
     * a toast.
     */
    public static ShopMessageHelper onShopOpen(String participantKey) {
        BelsatroContestParticipant participant = BelsatroRealmHelper.read(realm -> {
                BelsatroContestParticipant found = BelsatroContestParticipant.getContestParticipant(realm, participantKey);
                return found == null ? null : realm.copyFromRealm(found);
        }).getData();
        return onShopOpen(participant);
    }

    public void onReturnFromShop() {
        if (afterShopVoteCountComparer == null || participant == null) {
            return;
        }
        // The votes are re-recorded here because the comparer would otherwise keep an earlier
        // recording. Each return refreshes the current votes.
        afterShopVoteCountComparer.recordCompared();
        if (!afterShopVoteCountComparer.hasGainedStarVotes()) {
            return;
        }
        Context context = BelsatroSettings.getContext();
        ImageToastView toastView = ImageToast.makeView(context);
        toastView.setToastBackgroundColor(context.getResources().getColor(R.color.belsatro_gold));
        toastView.setImage(participant.getImageChooser());
        // The change selects the plural form and is also the second format argument. Going from 2
        // to 5 star votes selects the form for 3 and passes "3".
        int voteChange = afterShopVoteCountComparer.getStarVoteChange();
        Spanned htmlText;
        // The Html.fromHtml overload with a mode flag exists from API 24 (N), and older devices
        // use the single-argument form. Both branches format the same string.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlText = Html.fromHtml(String.format(
                    context.getResources().getQuantityText(R.plurals.belsatro_plural_after_shop_vote_message, voteChange).toString(),
                    participant.getTitle(), String.valueOf(voteChange)
            ), Html.FROM_HTML_MODE_COMPACT);
        } else{
            htmlText = Html.fromHtml(String.format(
                    context.getResources().getQuantityText(R.plurals.belsatro_plural_after_shop_vote_message, voteChange).toString(),
                    participant.getTitle(), String.valueOf(voteChange)
            ));
        }
        toastView.setText(htmlText);
        toastView.setTextColor(Color.WHITE);
        toastView.setTextGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        toastView.show();
    }
}
