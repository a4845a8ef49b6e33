/*
 * Binds SearchComicsActivity's search field from a root view. unbind() nulls the field and throws
 * if it is called a second time.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.EditText;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchComicsActivity_ViewBinding implements Unbinder {
  private SearchComicsActivity target;

  /**
   * The decor view is the root here, so the activity's content view must already be set.
   */
  public SearchComicsActivity_ViewBinding(SearchComicsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchComicsActivity_ViewBinding(SearchComicsActivity target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchView'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchComicsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
  }
}
