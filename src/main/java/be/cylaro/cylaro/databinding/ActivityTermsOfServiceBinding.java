/*
 * Gives typed access to the four child views of the inflated terms-of-service layout. Both inflate
 * overloads inflate the layout, optionally add it to the parent, and pass the root to bind. bind
 * looks up each required child by ID in a fixed order and builds the binding only when all four
 * are found.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.cylaro.cylaro.R;
import be.ixvofen.core.ui.views.LoadingButton;

/**
 * Binding for activity_terms_of_service: the toolbar, the terms text, the acceptance switch and
 * the save button, under a LinearLayout root.
 */
public final class ActivityTermsOfServiceBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingButton buttonSave;

  @NonNull
  public final SwitchCompat switchTermsAndConditions;

  @NonNull
  public final TextView textTermsAndConditions;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTermsOfServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingButton buttonSave, @NonNull SwitchCompat switchTermsAndConditions,
      @NonNull TextView textTermsAndConditions, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.switchTermsAndConditions = switchTermsAndConditions;
    this.textTermsAndConditions = textTermsAndConditions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, so the returned view is the layout
    // root rather than the parent; it is added by hand below.
    View root = inflater.inflate(R.layout.activity_terms_of_service, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsOfServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so after a break id names the view not found; when
    // several are missing, this order decides which one is reported.
    missingId: {
      id = R.id.button_save;
      LoadingButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.switch_terms_and_conditions;
      SwitchCompat switchTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (switchTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.text_terms_and_conditions;
      TextView textTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (textTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root fails with
      // ClassCastException.
      return new ActivityTermsOfServiceBinding((LinearLayout) rootView, buttonSave,
          switchTermsAndConditions, textTermsAndConditions, toolbar);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
