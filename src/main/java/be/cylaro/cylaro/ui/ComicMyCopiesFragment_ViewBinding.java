/*
 * Finds the RecyclerView with id copies_list in the given root and assigns it to the fragment's
 * mCopiesView; unbind nulls that field and throws if it is called a second time.
 */
package be.cylaro.cylaro.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ComicMyCopiesFragment_ViewBinding implements Unbinder {
  private ComicMyCopiesFragment target;

  public ComicMyCopiesFragment_ViewBinding(ComicMyCopiesFragment target, View source) {
    this.target = target;

    target.mCopiesView = Utils.findRequiredViewAsType(source, R.id.copies_list, "field 'mCopiesView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ComicMyCopiesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCopiesView = null;
  }
}
