/*
 * Binds the user screen's layout (fragment_user) to typed references: inflate builds the view tree
 * from the layout resource, and bind looks up each required child by id and passes them all, in a
 * fixed order, to the private constructor. bind is the only path that creates an instance, so an
 * existing binding always holds a non-null reference for every field. If any child is absent, bind
 * stops at the first missing id and throws a NullPointerException naming that id, and no binding
 * is returned. The root view must be a RelativeLayout, because bind casts it before building the
 * binding.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.cylaro.cylaro.R;

import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance is tied to one inflated view tree; the fields point into that tree and are not
 * refreshed if views are later added or removed.
 */
public final class FragmentUserBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the exact view handed to bind, not a
   * copy.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so if several views are missing, the error names the avatar ahead of
   * all others.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final MaterialEditText birthday;

  /**
   * Typed only as View, so callers must cast to reach subtype methods; the same holds for
   * changePasswordLine and the two divider views.
   */
  @NonNull
  public final View block;

  @NonNull
  public final MaterialEditText bus;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final View changePasswordLine;

  @NonNull
  public final MaterialEditText city;

  @NonNull
  public final TextView completeProfile;

  @NonNull
  public final MaterialEditText country;

  @NonNull
  public final MaterialEditText email;

  @NonNull
  public final MaterialEditText firstname;

  @NonNull
  public final MaterialEditText gender;

  /**
   * Guideline is a View subclass from ConstraintLayout, so it is found by id like any other child
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline guidePaddingEnd;

  @NonNull
  public final Guideline guidePaddingStart;

  @NonNull
  public final MaterialEditText lastname;

  /**
   * A ConstraintLayout nested under the RelativeLayout root; the guidelines are ConstraintLayout
   * children, so they presumably sit inside it, but bind searches the whole tree and does not
   * check nesting.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView logout;

  @NonNull
  public final MaterialEditText number;

  @NonNull
  public final MaterialEditText phone;

  @NonNull
  public final MaterialEditText questionComics;

  @NonNull
  public final MaterialEditText questionReference;

  @NonNull
  public final MaterialEditText questionStore;

  @NonNull
  public final MaterialEditText street;

  @NonNull
  public final TextView submitContest;

  /**
   * The three switches are independent widgets; nothing in this class links their checked states.
   */
  @NonNull
  public final Switch switchEn;

  @NonNull
  public final Switch switchFr;

  @NonNull
  public final Switch switchNl;

  @NonNull
  public final TextView textViewAddressDataTitle;

  @NonNull
  public final TextView textViewExtraSubtitle;

  @NonNull
  public final TextView textViewExtraTitle;

  @NonNull
  public final TextView textViewGdprDisclaimer;

  @NonNull
  public final TextView textViewLanguagesSubtitle;

  @NonNull
  public final TextView textViewLanguagesTitle;

  @NonNull
  public final TextView textViewLoginDataTitle;

  @NonNull
  public final TextView textViewPersonalDataTitle;

  @NonNull
  public final View viewDividerSwitchFr;

  @NonNull
  public final View viewDividerSwitchNl;

  @NonNull
  public final MaterialEditText zip;

  /**
   * Private, so instances come only from bind, which passes a view it has already checked is
   * non-null for every parameter.
   */
  private FragmentUserBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull MaterialEditText birthday, @NonNull View block, @NonNull MaterialEditText bus,
      @NonNull TextView changePassword, @NonNull View changePasswordLine,
      @NonNull MaterialEditText city, @NonNull TextView completeProfile,
      @NonNull MaterialEditText country, @NonNull MaterialEditText email,
      @NonNull MaterialEditText firstname, @NonNull MaterialEditText gender,
      @NonNull Guideline guidePaddingEnd, @NonNull Guideline guidePaddingStart,
      @NonNull MaterialEditText lastname, @NonNull ConstraintLayout layout, @NonNull TextView logout,
      @NonNull MaterialEditText number, @NonNull MaterialEditText phone,
      @NonNull MaterialEditText questionComics, @NonNull MaterialEditText questionReference,
      @NonNull MaterialEditText questionStore, @NonNull MaterialEditText street,
      @NonNull TextView submitContest, @NonNull Switch switchEn, @NonNull Switch switchFr,
      @NonNull Switch switchNl, @NonNull TextView textViewAddressDataTitle,
      @NonNull TextView textViewExtraSubtitle, @NonNull TextView textViewExtraTitle,
      @NonNull TextView textViewGdprDisclaimer, @NonNull TextView textViewLanguagesSubtitle,
      @NonNull TextView textViewLanguagesTitle, @NonNull TextView textViewLoginDataTitle,
      @NonNull TextView textViewPersonalDataTitle, @NonNull View viewDividerSwitchFr,
      @NonNull View viewDividerSwitchNl, @NonNull MaterialEditText zip) {
    // Pure positional assignment: many parameters share the type MaterialEditText, so swapping two
    // arguments in bind's constructor call would still compile but would store, for example, the
    // city field in street.
    this.rootView = rootView;
    this.avatar = avatar;
    this.birthday = birthday;
    this.block = block;
    this.bus = bus;
    this.changePassword = changePassword;
    this.changePasswordLine = changePasswordLine;
    this.city = city;
    this.completeProfile = completeProfile;
    this.country = country;
    this.email = email;
    this.firstname = firstname;
    this.gender = gender;
    this.guidePaddingEnd = guidePaddingEnd;
    this.guidePaddingStart = guidePaddingStart;
    this.lastname = lastname;
    this.layout = layout;
    this.logout = logout;
    this.number = number;
    this.phone = phone;
    this.questionComics = questionComics;
    this.questionReference = questionReference;
    this.questionStore = questionStore;
    this.street = street;
    this.submitContest = submitContest;
    this.switchEn = switchEn;
    this.switchFr = switchFr;
    this.switchNl = switchNl;
    this.textViewAddressDataTitle = textViewAddressDataTitle;
    this.textViewExtraSubtitle = textViewExtraSubtitle;
    this.textViewExtraTitle = textViewExtraTitle;
    this.textViewGdprDisclaimer = textViewGdprDisclaimer;
    this.textViewLanguagesSubtitle = textViewLanguagesSubtitle;
    this.textViewLanguagesTitle = textViewLanguagesTitle;
    this.textViewLoginDataTitle = textViewLoginDataTitle;
    this.textViewPersonalDataTitle = textViewPersonalDataTitle;
    this.viewDividerSwitchFr = viewDividerSwitchFr;
    this.viewDividerSwitchNl = viewDividerSwitchNl;
    this.zip = zip;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, which matches the cast done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to create layout params from, so layout_ attributes
    // on the layout's root element are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the new root itself rather than the parent; the
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    // When attachToParent is true, the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Even a freshly inflated tree goes through the full id check, so a layout missing a view
    // fails here at inflation time and not later at first use.
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block has two exits: the success path returns from inside it, and any break
    // skips past the return to the error code below, with id still set to the id that was just
    // tried.
    missingId: {
      // Assigning id before each lookup is what lets the error after the block report the right
      // view; for example, if birthday and zip were both missing, avatar is found, id becomes
      // R.id.birthday, the break fires there, and zip is never checked.
      id = R.id.avatar;
      // findChildViewById searches rootView's descendants and returns the found view already cast
      // to the declared type; a view with that id but of an incompatible class would cause a
      // ClassCastException here, not a break.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.birthday;
      MaterialEditText birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.block;
      View block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.bus;
      MaterialEditText bus = ViewBindings.findChildViewById(rootView, id);
      if (bus == null) {
        break missingId;
      }

      id = R.id.change_password;
      TextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.change_password_line;
      View changePasswordLine = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLine == null) {
        break missingId;
      }

      id = R.id.city;
      MaterialEditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.complete_profile;
      TextView completeProfile = ViewBindings.findChildViewById(rootView, id);
      if (completeProfile == null) {
        break missingId;
      }

      id = R.id.country;
      MaterialEditText country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.email;
      MaterialEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstname;
      MaterialEditText firstname = ViewBindings.findChildViewById(rootView, id);
      if (firstname == null) {
        break missingId;
      }

      id = R.id.gender;
      MaterialEditText gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      // The guideline ids use camelCase while most ids use snake_case; the field names come out
      // the same either way, so the id constant must be spelled as it stands.
      id = R.id.guidePaddingEnd;
      Guideline guidePaddingEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidePaddingEnd == null) {
        break missingId;
      }

      id = R.id.guidePaddingStart;
      Guideline guidePaddingStart = ViewBindings.findChildViewById(rootView, id);
      if (guidePaddingStart == null) {
        break missingId;
      }

      id = R.id.lastname;
      MaterialEditText lastname = ViewBindings.findChildViewById(rootView, id);
      if (lastname == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.number;
      MaterialEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.phone;
      MaterialEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.question_comics;
      MaterialEditText questionComics = ViewBindings.findChildViewById(rootView, id);
      if (questionComics == null) {
        break missingId;
      }

      id = R.id.question_reference;
      MaterialEditText questionReference = ViewBindings.findChildViewById(rootView, id);
      if (questionReference == null) {
        break missingId;
      }

      id = R.id.question_store;
      MaterialEditText questionStore = ViewBindings.findChildViewById(rootView, id);
      if (questionStore == null) {
        break missingId;
      }

      id = R.id.street;
      MaterialEditText street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.submit_contest;
      TextView submitContest = ViewBindings.findChildViewById(rootView, id);
      if (submitContest == null) {
        break missingId;
      }

      id = R.id.switch_en;
      Switch switchEn = ViewBindings.findChildViewById(rootView, id);
      if (switchEn == null) {
        break missingId;
      }

      id = R.id.switch_fr;
      Switch switchFr = ViewBindings.findChildViewById(rootView, id);
      if (switchFr == null) {
        break missingId;
      }

      id = R.id.switch_nl;
      Switch switchNl = ViewBindings.findChildViewById(rootView, id);
      if (switchNl == null) {
        break missingId;
      }

      id = R.id.textViewAddressDataTitle;
      TextView textViewAddressDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressDataTitle == null) {
        break missingId;
      }

      id = R.id.textViewExtraSubtitle;
      TextView textViewExtraSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewExtraSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewExtraTitle;
      TextView textViewExtraTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewExtraTitle == null) {
        break missingId;
      }

      id = R.id.textViewGdprDisclaimer;
      TextView textViewGdprDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewGdprDisclaimer == null) {
        break missingId;
      }

      id = R.id.textViewLanguagesSubtitle;
      TextView textViewLanguagesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLanguagesSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewLanguagesTitle;
      TextView textViewLanguagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLanguagesTitle == null) {
        break missingId;
      }

      id = R.id.textViewLoginDataTitle;
      TextView textViewLoginDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginDataTitle == null) {
        break missingId;
      }

      id = R.id.textViewPersonalDataTitle;
      TextView textViewPersonalDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalDataTitle == null) {
        break missingId;
      }

      id = R.id.viewDividerSwitchFr;
      View viewDividerSwitchFr = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerSwitchFr == null) {
        break missingId;
      }

      id = R.id.viewDividerSwitchNl;
      View viewDividerSwitchNl = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerSwitchNl == null) {
        break missingId;
      }

      id = R.id.zip;
      MaterialEditText zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root type throws
      // ClassCastException after all lookups have succeeded, and the argument order must match the
      // constructor parameter list exactly.
      return new FragmentUserBinding((RelativeLayout) rootView, avatar, birthday, block, bus,
          changePassword, changePasswordLine, city, completeProfile, country, email, firstname,
          gender, guidePaddingEnd, guidePaddingStart, lastname, layout, logout, number, phone,
          questionComics, questionReference, questionStore, street, submitContest, switchEn,
          switchFr, switchNl, textViewAddressDataTitle, textViewExtraSubtitle, textViewExtraTitle,
          textViewGdprDisclaimer, textViewLanguagesSubtitle, textViewLanguagesTitle,
          textViewLoginDataTitle, textViewPersonalDataTitle, viewDividerSwitchFr,
          viewDividerSwitchNl, zip);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so a
    // missing zip view gives the message "Missing required view with ID: " followed by a name
    // ending in id/zip; if the id is unknown to these resources, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
