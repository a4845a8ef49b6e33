/*
 * Fills every view field of a SerieHolder from a row: item, cover, type, title, in-collection
 * icon, collected label, collected indicator and remove. Unlike the other holder bindings it sets
 * no click listeners, because SerieHolder registers its own in its constructor after binding.
 * unbind nulls all eight fields once and throws if called again.
 */
package be.cylaro.cylaro.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.views.CircleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SerieAdapter$SerieHolder_ViewBinding implements Unbinder {

    /**
     * Non-null between construction and unbind; null means the bindings were cleared.
     */
    private SerieAdapter.SerieHolder target;

    @UiThread
    public SerieAdapter$SerieHolder_ViewBinding(SerieAdapter.SerieHolder target, View source) {
        this.target = target;

        // item and remove are looked up without a type check because their fields are plain Views.
        target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.inCollection = Utils.findRequiredViewAsType(source, R.id.in_collection, "field 'inCollection'",
                ImageView.class);
        target.collectedLabel = Utils.findRequiredViewAsType(source, R.id.collected_comics_label, "field 'collectedLabel'",
                TextView.class);
        // The indicator must be a CircleView; otherwise the lookup fails with an error naming the
        // field.
        target.collectedIndicator = Utils.findRequiredViewAsType(source, R.id.collected_comics_indicator, "field 'collectedIndicator'",
                CircleView.class);
        target.remove = Utils.findRequiredView(source, R.id.remove, "field 'remove'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SerieAdapter.SerieHolder target = this.target;
        // A second unbind throws instead of returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
        target.cover = null;
        target.type = null;
        target.title = null;
        target.inCollection = null;
        target.collectedLabel = null;
        target.collectedIndicator = null;
        // No listeners are removed here because this binding never set any.
        target.remove = null;
    }
}
