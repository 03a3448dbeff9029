/*
 * Lists vote packages in a RecyclerView where one row can be picked, and shows each package's cost
 * per vote and its savings. Each add puts the package into the base adapter under the hash of its
 * key and updates a baseline, which is the package with the highest price per vote. Binding
 * compares each row's price per vote with that baseline to get a discount. It then formats the
 * cost with the shop, contest data and participant, so those setters need to run before rows are
 * bound.
 */
package com.belsatro.sdk.activity.purchase.multi;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.purchase.BelsatroShopFragment;
import com.belsatro.sdk.activity.purchase.ShopFormatter;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShop;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.adapter.AdvancedAbstractAdapter;

public class ShopPackageAdapter extends AdvancedAbstractAdapter<BelsatroShopPackage, ShopPackageAdapter.ShopPackageVH> {

	/**
	 * While true, binding leaves each row's highlight as it was, so the highlight no longer
	 * follows the adapter's selected ids.
	 */
	private boolean selectionLocked = false;
	/**
	 * Price and vote count of the package with the highest price per vote seen by add. Both stay 0
	 * until the first add.
	 */
	private long baselinePackageCount = 0;
	private long baselinePackagePrice = 0;
	@Nullable
	private BelsatroShop shop;

	@Nullable
	private BelsatroContestData contestData;

	@Nullable
	private BelsatroContestParticipant participant;

	/**
	 * Allows at most one selected row and tells the base adapter not to allow deselection.
	 */
	public ShopPackageAdapter() {
		super();
		setMaxSelectCount(1);
		setDeSelectAllowed(false);
	}

	public void add(@NonNull BelsatroShopPackage item) {
		// Example: with a baseline of 200 for 10 votes (20 per vote), adding 300 for 10 votes (30
		// per vote) replaces it, but adding 1000 for 100 votes (10 per vote) does not. A tie keeps
		// the earlier package.
		double pricePerVote = (double)item.getPrice() / (double)item.getGet_votes_count();
		if (baselinePackageCount == 0 || pricePerVote > (double)baselinePackagePrice / (double)baselinePackageCount) {
			baselinePackagePrice = item.getPrice();
			baselinePackageCount = item.getGet_votes_count();
		}
		// The row id is the hash of the package key, so packages with equal keys get the same id.
		super.add(item.getPackage_key().hashCode(), item);
	}

	public boolean isSelectionLocked() {
		return selectionLocked;
	}

	public void setContestData(BelsatroContestData contestData) {
		this.contestData = contestData;
	}

	public void setParticipant(BelsatroContestParticipant participant) {
		this.participant = participant;
	}

	public void setSelectionLocked(boolean selectionLocked) {
		this.selectionLocked = selectionLocked;
	}

	public void setShop(@Nullable BelsatroShop shop) {
		this.shop = shop;
	}

	@Override
	protected void onBindRowHolder(@NonNull ShopPackageVH holder, int position, @NonNull BelsatroShopPackage item) {
		holder.update(item);
		// When locked, a recycled row keeps the highlight it was last given, even after it is
		// bound to another package.
		if (!selectionLocked) {
			holder.setSelected(isSelected(holder.getItemId()));
		}
	}

	@NonNull
	@Override
	protected ShopPackageVH onCreateHolder(@NonNull ViewGroup parent, int viewType) {
		return new ShopPackageVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.belsatro_purchase_product_row, parent, false));
	}

	class ShopPackageVH extends RecyclerView.ViewHolder {

		private View goldFrame;
		private View innerFrame;
		private ImageView icon;
		private TextView goldFrameUnitCostText;
		private TextView unitCostText;
		private TextView titleText;
		private TextView descriptionText;
		private TextView bottomText;
		private View clickView;

		public ShopPackageVH(@NonNull View itemView) {
			super(itemView);

			clickView = itemView.findViewById(R.id.belsatro_purchase_row_click_layout);
			clickView.setOnClickListener(v -> {
				// Toggles this row's selection, then rebinds every row so that the row selected
				// before loses its gold frame.
				onItemSelected(!isSelected(getItemId()), getItemId());
				goldFrameUnitCostText.setSelected(true);
				notifyDataSetChanged();
			});

			goldFrame = itemView.findViewById(R.id.belsatro_purchase_row_gold_frame);
			innerFrame = itemView.findViewById(R.id.belsatro_purchase_row_inner_frame);

			icon = itemView.findViewById(R.id.belsatro_purchase_row_icon);
			goldFrameUnitCostText = itemView.findViewById(R.id.belsatro_purchase_row_top_gold_unit_cost_text);
			unitCostText = itemView.findViewById(R.id.belsatro_purchase_row_unit_cost_text);
			titleText = itemView.findViewById(R.id.belsatro_purchase_row_title_text);
			descriptionText = itemView.findViewById(R.id.belsatro_purchase_row_description_text);
			bottomText = itemView.findViewById(R.id.belsatro_purchase_row_bottom_text);
		}

		void setSelected(boolean selected) {
			// A selected row shows the gold frame on a white inner background. Other rows hide the
			// frame and use a transparent background.
			goldFrame.setVisibility(selected ? View.VISIBLE : View.GONE);
			innerFrame.setBackgroundColor(selected ? Color.WHITE : Color.TRANSPARENT);
		}

		void update(@NonNull BelsatroShopPackage item) {
			item.getImageChooser().setDefaultResource(R.drawable.belsatro_votes_large_package).to(icon);
			titleText.setText(String.valueOf(item.getGet_votes_count()));
			descriptionText.setText(item.getTitle());

			long price = item.getPrice();
			if (price > 0) {

				double comparePricePerVote = (double)baselinePackagePrice / (double)baselinePackageCount;
				// The discount is the percentage by which this package's price per vote lies below
				// the baseline's. Example: with a baseline of 20 per vote, an item of 1000 for 100
				// votes gives 100 * (1 - 10 / 20) = 50. The baseline package itself gives 0, so it
				// shows no savings text.
				int discount = (int)(100 * (1 - (double)price / (double)item.getGet_votes_count() / comparePricePerVote));
				String savedPercentage = discount > 0 ? BelsatroSettings.getString(R.string.belsatro_shop_save_money, discount) : "";

				unitCostText.setGravity(Gravity.CENTER);
				goldFrameUnitCostText.setGravity(Gravity.CENTER);

				// The price per vote is divided by 100 before shop.formatPrice turns it into text.
				double pricePerVote = (double)price / (double)item.getGet_votes_count() / 100;

				BelsatroShopFragment.WildcardFormatter formatter =
						new ShopFormatter(shop, item).setContestData(contestData).setParticipant(participant);

                // Without a shop there is no currency template, so the cost texts and bottom text
                // are not touched.
                if (shop != null) {
					String cost = formatter.format(shop.getCurrency_template()
							.replace("{price}", shop.formatPrice(pricePerVote)) + "/" + unitCostText.getResources().getString(R.string.belsatro_single_vote));
					unitCostText.setText(String.format("%s %s", cost, savedPercentage));
					goldFrameUnitCostText.setText(String.format("%s %s", cost, savedPercentage));

					bottomText.setText(item.getPriceString(formatter, shop));
				}

			} else {
				// A package whose price is zero or negative shows no unit cost and shows the free
				// label instead.
				handleFreeVoteConditions(item);
			}
		}

		private void handleFreeVoteConditions(BelsatroShopPackage item) {
			unitCostText.setText("");
			goldFrameUnitCostText.setText("");
			bottomText.setText(R.string.belsatro_free);
		}

	}
}
