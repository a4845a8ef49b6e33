/*
 * Binds MySeriesActivity's views from a root view, adds its search text watcher and close-button
 * click, and removes them all again in unbind. The constructor fills the activity's fields and
 * keeps each view that gets a listener, so unbind can detach it. unbind may run once; a second
 * call throws IllegalStateException.
 */
package be.cylaro.cylaro.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.widget.SlidingTabLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MySeriesActivity_ViewBinding implements Unbinder {
  private MySeriesActivity target;

  private View searchTextView;

  /**
   * Only onTextChanged forwards to the activity; the before and after callbacks are empty, so the
   * activity method runs once per text change.
   */
  private TextWatcher searchTextWatcher;

  /**
   * Kept so unbind can clear its click listener.
   */
  private View closeSearchView;

  public MySeriesActivity_ViewBinding(MySeriesActivity target) {
    // Uses the window's decor view as root, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MySeriesActivity_ViewBinding(final MySeriesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing or its view has a
    // different type.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mSeriesPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mSeriesPager'", ViewPager.class);
    target.mAddSerieButton = Utils.findRequiredView(source, R.id.add_serie_button, "field 'mAddSerieButton'");
    target.mSearchLayout = Utils.findRequiredView(source, R.id.layout_search, "field 'mSearchLayout'");
    // This lookup is kept in searchTextView so that unbind removes the watcher from the same view it
    // was added to.
    view = Utils.findRequiredView(source, R.id.input_search, "field 'mSearchText' and method 'onTextChanged'");
    target.mSearchText = Utils.castView(view, R.id.input_search, "field 'mSearchText'", EditText.class);
    searchTextView = view;
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.button_closeSearch, "field 'mSearchCloseButton' and method 'onClickCloseSearch'");
    target.mSearchCloseButton = view;
    closeSearchView = view;
    // Clicks arriving in quick succession are collapsed into a single call to onClickCloseSearch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseSearch();
      }
    });
  }

  @Override
  public void unbind() {
    MySeriesActivity target = this.target;
    // target is cleared just below, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mSeriesPager = null;
    target.mAddSerieButton = null;
    target.mSearchLayout = null;
    target.mSearchText = null;
    target.mSearchCloseButton = null;

    ((TextView) searchTextView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchTextView = null;

    closeSearchView.setOnClickListener(null);
    closeSearchView = null;
  }
}
