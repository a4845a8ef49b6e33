/*
 * Looks up each view of one series row by its id inside the row's root view and stores it in the
 * matching field of the row holder. unbind later sets those fields back to null. The constructor
 * must run first, and unbind works only once.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.views.CircleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SeriesFragment$SerieHolder_ViewBinding implements Unbinder {
  private SeriesFragment.SerieHolder target;

  public SeriesFragment$SerieHolder_ViewBinding(SeriesFragment.SerieHolder target, View source) {
    this.target = target;

    // A required lookup raises an error quoting the given field name when the id is absent from
    // the row. The typed variants also cast the view to the stated class.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.inCollection = Utils.findRequiredViewAsType(source, R.id.in_collection, "field 'inCollection'", ImageView.class);
    target.collectedLabel = Utils.findRequiredViewAsType(source, R.id.collected_comics_label, "field 'collectedLabel'", TextView.class);
    target.collectedIndicator = Utils.findRequiredViewAsType(source, R.id.collected_comics_indicator, "field 'collectedIndicator'", CircleView.class);
    target.remove = Utils.findRequiredView(source, R.id.remove, "field 'remove'");
  }

  @Override
  public void unbind() {
    SeriesFragment.SerieHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails here instead of
    // running again over a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.cover = null;
    target.type = null;
    target.title = null;
    target.inCollection = null;
    target.collectedLabel = null;
    target.collectedIndicator = null;
    target.remove = null;
  }
}
