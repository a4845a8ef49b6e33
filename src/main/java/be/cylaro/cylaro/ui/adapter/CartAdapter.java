/*
 * Shows a cart or order as a single list: a header row, then one row per comic handled by the
 * parent ComicAdapter, then a footer with customer, delivery, comment, cost and payment controls.
 * getItemCount, getComicIndex and getItemViewType share one position scheme. Position 0 is the
 * header, the last position is the footer, and position minus one is the comic index. Both holders
 * draw from the cart given to setCart. Every footer tap goes to the CartListener and leaves the
 * cart unchanged, so the listener's owner must update the cart and have the rows rebound. When
 * mType is TYPE_ORDER the footer is read-only.
 */
package be.cylaro.cylaro.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.model.Cart;
import be.cylaro.cylaro.model.CartOrder;
import be.cylaro.cylaro.model.Comic;
import be.cylaro.cylaro.ui.helper.UiHelper;
import be.cylaro.cylaro.util.ShopUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.apache.commons.lang3.StringUtils;

public class CartAdapter extends ComicAdapter {

    /**
     * Cart read by both the header and the footer. It may be null, in which case neither row takes
     * anything from it and pay taps are ignored.
     */
    private Cart cart;

    /**
     * View types for the header, comic and footer rows. getItemViewType picks one from the
     * position alone.
     */
    private static final int TYPE_TOP = 1;
    private static final int TYPE_COMIC = 2;
    private static final int TYPE_BOTTOM = 3;

    /**
     * Receiver of footer actions. It is read at click time, so it can be set after rows exist;
     * while it is null every footer tap is ignored.
     */
    private CartListener cartListener;

    /**
     * Callbacks for footer taps. The adapter only forwards them, so an implementer must change the
     * cart itself and rebind rows for the change to show.
     */
    public interface CartListener {
        void onClickPay();

        void onTogglePickupOrders();

        void onToggleDeliverySameAsUser();

        void onEditPersonalDetails();

        void onEditDeliveryDetails();

        void onEditComment();

        void onToggledConditions();

        void onOpenConditions();
    }

