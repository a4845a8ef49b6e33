/*
 * Edits one UserDetails record of the cart, either personal or delivery as chosen by the
 * "userDetailsType" argument. On resume the form fills from the cart the user service already
 * holds; if there is none, it fills after a cart load returns through onCartLoaded. Save, from the
 * menu or the save view, checks required fields, email and country, then calls updateUserDetails
 * and closes the activity once the update event reports success. Countries load over the bus on
 * the first tap of the country field and are cached in mCountries for later picks.
 */
package be.cylaro.cylaro.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.LoadCountriesEvent;
import be.cylaro.cylaro.events.response.CartLoadedEvent;
import be.cylaro.cylaro.events.response.CountriesLoadedEvent;
import be.cylaro.cylaro.events.response.UserDetailsUpdatedEvent;
import be.cylaro.cylaro.helper.StringHelper;
import be.cylaro.cylaro.model.Cart;
import be.cylaro.cylaro.model.Country;
import be.cylaro.cylaro.model.UserDetails;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UserDetailsFragment extends BaseFragment {


    @BindView(R.id.view_loader)
    View mLoaderView;
    @BindView(R.id.input_firstname)
    EditText mFirstnameView;
    @BindView(R.id.input_lastname)
    EditText mLastnameView;
    @BindView(R.id.input_email)
    EditText mEmailView;
    @BindView(R.id.input_company)
    EditText mCompanyView;
    @BindView(R.id.input_street)
    EditText mStreetView;
    @BindView(R.id.input_number)
    EditText mNumberView;
    @BindView(R.id.input_bus)
    EditText mBusView;
    @BindView(R.id.input_zip)
    EditText mZipView;
    @BindView(R.id.input_city)
    EditText mCityView;
    @BindView(R.id.input_country)
    EditText mCountryView;
    @BindView(R.id.input_phone)
    EditText mPhoneView;

    /**
     * Filled in onCreateView in form order and then reversed. Email is included only for personal
     * details, while bus and company are never required.
     */
    List<EditText> requiredFields = new ArrayList<>();
    /**
     * Stays null until a cart is available, and updateDetails leaves the form untouched while it
     * is null.
     */
    private UserDetails userDetails;

    /**
     * This default holds only when there are no arguments; a Bundle that lacks the key makes
     * getInt return 0 instead.
     */
    private int userDetailsType = Constants.USER_DETAILS_TYPE_PERSONAL;

    public UserDetailsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked and the save menu action does not
        // appear.
        setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        if (arguments != null) {
            userDetailsType = arguments.getInt("userDetailsType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_user_details, null);
        ButterKnife.bind(this, rootView);

        requiredFields.add(mFirstnameView);
        requiredFields.add(mLastnameView);
        // Personal details ask for an email, while delivery details ask for a company instead.
        if (userDetailsType == Constants.USER_DETAILS_TYPE_PERSONAL)  {
            mEmailView.setVisibility(View.VISIBLE);
            requiredFields.add(mEmailView);

            mCompanyView.setVisibility(View.GONE);
        } else {
            mEmailView.setVisibility(View.GONE);

            mCompanyView.setVisibility(View.VISIBLE);
        }
        requiredFields.add(mStreetView);
        requiredFields.add(mNumberView);
        requiredFields.add(mZipView);
        requiredFields.add(mCityView);
        requiredFields.add(mPhoneView);

        // Reversed so that the topmost empty field is the last one assigned for focus in save()
        Collections.reverse(requiredFields);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.user_details, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_save) {
            save();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Cart cart = getUserService().getCart();
        // With no cart yet, the loader shows and a load is requested; the form is then filled in
        // onCartLoaded.
        if (cart == null) {
            setLoading(true);
            getService().loadCart();
        } else {
            setUserDetails(cart);
            updateDetails();
        }
    }

    @Subscribe
    public void onCartLoaded(CartLoadedEvent event) {
        // The loader is hidden on both outcomes; on failure the form stays as it was.
        if (event.isSucces()) {
            setLoading(false);
            setUserDetails(event.getResult());
            updateDetails();
        } else {
            setLoading(false);
        }
    }

    private void setUserDetails(Cart cart) {
        // A type matching neither case leaves userDetails unchanged, so updateDetails has nothing
        // new to show.
        switch (userDetailsType) {
            case Constants.USER_DETAILS_TYPE_PERSONAL:
                userDetails = cart.getUser();
                break;
            case Constants.USER_DETAILS_TYPE_DELIVERY:
                userDetails = cart.getDelivery();
                break;
        }
    }
    private void updateDetails() {
        if (userDetails == null) return;

        mFirstnameView.setText(userDetails.getFirstname());
        mLastnameView.setText(userDetails.getLastname());
        mEmailView.setText(userDetails.getEmail());
        mCompanyView.setText(userDetails.getCompany());
        mStreetView.setText(userDetails.getStreet());
        mNumberView.setText(userDetails.getNr());
        mBusView.setText(userDetails.getBus());
        mZipView.setText(userDetails.getZip());
        mCityView.setText(userDetails.getLocation());
        // The Country object is kept in the view's tag because save needs its id, while the text
        // only displays its title.
        if (userDetails.getCountry() != null) {
            mCountryView.setTag(userDetails.getCountry());
            mCountryView.setText(userDetails.getCountry().getTitle());
        }
        mPhoneView.setText(userDetails.getTelephone());
    }

    @OnClick(R.id.action_save)
    public void onClickSave() {
        save();
    }

    private void save() {
        View focusView = null;
        // Every empty required field gets an error mark, not just the first, so the user sees all
        // missing fields at once.
        for (EditText editText : requiredFields) {
            String value = editText.getText().toString();
            if (StringUtils.isEmpty(value)) {
                editText.setError(getString(R.string.error_field_required));
                focusView = editText;
            }
        }


        String email = mEmailView.getText().toString();
        // Email is checked only for personal details, and only takes focus if no empty required
        // field already has it.
        if (userDetailsType == Constants.USER_DETAILS_TYPE_PERSONAL && !StringHelper.isValidEmail(email))  {
            mEmailView.setError(getString(R.string.error_invalid_email));
            if (focusView == null) {
                focusView = mEmailView;
            }
        }

        String firstname = mFirstnameView.getText().toString();
        String lastname = mLastnameView.getText().toString();
        String company = mCompanyView.getText().toString();
        String street = mStreetView.getText().toString();
        String number = mNumberView.getText().toString();
        String bus = mBusView.getText().toString();
        String zip = mZipView.getText().toString();
        String city = mCityView.getText().toString();

        Country country = null;
        // The tag is set either from the loaded details or from a dialog pick, so the cast assumes
        // only Country objects are stored there.
        if (mCountryView.getTag() != null) {
            country = (Country) mCountryView.getTag();
        }

        // For the country only the tag counts, not the typed text. A missing country takes focus
        // even over errors found earlier.
        if (country == null) {
            mCountryView.setError(getString(R.string.error_field_required));
            focusView = mCountryView;
        }

        String phone = mPhoneView.getText().toString();

        // Any error blocks sending. In the else branch country cannot be null, because a null
        // country would have set focusView, so getId is only reached after a country was picked.
        if (focusView != null) {
            focusView.requestFocus();
        } else {
            setLoading(true);
            // Email and company are both sent whatever the type, so a hidden field passes along
            // whatever text was loaded into it from the cart.
            getService().updateUserDetails(userDetailsType, firstname, lastname, email, company, street, number, bus, zip, city, country.getId(), phone);
        }

    }

    @Subscribe
    public void onUserDetailsUpdated(UserDetailsUpdatedEvent event) {
        if (event.isSucces()) {
            // On success the hosting activity is closed and the loader stays up until then; on
            // failure the loader is hidden and the failure text is shown.
            getActivity().finish();
        } else {
            setLoading(false);
            Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.input_country)
    public void onClickCountry() {
        showCountries();
    }

    private List<Country> mCountries;
    public void showCountries() {
        // On the first tap the list is null, so a load is posted; onCountriesLoaded caches the
        // result and calls back here to open the dialog. Later taps reuse the cache without
        // another request.
        if (mCountries != null) {
            String[] countries = new String[mCountries.size()];
            // Titles are stored at the same indexes as mCountries, so the dialog's `which` maps
            // back to the right Country, e.g. a tap on row 2 picks mCountries.get(2).
            for (int i=0;i<mCountries.size(); i++) {
                countries[i] = mCountries.get(i).getTitle();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setItems(countries, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Country country = mCountries.get(which);
                    mCountryView.setTag(country);
                    mCountryView.setText(country.getTitle());
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            setLoading(true);
            getBus().post(new LoadCountriesEvent());
        }

    }

    @Subscribe
    public void onCountriesLoaded(CountriesLoadedEvent event) {
        setLoading(false);
        // On failure or a null list the loader still hides and mCountries stays null, so the next
        // tap requests the countries again.
        if (event.isSucces() && event.getResult().getCountries() != null) {
            mCountries = event.getResult().getCountries();
            showCountries();
        }
    }

    private void setLoading(boolean loading) {
        mLoaderView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

}
