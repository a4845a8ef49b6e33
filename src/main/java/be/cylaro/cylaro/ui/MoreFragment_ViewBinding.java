/*
 * Binds the fragment's RecyclerView field to the view with id more_list inside the given layout,
 * and sets it back to null on unbind.
 */
package be.cylaro.cylaro.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    target.mMoreView = Utils.findRequiredViewAsType(source, R.id.more_list, "field 'mMoreView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoreView = null;
  }
}
