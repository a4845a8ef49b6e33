/*
 * Wires an OrderHolder to its row. It finds the item, reference, description, price and payment
 * status views and stores them in the holder. It also routes debounced clicks on the item view to
 * the holder's onClick. unbind clears all five fields and the listener once, and throws if the
 * bindings are already cleared.
 */
package be.cylaro.cylaro.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderAdapter$OrderHolder_ViewBinding implements Unbinder {

    private OrderAdapter.OrderHolder target;

    /**
     * The same view as target.item, kept here so unbind can remove the listener after the holder's
     * fields are nulled.
     */
    private View itemView;

    @UiThread
    public OrderAdapter$OrderHolder_ViewBinding(final OrderAdapter.OrderHolder target, View source) {
        this.target = target;

        View view;
        // The item view is both a bound field and the click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.item, "field 'item' and method 'onClick'");
        target.item = view;
        itemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refId = Utils.findRequiredViewAsType(source, R.id.ref_id, "field 'refId'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'",
                TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        // Looked up as a plain View because the adapter changes only its background.
        target.status = Utils.findRequiredView(source, R.id.payment_status, "field 'status'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderAdapter.OrderHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
        target.refId = null;
        target.description = null;
        target.price = null;
        target.status = null;

        // Removes the listener so the view no longer holds the holder through the anonymous class.
        itemView.setOnClickListener(null);
        itemView = null;
    }
}
