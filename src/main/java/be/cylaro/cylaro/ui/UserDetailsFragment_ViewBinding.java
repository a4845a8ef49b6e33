/*
 * Looks up the form's loader, input fields and save view by id in the fragment's root view and
 * stores them in the fragment's fields. It also wires the country field and the save view to the
 * fragment's click handlers. Unbind reverses all of it, nulling the fields and detaching both
 * listeners.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.EditText;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserDetailsFragment_ViewBinding implements Unbinder {
  private UserDetailsFragment target;

  /**
   * Held here so unbind can still reach these views to detach their listeners after the fragment's
   * own fields are nulled.
   */
  private View inputCountryView;
  private View actionSaveView;

  public UserDetailsFragment_ViewBinding(final UserDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.mLoaderView = Utils.findRequiredView(source, R.id.view_loader, "field 'mLoaderView'");
    target.mFirstnameView = Utils.findRequiredViewAsType(source, R.id.input_firstname, "field 'mFirstnameView'", EditText.class);
    target.mLastnameView = Utils.findRequiredViewAsType(source, R.id.input_lastname, "field 'mLastnameView'", EditText.class);
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'mEmailView'", EditText.class);
    target.mCompanyView = Utils.findRequiredViewAsType(source, R.id.input_company, "field 'mCompanyView'", EditText.class);
    target.mStreetView = Utils.findRequiredViewAsType(source, R.id.input_street, "field 'mStreetView'", EditText.class);
    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.input_number, "field 'mNumberView'", EditText.class);
    target.mBusView = Utils.findRequiredViewAsType(source, R.id.input_bus, "field 'mBusView'", EditText.class);
    target.mZipView = Utils.findRequiredViewAsType(source, R.id.input_zip, "field 'mZipView'", EditText.class);
    target.mCityView = Utils.findRequiredViewAsType(source, R.id.input_city, "field 'mCityView'", EditText.class);
    // The country field is both a stored field and a click target, so it is looked up once and
    // then cast, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.input_country, "field 'mCountryView' and method 'onClickCountry'");
    target.mCountryView = Utils.castView(view, R.id.input_country, "field 'mCountryView'", EditText.class);
    inputCountryView = view;
    // The debouncing listener drops further clicks that arrive right after one is handled, so a
    // quick double tap does not post two country loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountry();
      }
    });
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mPhoneView'", EditText.class);
    // The save view has no matching field in the fragment; only its click is bound, and the view
    // is kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.action_save, "method 'onClickSave'");
    actionSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  public void unbind() {
    UserDetailsFragment target = this.target;
    // Unbinding works once only: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoaderView = null;
    target.mFirstnameView = null;
    target.mLastnameView = null;
    target.mEmailView = null;
    target.mCompanyView = null;
    target.mStreetView = null;
    target.mNumberView = null;
    target.mBusView = null;
    target.mZipView = null;
    target.mCityView = null;
    target.mCountryView = null;
    target.mPhoneView = null;

    // Detaching the listeners stops these views from calling back into the fragment after it has
    // been unbound.
    inputCountryView.setOnClickListener(null);
    inputCountryView = null;
    actionSaveView.setOnClickListener(null);
    actionSaveView = null;
  }
}
