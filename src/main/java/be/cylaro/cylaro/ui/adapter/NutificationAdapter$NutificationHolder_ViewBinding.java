/*
 * Wires a NutificationHolder to its row: it looks up the cover, type, message and date views and
 * assigns them to the holder's fields. It also sends clicks on the item view to the holder's
 * onClick. The constructor does all binding at once. unbind reverses it a single time, clearing
 * the fields and removing the listener, and a second call throws.
 */
package be.cylaro.cylaro.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NutificationAdapter$NutificationHolder_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private NutificationAdapter.NutificationHolder target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View itemView;

    @UiThread
    public NutificationAdapter$NutificationHolder_ViewBinding(final NutificationAdapter.NutificationHolder target,
            View source) {
        this.target = target;

        View view;
        // The description string goes into the error that is raised when the view is missing or
        // has another type.
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item, "method 'onClick'");
        itemView = view;
        // The debouncing listener lets a fast double tap reach the holder's onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NutificationAdapter.NutificationHolder target = this.target;
        // Guards against a second unbind; the fields could not be cleared twice anyway.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
        target.type = null;
        target.message = null;
        target.date = null;

        // Removing the listener drops the view's reference to the holder through the anonymous
        // class.
        itemView.setOnClickListener(null);
        itemView = null;
    }
}
