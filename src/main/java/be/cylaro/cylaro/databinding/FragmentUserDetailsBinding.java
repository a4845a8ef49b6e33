/*
 * Binds the fragment_user_details layout to typed references: inflate creates the tree from the
 * layout resource and hands it to bind, which looks up the save action, the form container and
 * eleven MaterialEditText inputs by id. The lookups run in a fixed order, and the first missing id
 * stops the whole bind with a NullPointerException naming it. On success, the private constructor
 * stores the cast RelativeLayout root and each child, so every field of a live instance is
 * non-null.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.cylaro.cylaro.R;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Each instance belongs to the single view tree passed to bind; reusing it after that tree is
 * discarded leaves the fields pointing at detached views.
 */
public final class FragmentUserDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionSave;

  /**
   * A LinearLayout found by id anywhere under the root; bind does not check that the inputs are
   * its children.
   */
  @NonNull
  public final LinearLayout form;

  @NonNull
  public final MaterialEditText inputBus;

  @NonNull
  public final MaterialEditText inputCity;

  @NonNull
  public final MaterialEditText inputCompany;

  @NonNull
  public final MaterialEditText inputCountry;

  @NonNull
  public final MaterialEditText inputEmail;

  @NonNull
  public final MaterialEditText inputFirstname;

  @NonNull
  public final MaterialEditText inputLastname;

  @NonNull
  public final MaterialEditText inputNumber;

  @NonNull
  public final MaterialEditText inputPhone;

  @NonNull
  public final MaterialEditText inputStreet;

  @NonNull
  public final MaterialEditText inputZip;

  /**
   * Twelve of the fourteen parameters are consecutive MaterialEditText values, so the positional
   * call in bind is the only thing keeping, say, inputZip from being stored as inputStreet.
   */
  private FragmentUserDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionSave, @NonNull LinearLayout form, @NonNull MaterialEditText inputBus,
      @NonNull MaterialEditText inputCity, @NonNull MaterialEditText inputCompany,
      @NonNull MaterialEditText inputCountry, @NonNull MaterialEditText inputEmail,
      @NonNull MaterialEditText inputFirstname, @NonNull MaterialEditText inputLastname,
      @NonNull MaterialEditText inputNumber, @NonNull MaterialEditText inputPhone,
      @NonNull MaterialEditText inputStreet, @NonNull MaterialEditText inputZip) {
    this.rootView = rootView;
    this.actionSave = actionSave;
    this.form = form;
    this.inputBus = inputBus;
    this.inputCity = inputCity;
    this.inputCompany = inputCompany;
    this.inputCountry = inputCountry;
    this.inputEmail = inputEmail;
    this.inputFirstname = inputFirstname;
    this.inputLastname = inputLastname;
    this.inputNumber = inputNumber;
    this.inputPhone = inputPhone;
    this.inputStreet = inputStreet;
    this.inputZip = inputZip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes produce no layout params until the
    // view is placed in a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_user_details, parent, false);
    // A true flag with a null parent fails at addView, so a parent must be supplied whenever
    // attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The return inside the block is the only way to skip the error code; every failed lookup
    // breaks out with id holding the id that was not found.
    missingId: {
      // actionSave is checked first, so a layout missing both it and input_zip reports
      // action_save.
      id = R.id.action_save;
      TextView actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.input_bus;
      MaterialEditText inputBus = ViewBindings.findChildViewById(rootView, id);
      if (inputBus == null) {
        break missingId;
      }

      id = R.id.input_city;
      MaterialEditText inputCity = ViewBindings.findChildViewById(rootView, id);
      if (inputCity == null) {
        break missingId;
      }

      id = R.id.input_company;
      MaterialEditText inputCompany = ViewBindings.findChildViewById(rootView, id);
      if (inputCompany == null) {
        break missingId;
      }

      id = R.id.input_country;
      MaterialEditText inputCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputCountry == null) {
        break missingId;
      }

      id = R.id.input_email;
      MaterialEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_firstname;
      MaterialEditText inputFirstname = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstname == null) {
        break missingId;
      }

      id = R.id.input_lastname;
      MaterialEditText inputLastname = ViewBindings.findChildViewById(rootView, id);
      if (inputLastname == null) {
        break missingId;
      }

      id = R.id.input_number;
      MaterialEditText inputNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputNumber == null) {
        break missingId;
      }

      id = R.id.input_phone;
      MaterialEditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.input_street;
      MaterialEditText inputStreet = ViewBindings.findChildViewById(rootView, id);
      if (inputStreet == null) {
        break missingId;
      }

      id = R.id.input_zip;
      MaterialEditText inputZip = ViewBindings.findChildViewById(rootView, id);
      if (inputZip == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root and throws ClassCastException otherwise.
      return new FragmentUserDetailsBinding((RelativeLayout) rootView, actionSave, form, inputBus,
          inputCity, inputCompany, inputCountry, inputEmail, inputFirstname, inputLastname,
          inputNumber, inputPhone, inputStreet, inputZip);
    }
    // If input_phone is missing, the lookups for action_save through input_number pass, id is set
    // to R.id.input_phone, and the message ends with that id's resource name, such as
    // id/input_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
