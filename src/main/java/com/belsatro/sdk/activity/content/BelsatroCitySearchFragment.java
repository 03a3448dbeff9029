/*
 * Lets the user pick a city and stores it in the local user profile. onCreateView wires the city
 * search view and the ok button, and then asks for a content update, which opens the keyboard.
 * onOkClick writes the chosen city into the profile inside an async Realm transaction. When that
 * succeeds, it pushes the profile to the server and goes back. With no city chosen, it shows an
 * inline error instead.
 */
package com.belsatro.sdk.activity.content;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.location.BelsatroCityData;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.location.CitySearchView;

public class BelsatroCitySearchFragment extends BelsatroContentFragment {
	private CitySearchView citySearchView;
	private TextView errorText;
	private Button okButton;

	private void setErrorMessage(String message){
		// A null or empty message hides the error view; any other text is set as HTML and shown.
		BelsatroUtil.text(errorText).html(message).setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = layout = inflater.inflate(R.layout.belsatro_select_location_popup, container, false);
		citySearchView = view.findViewById(R.id.select_location_location_select_view);
		// Only a real selection clears the error, so a null selection leaves an existing error on
		// screen.
		citySearchView.setSelectCityListener(belsatroCityData -> {
			if(belsatroCityData != null)
				setErrorMessage(null);
		});

		okButton = view.findViewById(R.id.popup_bottom_control_ok);
		okButton.setOnClickListener(onOkClick);

		errorText = view.findViewById(R.id.select_location_error_text);
		updateContent();
		return view;
	}

	@Override
	public void onOkClick() {
		super.onOkClick();
		BelsatroCityData city = citySearchView.getSelectedCity();
		if(city != null)
			BelsatroRealmHelper.transaction((realm) -> {
				BelsatroMyProfile profile = BelsatroSettings.user().getMyProfile(realm);
				if(profile != null){
					// Cities are compared by id, not by object; choosing the current city ends
					// the transaction body before anything is written.
					if(profile.getCityData() != null && profile.getCityData().getId().equals(city.getId())){
						return;
					}else{
						// The city is first upserted into Realm so the profile points at the
						// managed copy; then the profile is updated in the settings and upserted
						// itself.
						profile.setCityData(realm.copyToRealmOrUpdate(city));
						BelsatroSettings.user().updateMyProfile(profile);
						realm.copyToRealmOrUpdate(profile);
					}
				}
			}).onSuccess(() -> {
				BelsatroSettings.user().updateProfileToServer();
				pressBack();
			})
			.runTransactionAsync();
		else {
			setErrorMessage(BelsatroSettings.getString(R.string.belsatro_search_location_error_no_city_selected));
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	protected void updateContent(BelsatroScreenActivity activity, Bundle data) {
		// Posting on the search view runs the keyboard call on the UI thread 200 ms later, after
		// the view has been laid out.
		citySearchView.postDelayed(() -> BelsatroUtil.text().openKeyboard(activity), 200);
	}
}
