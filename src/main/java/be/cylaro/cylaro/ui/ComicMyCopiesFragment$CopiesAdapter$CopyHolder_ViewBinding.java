/*
 * Looks up the six views of one copy row inside the given root view and assigns them to the
 * holder's fields; each lookup fails with an error naming the field if its id is absent. unbind
 * later nulls those same fields so the holder stops referencing the row's views.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ComicMyCopiesFragment$CopiesAdapter$CopyHolder_ViewBinding implements Unbinder {
  private ComicMyCopiesFragment.CopiesAdapter.CopyHolder target;

  public ComicMyCopiesFragment$CopiesAdapter$CopyHolder_ViewBinding(
      ComicMyCopiesFragment.CopiesAdapter.CopyHolder target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.badgeFirstPrint = Utils.findRequiredView(source, R.id.badge_first_print, "field 'badgeFirstPrint'");
    target.badgeSigned = Utils.findRequiredView(source, R.id.badge_signed, "field 'badgeSigned'");
    target.badgeLuxe = Utils.findRequiredView(source, R.id.badge_luxe, "field 'badgeLuxe'");
  }

  @Override
  public void unbind() {
    ComicMyCopiesFragment.CopiesAdapter.CopyHolder target = this.target;
    // A second unbind throws here, because the first call has already cleared this.target before
    // nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.state = null;
    target.badgeFirstPrint = null;
    target.badgeSigned = null;
    target.badgeLuxe = null;
  }
}