    class TopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.label)
        TextView label;

        /**
         * ButterKnife.bind fills label from itemView.
         */
        public TopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Cart cart) {
            // The order reference and creation time are only shown when mType is TYPE_ORDER and the cart is
            // a CartOrder. Otherwise the label keeps whatever text it already has.
            if (mType == TYPE_ORDER && cart != null && cart instanceof CartOrder) {
                CartOrder order = (CartOrder) cart;

                label.setText(label.getResources().getString(R.string.order_section, order.getRefId(), order.getCreatedAt()));
            }
        }
    }

    class BottomHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_userDetails)
        TextView userDetails;
        @BindView(R.id.checkbox_pickupOrders)
        CheckBox pickupOrders;
        @BindView(R.id.text_pickupOrderDesc)
        TextView pickupOrdersDesc;
        @BindView(R.id.section_personalDetails)
        TextView sectionPersonalDetails;
        @BindView(R.id.action_edit_personalDetails)
        TextView editPersonalDetails;
        @BindView(R.id.section_deliveryOptions)
        TextView sectionDeliveryOptions;
        @BindView(R.id.layout_deliveryOptions)
        View layoutDeliveryOptions;
        @BindView(R.id.section_deliveryDetails)
        TextView sectionDeliveryDetails;
        @BindView(R.id.layout_delivery_details)
        View layoutDeliveryDetails;
        @BindView(R.id.checkbox_deliverySame)
        CheckBox deliverySame;
        @BindView(R.id.text_deliveryDetails)
        TextView deliveryDetails;
        @BindView(R.id.action_edit_deliveryDetails)
        TextView editDeliveryDetails;
        @BindView(R.id.layout_comment)
        View layoutComment;
        @BindView(R.id.text_comment)
        TextView comment;
        @BindView(R.id.action_edit_comment)
        TextView editComment;
        @BindView(R.id.text_subtotal)
        TextView subTotal;
        @BindView(R.id.text_delivery_charge)
        TextView deliveryCharge;
        @BindView(R.id.text_total)
        TextView total;
        @BindView(R.id.text_rest)
        TextView rest;
        @BindView(R.id.checkbox_conditions)
        CheckBox conditions;
        @BindView(R.id.label_conditions)
        TextView conditionsLabel;
        @BindView(R.id.action_pay)
        TextView payButton;

        /**
         * The conditions label is set up once here rather than in bind, because its text does not
         * depend on the cart.
         */
        public BottomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // set html text for link
            String text = conditionsLabel.getContext().getResources().getString(R.string.cart_toggle_conditions);
            conditionsLabel.setText(UiHelper.fromHtml(text));

            // A link tap calls onOpenConditions when a listener is set and reports it handled.
            // With no listener it returns false, so the tap is not handled here.
            BetterLinkMovementMethod.linkifyHtml(conditionsLabel)
                    .setOnLinkClickListener(new BetterLinkMovementMethod.OnLinkClickListener() {
                        @Override
                        public boolean onClick(TextView textView, String url) {
                            if (cartListener != null) {
                                cartListener.onOpenConditions();

                                return true;
                            }
                            return false;
                        }
                    });
        }

        /**
         * Fills every footer view from cart. A null cart returns early and leaves whatever an
         * earlier bind put into this reused holder. Most views get their visibility set in both
         * directions for the same reason.
         */
        public void bind(Cart cart) {
            if (cart == null)
                return;

            // user details
            if (cart.getUser().isValid()) {
                userDetails.setText(cart.getUserDetails());
                userDetails.setTextColor(Color.BLACK);
            } else {
                userDetails.setText(R.string.cart_fillInData);
                userDetails.setTextColor(ContextCompat.getColor(userDetails.getContext(), R.color.red));
            }

            // These two flags decide the layout below. With pickup true, the same-address checkbox
            // and the delivery section are hidden. With pickup false and same true, the checkbox
            // shows and the personal details title also covers delivery. With both false, the
            // separate delivery details section shows.
            boolean pickup = cart.getDelivery().willPickup();
            boolean userDelivery = cart.getDelivery().isSame();


            // checkboxes
            pickupOrders.setChecked(pickup);
            deliverySame.setChecked(userDelivery);

            if (pickup) {
                deliverySame.setVisibility(View.GONE);
            } else {
                deliverySame.setVisibility(View.VISIBLE);
            }


            // personal details
            sectionPersonalDetails.setText((userDelivery && !pickup) ? R.string.cart_section_personalDetailsAndDelivery : R.string.cart_section_personalDetails);

            // delivery details
            if (!userDelivery && !pickup) {
                sectionDeliveryDetails.setVisibility(View.VISIBLE);
                layoutDeliveryDetails.setVisibility(View.VISIBLE);

                // Invalid delivery details show the fill-in prompt in red instead of the details
                // text.
                if (cart.getDelivery().isValid()) {
                    deliveryDetails.setText(cart.getDeliveryDetails());
                    deliveryDetails.setTextColor(Color.BLACK);
                } else {
                    deliveryDetails.setText(R.string.cart_fillInData);
                    deliveryDetails.setTextColor(ContextCompat.getColor(deliveryDetails.getContext(), R.color.red));
                }

                // The add label shows while no delivery detail is filled in, the edit label once
                // any is.
                if (StringUtils.isEmpty(cart.getDeliveryDetails())) {
                    editDeliveryDetails.setText(R.string.cart_action_addDeliveryDetails);
                } else {
                    editDeliveryDetails.setText(R.string.cart_action_editDetails);
                }
            } else {
                sectionDeliveryDetails.setVisibility(View.GONE);
                layoutDeliveryDetails.setVisibility(View.GONE);
            }


            // comment
            comment.setText(cart.getDelivery().getComments());
            // The comment text is set even when empty; only the action label switches between add
            // and edit.
            if (StringUtils.isNotEmpty(cart.getDelivery().getComments())) {
                editComment.setText(R.string.cart_action_editDetails);
            } else {
                editComment.setText(R.string.cart_action_addComment);
            }

            // costs
            subTotal.setText(String.format(ShopUtil.formatPrice(cart.getSubTotal())));
            deliveryCharge.setText(String.format(ShopUtil.formatPrice(cart.getDelivery().getCharge())));
            total.setText(ShopUtil.formatPrice(cart.getTotal()));

            // The tip line shows only for a non-empty tip string.
            if (StringUtils.isNotEmpty(cart.getTip())) {
                rest.setText(cart.getTip());
                rest.setVisibility(View.VISIBLE);
            } else {
                rest.setVisibility(View.GONE);
            }

            // An invalid cart only dims the pay button; it stays clickable. onClickPay checks
            // validity again, so the tap does nothing.
            payButton.setAlpha(cart.isValid() ? 1 : 0.3f);

            // read-only order view: hide all editing controls
            if (mType == TYPE_ORDER) {
                // In order mode, a pickup order shows the pickup description, and any other order
                // hides the delivery options section entirely.
                if (pickup) {
                    pickupOrdersDesc.setVisibility(View.VISIBLE);
                } else {
                    sectionDeliveryOptions.setVisibility(View.GONE);
                    layoutDeliveryOptions.setVisibility(View.GONE);
                }

                pickupOrders.setVisibility(View.GONE);
                deliverySame.setVisibility(View.GONE);

                editPersonalDetails.setVisibility(View.GONE);
                editDeliveryDetails.setVisibility(View.GONE);
                editComment.setVisibility(View.GONE);

                conditions.setVisibility(View.GONE);
                conditionsLabel.setVisibility(View.GONE);

                rest.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
            }
        }


        @OnClick(R.id.action_pay)
        public void onClickPay() {
            // Reads the adapter's cart field, the same cart passed to bind, and forwards only when
            // that cart is valid.
            if (cartListener != null && cart != null && cart.isValid()) {
                cartListener.onClickPay();
            }
        }

        @OnClick(R.id.checkbox_pickupOrders)
        public void onChangedPickupOrder() {
            if (cartListener != null) {
                cartListener.onTogglePickupOrders();
            }
        }

        @OnClick(R.id.checkbox_deliverySame)
        public void onChangedDeliverySameAsUser() {
            if (cartListener != null) {
                cartListener.onToggleDeliverySameAsUser();
            }
        }

        @OnClick(R.id.action_edit_personalDetails)
        public void onClickEditPersonalDetails() {
            if (cartListener != null) {
                cartListener.onEditPersonalDetails();
            }
        }

        @OnClick(R.id.action_edit_deliveryDetails)
        public void onClickEditDeliveryDetails() {
            if (cartListener != null) {
                cartListener.onEditDeliveryDetails();
            }
        }

        @OnClick(R.id.action_edit_comment)
        public void onClickEditComment() {
            if (cartListener != null) {
                cartListener.onEditComment();
            }
        }

        @OnClick({R.id.checkbox_conditions, R.id.label_conditions})
        public void onToggledConditions() {
            if (cartListener != null) {
                cartListener.onToggledConditions();
            }
        }
    }

    /**
     * The cart and listener are supplied afterwards through setCart and setCartListener. Until
     * then the header and footer take nothing from a cart.
     */
    public CartAdapter(Activity activity, List<Comic> comics, boolean editable, int type) {
        super(activity, comics, editable, type);
    }

    public void setCart(Cart cart) {
        // Only stores the cart. Rows already on screen keep their content until they are bound
        // again.
        this.cart = cart;
    }

    public void setCartListener(CartListener cartListener) {
        this.cartListener = cartListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        int layoutId;

        switch (viewType) {
            case TYPE_TOP:
                layoutId = R.layout.item_cart_top;
                View topView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                holder = new TopHolder(topView);
                break;

            case TYPE_COMIC:
                holder = super.onCreateViewHolder(parent, viewType);
                break;

            case TYPE_BOTTOM:
                layoutId = R.layout.item_cart_bottom;
                View bottomView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                holder = new BottomHolder(bottomView);
                break;

            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        // Adds the header and footer rows, so an empty comic list still gives 2 rows.
        return mComics.size() + 2;
    }

    @Override
    public Comic getComic(int position) {
        // Example with 3 comics: positions 1 to 3 map to indexes 0 to 2. The footer at position 4
        // maps to index 3, fails the size check and returns null, and so does the header.
        int index = getComicIndex(position);

        if (index >= 0 && index < mComics.size()) {
            return mComics.get(index);
        }

        return null;
    }

    @Override
    protected int getComicIndex(int position) {
        // The header at position 0 and positions at or past getItemCount give -1. The footer
        // position still passes this check and gives mComics.size().
        if (position > 0 && position < getItemCount()) {
            return position - 1;
        }

        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty comic list, position 0 is the header and position 1 the footer.
        if (position == 0) {
            return TYPE_TOP;
        } else if (position == getItemCount() - 1) {
            return TYPE_BOTTOM;
        } else {
            return TYPE_COMIC;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position and the holder is cast to match. This
        // relies on RecyclerView handing over a holder that onCreateViewHolder made for that same
        // type.
        int type = getItemViewType(position);

        switch (type) {
            case TYPE_TOP:
                ((TopHolder) holder).bind(cart);
                break;

            case TYPE_COMIC:
                super.onBindViewHolder(holder, position);
                break;

            case TYPE_BOTTOM:
                ((BottomHolder) holder).bind(cart);
                break;

            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }
}
