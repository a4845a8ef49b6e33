/*
 * Fills NutsFragment's four view fields from the given root view and clears them again in unbind;
 * no listeners are attached. unbind may run once, and a second call throws IllegalStateException.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NutsFragment_ViewBinding implements Unbinder {
  private NutsFragment target;

  public NutsFragment_ViewBinding(NutsFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or its view has another type.
    target.mLoaderView = Utils.findRequiredViewAsType(source, R.id.view_loader, "field 'mLoaderView'", ViewGroup.class);
    target.mNutsList = Utils.findRequiredViewAsType(source, R.id.nuts_list, "field 'mNutsList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'mEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    NutsFragment target = this.target;
    // target is cleared just below, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoaderView = null;
    target.mNutsList = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyView = null;
  }
}
