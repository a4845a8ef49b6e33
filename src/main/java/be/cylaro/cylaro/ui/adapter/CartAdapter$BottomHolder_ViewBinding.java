/*
 * Connects a cart footer holder to the views of its row. The constructor looks up every required
 * view under the given root, stores each one in the holder's field, and wires the clickable ones
 * to the holder's handler methods. unbind undoes all of this. The clickable views are also kept in
 * this object's own fields, because unbind clears the holder's fields first and still has to
 * detach the listeners afterwards. The constructor must run before unbind, and unbind may run only
 * once.
 */
package be.cylaro.cylaro.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CartAdapter$BottomHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a second unbind call is detected
   * and rejected.
   */
  private CartAdapter.BottomHolder target;

  /**
   * Each of these eight fields holds a view that was given a click listener. They are kept only so
   * that unbind can remove those listeners after the holder's own fields are gone.
   */
  private View pickupOrdersClick;
  private View editPersonalDetailsClick;
  private View deliverySameClick;
  private View editDeliveryDetailsClick;
  private View editCommentClick;
  private View conditionsClick;
  private View conditionsLabelClick;
  private View payButtonClick;

  /**
   * No null checks follow the lookups. ButterKnife's findRequiredView throws IllegalStateException
   * when an id is missing from source, and castView throws it when the view has a different type.
   * Both messages carry the quoted description, so a layout that lacks or mistypes any of these
   * ids fails here rather than later when a row is bound.
   */
  public CartAdapter$BottomHolder_ViewBinding(final CartAdapter.BottomHolder target, View source) {
    this.target = target;

    View view;
    target.userDetails = Utils.findRequiredViewAsType(source, R.id.text_userDetails, "field 'userDetails'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View. That lets
    // it be saved for unbinding and then cast for the holder's field.
    view = Utils.findRequiredView(source, R.id.checkbox_pickupOrders, "field 'pickupOrders' and method 'onChangedPickupOrder'");
    target.pickupOrders = Utils.castView(view, R.id.checkbox_pickupOrders, "field 'pickupOrders'", CheckBox.class);
    pickupOrdersClick = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an earlier one, so a quick
    // double tap runs the handler once. The clicked view passed in is unused, because the handler
    // takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangedPickupOrder();
      }
    });
    target.pickupOrdersDesc = Utils.findRequiredViewAsType(source, R.id.text_pickupOrderDesc, "field 'pickupOrdersDesc'", TextView.class);
    target.sectionPersonalDetails = Utils.findRequiredViewAsType(source, R.id.section_personalDetails, "field 'sectionPersonalDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_edit_personalDetails, "field 'editPersonalDetails' and method 'onClickEditPersonalDetails'");
    target.editPersonalDetails = Utils.castView(view, R.id.action_edit_personalDetails, "field 'editPersonalDetails'", TextView.class);
    editPersonalDetailsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditPersonalDetails();
      }
    });
    target.sectionDeliveryOptions = Utils.findRequiredViewAsType(source, R.id.section_deliveryOptions, "field 'sectionDeliveryOptions'", TextView.class);
    // Layout containers are bound without a cast, as plain View.
    target.layoutDeliveryOptions = Utils.findRequiredView(source, R.id.layout_deliveryOptions, "field 'layoutDeliveryOptions'");
    target.sectionDeliveryDetails = Utils.findRequiredViewAsType(source, R.id.section_deliveryDetails, "field 'sectionDeliveryDetails'", TextView.class);
    target.layoutDeliveryDetails = Utils.findRequiredView(source, R.id.layout_delivery_details, "field 'layoutDeliveryDetails'");
    view = Utils.findRequiredView(source, R.id.checkbox_deliverySame, "field 'deliverySame' and method 'onChangedDeliverySameAsUser'");
    target.deliverySame = Utils.castView(view, R.id.checkbox_deliverySame, "field 'deliverySame'", CheckBox.class);
    deliverySameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangedDeliverySameAsUser();
      }
    });
    target.deliveryDetails = Utils.findRequiredViewAsType(source, R.id.text_deliveryDetails, "field 'deliveryDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_edit_deliveryDetails, "field 'editDeliveryDetails' and method 'onClickEditDeliveryDetails'");
    target.editDeliveryDetails = Utils.castView(view, R.id.action_edit_deliveryDetails, "field 'editDeliveryDetails'", TextView.class);
    editDeliveryDetailsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditDeliveryDetails();
      }
    });
    target.layoutComment = Utils.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
    target.comment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'comment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_edit_comment, "field 'editComment' and method 'onClickEditComment'");
    target.editComment = Utils.castView(view, R.id.action_edit_comment, "field 'editComment'", TextView.class);
    editCommentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditComment();
      }
    });
    target.subTotal = Utils.findRequiredViewAsType(source, R.id.text_subtotal, "field 'subTotal'", TextView.class);
    target.deliveryCharge = Utils.findRequiredViewAsType(source, R.id.text_delivery_charge, "field 'deliveryCharge'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'total'", TextView.class);
    target.rest = Utils.findRequiredViewAsType(source, R.id.text_rest, "field 'rest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_conditions, "field 'conditions' and method 'onToggledConditions'");
    target.conditions = Utils.castView(view, R.id.checkbox_conditions, "field 'conditions'", CheckBox.class);
    conditionsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggledConditions();
      }
    });
    // The conditions checkbox and its label both call onToggledConditions. Tapping either one
    // reports the same toggle, and each view keeps its own saved reference so both listeners can
    // be removed.
    view = Utils.findRequiredView(source, R.id.label_conditions, "field 'conditionsLabel' and method 'onToggledConditions'");
    target.conditionsLabel = Utils.castView(view, R.id.label_conditions, "field 'conditionsLabel'", TextView.class);
    conditionsLabelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggledConditions();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_pay, "field 'payButton' and method 'onClickPay'");
    target.payButton = Utils.castView(view, R.id.action_pay, "field 'payButton'", TextView.class);
    payButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPay();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied into a local and nulled before anything else. A repeated call then
    // throws instead of clearing again.
    CartAdapter.BottomHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's fields drops its references to the row's views.
    target.userDetails = null;
    target.pickupOrders = null;
    target.pickupOrdersDesc = null;
    target.sectionPersonalDetails = null;
    target.editPersonalDetails = null;
    target.sectionDeliveryOptions = null;
    target.layoutDeliveryOptions = null;
    target.sectionDeliveryDetails = null;
    target.layoutDeliveryDetails = null;
    target.deliverySame = null;
    target.deliveryDetails = null;
    target.editDeliveryDetails = null;
    target.layoutComment = null;
    target.comment = null;
    target.editComment = null;
    target.subTotal = null;
    target.deliveryCharge = null;
    target.total = null;
    target.rest = null;
    target.conditions = null;
    target.conditionsLabel = null;
    target.payButton = null;

    // The listeners are removed through the saved views, because the holder's fields were nulled
    // above. The saved references are then dropped as well.
    pickupOrdersClick.setOnClickListener(null);
    pickupOrdersClick = null;
    editPersonalDetailsClick.setOnClickListener(null);
    editPersonalDetailsClick = null;
    deliverySameClick.setOnClickListener(null);
    deliverySameClick = null;
    editDeliveryDetailsClick.setOnClickListener(null);
    editDeliveryDetailsClick = null;
    editCommentClick.setOnClickListener(null);
    editCommentClick = null;
    conditionsClick.setOnClickListener(null);
    conditionsClick = null;
    conditionsLabelClick.setOnClickListener(null);
    conditionsLabelClick = null;
    payButtonClick.setOnClickListener(null);
    payButtonClick = null;
  }
}
