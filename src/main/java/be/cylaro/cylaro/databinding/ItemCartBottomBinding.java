/*
 * Gives typed access to the 24 child views of the item_cart_bottom layout, whose root is a
 * LinearLayout. The children are text labels, action texts, check boxes and sub-layouts. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up each id in a
 * fixed order and stops at the first one it cannot find, then reports that id in a
 * NullPointerException. Only bind calls the private constructor, so every instance holds 24 views
 * that were all found. Callers read the public final fields directly and use getRoot to add or
 * show the whole block.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.cylaro.cylaro.R;

/**
 * Has no mutable state: every reference is set once in the constructor and points into a single
 * inflated tree, so a new tree needs a new binding.
 */
public final class ItemCartBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionEditComment;

  @NonNull
  public final TextView actionEditDeliveryDetails;

  @NonNull
  public final TextView actionEditPersonalDetails;

  @NonNull
  public final TextView actionPay;

  @NonNull
  public final CheckBox checkboxConditions;

  @NonNull
  public final CheckBox checkboxDeliverySame;

  @NonNull
  public final CheckBox checkboxPickupOrders;

  @NonNull
  public final TextView labelConditions;

  @NonNull
  public final RelativeLayout layoutComment;

  @NonNull
  public final RelativeLayout layoutDeliveryDetails;

  @NonNull
  public final LinearLayout layoutDeliveryOptions;

  @NonNull
  public final RelativeLayout layoutPersonalDetails;

  @NonNull
  public final TextView sectionComment;

  @NonNull
  public final TextView sectionDeliveryDetails;

  @NonNull
  public final TextView sectionDeliveryOptions;

  @NonNull
  public final TextView sectionPersonalDetails;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textDeliveryCharge;

  @NonNull
  public final TextView textDeliveryDetails;

  @NonNull
  public final TextView textPickupOrderDesc;

  @NonNull
  public final TextView textRest;

  @NonNull
  public final TextView textSubtotal;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textUserDetails;

  /**
   * Private, so only bind creates instances, and it only does so after all 24 lookups have
   * succeeded; the parameter order here must stay in step with the argument list in bind.
   */
  private ItemCartBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionEditComment, @NonNull TextView actionEditDeliveryDetails,
      @NonNull TextView actionEditPersonalDetails, @NonNull TextView actionPay,
      @NonNull CheckBox checkboxConditions, @NonNull CheckBox checkboxDeliverySame,
      @NonNull CheckBox checkboxPickupOrders, @NonNull TextView labelConditions,
      @NonNull RelativeLayout layoutComment, @NonNull RelativeLayout layoutDeliveryDetails,
      @NonNull LinearLayout layoutDeliveryOptions, @NonNull RelativeLayout layoutPersonalDetails,
      @NonNull TextView sectionComment, @NonNull TextView sectionDeliveryDetails,
      @NonNull TextView sectionDeliveryOptions, @NonNull TextView sectionPersonalDetails,
      @NonNull TextView textComment, @NonNull TextView textDeliveryCharge,
      @NonNull TextView textDeliveryDetails, @NonNull TextView textPickupOrderDesc,
      @NonNull TextView textRest, @NonNull TextView textSubtotal, @NonNull TextView textTotal,
      @NonNull TextView textUserDetails) {
    this.rootView = rootView;
    this.actionEditComment = actionEditComment;
    this.actionEditDeliveryDetails = actionEditDeliveryDetails;
    this.actionEditPersonalDetails = actionEditPersonalDetails;
    this.actionPay = actionPay;
    this.checkboxConditions = checkboxConditions;
    this.checkboxDeliverySame = checkboxDeliverySame;
    this.checkboxPickupOrders = checkboxPickupOrders;
    this.labelConditions = labelConditions;
    this.layoutComment = layoutComment;
    this.layoutDeliveryDetails = layoutDeliveryDetails;
    this.layoutDeliveryOptions = layoutDeliveryOptions;
    this.layoutPersonalDetails = layoutPersonalDetails;
    this.sectionComment = sectionComment;
    this.sectionDeliveryDetails = sectionDeliveryDetails;
    this.sectionDeliveryOptions = sectionDeliveryOptions;
    this.sectionPersonalDetails = sectionPersonalDetails;
    this.textComment = textComment;
    this.textDeliveryCharge = textDeliveryCharge;
    this.textDeliveryDetails = textDeliveryDetails;
    this.textPickupOrderDesc = textPickupOrderDesc;
    this.textRest = textRest;
    this.textSubtotal = textSubtotal;
    this.textTotal = textTotal;
    this.textUserDetails = textUserDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout, so callers get the root as a LinearLayout
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ItemCartBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it is neither attached nor given layout params from
    // a parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; this keeps
    // parent-based layout params while letting the caller choose whether to attach, and
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartBottomBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    missingId: {
      // The lookup order decides which id is reported. For example, if both action_pay and
      // text_total are absent, the exception names action_pay, because that check runs first and
      // the rest are skipped.
      id = R.id.action_edit_comment;
      TextView actionEditComment = ViewBindings.findChildViewById(rootView, id);
      if (actionEditComment == null) {
        break missingId;
      }

      // The id constants mix separators, as in action_edit_deliveryDetails next to
      // layout_delivery_details; each one must match the layout's id exactly, or bind throws at
      // this point.
      id = R.id.action_edit_deliveryDetails;
      TextView actionEditDeliveryDetails = ViewBindings.findChildViewById(rootView, id);
      if (actionEditDeliveryDetails == null) {
        break missingId;
      }

      id = R.id.action_edit_personalDetails;
      TextView actionEditPersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (actionEditPersonalDetails == null) {
        break missingId;
      }

      id = R.id.action_pay;
      TextView actionPay = ViewBindings.findChildViewById(rootView, id);
      if (actionPay == null) {
        break missingId;
      }

      id = R.id.checkbox_conditions;
      // findChildViewById is generic, so the CheckBox type comes from this variable; a view with
      // this id that is not a CheckBox throws ClassCastException here instead of the missing-view
      // exception.
      CheckBox checkboxConditions = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConditions == null) {
        break missingId;
      }

      id = R.id.checkbox_deliverySame;
      CheckBox checkboxDeliverySame = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDeliverySame == null) {
        break missingId;
      }

      id = R.id.checkbox_pickupOrders;
      CheckBox checkboxPickupOrders = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPickupOrders == null) {
        break missingId;
      }

      id = R.id.label_conditions;
      TextView labelConditions = ViewBindings.findChildViewById(rootView, id);
      if (labelConditions == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      RelativeLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layout_delivery_details;
      RelativeLayout layoutDeliveryDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliveryDetails == null) {
        break missingId;
      }

      id = R.id.layout_deliveryOptions;
      // Unlike the other three layout_ fields, this container is a LinearLayout, so the layout
      // must use that class for this id or the cast fails.
      LinearLayout layoutDeliveryOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliveryOptions == null) {
        break missingId;
      }

      id = R.id.layout_personal_details;
      RelativeLayout layoutPersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalDetails == null) {
        break missingId;
      }

      id = R.id.section_comment;
      TextView sectionComment = ViewBindings.findChildViewById(rootView, id);
      if (sectionComment == null) {
        break missingId;
      }

      id = R.id.section_deliveryDetails;
      TextView sectionDeliveryDetails = ViewBindings.findChildViewById(rootView, id);
      if (sectionDeliveryDetails == null) {
        break missingId;
      }

      id = R.id.section_deliveryOptions;
      TextView sectionDeliveryOptions = ViewBindings.findChildViewById(rootView, id);
      if (sectionDeliveryOptions == null) {
        break missingId;
      }

      id = R.id.section_personalDetails;
      TextView sectionPersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (sectionPersonalDetails == null) {
        break missingId;
      }

      id = R.id.text_comment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.text_delivery_charge;
      TextView textDeliveryCharge = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryCharge == null) {
        break missingId;
      }

      id = R.id.text_deliveryDetails;
      TextView textDeliveryDetails = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryDetails == null) {
        break missingId;
      }

      id = R.id.text_pickupOrderDesc;
      TextView textPickupOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPickupOrderDesc == null) {
        break missingId;
      }

      id = R.id.text_rest;
      TextView textRest = ViewBindings.findChildViewById(rootView, id);
      if (textRest == null) {
        break missingId;
      }

      id = R.id.text_subtotal;
      TextView textSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (textSubtotal == null) {
        break missingId;
      }

      id = R.id.text_total;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.text_userDetails;
      TextView textUserDetails = ViewBindings.findChildViewById(rootView, id);
      if (textUserDetails == null) {
        break missingId;
      }

      // Most arguments are TextViews, so swapping two of them still compiles but sends the wrong
      // views to the wrong fields; keep this list in the same order as the constructor.
      return new ItemCartBottomBinding((LinearLayout) rootView, actionEditComment,
          actionEditDeliveryDetails, actionEditPersonalDetails, actionPay, checkboxConditions,
          checkboxDeliverySame, checkboxPickupOrders, labelConditions, layoutComment,
          layoutDeliveryDetails, layoutDeliveryOptions, layoutPersonalDetails, sectionComment,
          sectionDeliveryDetails, sectionDeliveryOptions, sectionPersonalDetails, textComment,
          textDeliveryCharge, textDeliveryDetails, textPickupOrderDesc, textRest, textSubtotal,
          textTotal, textUserDetails);
    }
    // Only reached through a break, where id still holds the constant of the view that was not
    // found; getResourceName turns it into the qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
