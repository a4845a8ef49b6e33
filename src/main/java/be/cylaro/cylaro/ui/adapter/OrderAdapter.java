/*
 * Lists orders as rows. Each row shows a labelled reference id, the item count with a pluralised
 * word and the creation date, the formatted total, and a status dot whose drawable depends on the
 * payment status. Holder fields are bound by ButterKnife when the holder is built. A tap opens
 * OrderActivity for the order at the row's current adapter position, using its reference id.
 */
package be.cylaro.cylaro.ui.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.model.Order;
import be.cylaro.cylaro.ui.OrderActivity;
import be.cylaro.cylaro.util.ShopUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderHolder> {

    private Activity mContext;
    private List<Order> mOrders;

    public OrderAdapter(Activity context, List<Order> orders) {
        this.mContext = context;
        this.mOrders = orders;
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order, parent, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder orderHolder, int position) {
        Order o = mOrders.get(position);

        String refString = orderHolder.refId.getContext().getResources().getString(R.string.orders_ref);
        // defaultString turns a null reference into an empty string, so the row reads "<label>: "
        // rather than "<label>: null".
        orderHolder.refId.setText(String.format("%s: %s", refString, StringUtils.defaultString(o.getRefId())));

        Resources res = orderHolder.description.getContext().getResources();
        // The plural form is chosen from the amount, for example the "one" form for 1 and, in
        // English, the "other" form for 3.
        String comics = res.getQuantityString(R.plurals.comics, o.getAmount());
        // Builds two lines; an amount of 3 gives "3 <plural word>" followed by a newline and the
        // creation date.
        String desc = String.format("%s %s\n%s", o.getAmount(), comics, o.getCreatedAt());
        orderHolder.description.setText(desc);

        orderHolder.price.setText(ShopUtil.formatPrice(o.getTotal()));

        // Switching on a String needs a non-null status, since null throws NullPointerException.
        // "paid" gives green, "failed" gives red, and any other value gives orange.
        switch (o.getStatus()) {
            case "paid":
                orderHolder.status.setBackgroundResource(R.drawable.circle_order_green);
                break;

            case "failed":
                orderHolder.status.setBackgroundResource(R.drawable.circle_order_red);
                break;

            default:
                orderHolder.status.setBackgroundResource(R.drawable.circle_order_orange);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mOrders.size();
    }

    public class OrderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item)
        View item;

        @BindView(R.id.ref_id)
        TextView refId;

        @BindView(R.id.description)
        TextView description;

        @BindView(R.id.price)
        TextView price;

        @BindView(R.id.payment_status)
        View status;

        public OrderHolder(@NonNull View itemView) {
            super(itemView);

            // Must run before any field is read, including in onClick.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item)
        public void onClick(View view) {
            // The position is read at click time, so it matches the row's current place in the
            // list rather than its place when bound.
            Order o = mOrders.get(getAdapterPosition());
            OrderActivity.openActivity(mContext, o.getRefId());
        }
    }
}
