/*
 * Looks up the explainer screen's root view, pager, page indicator and steps image by id in a
 * source view and stores them in the activity's fields, then clears those fields again on unbind.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

public class ShopExplainerActivity_ViewBinding implements Unbinder {
  private ShopExplainerActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public ShopExplainerActivity_ViewBinding(ShopExplainerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopExplainerActivity_ViewBinding(ShopExplainerActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mExplainerPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mExplainerPager'", ViewPager.class);
    target.mExplainerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mExplainerIndicator'", CircleIndicator.class);
    target.mStepsImage = Utils.findRequiredViewAsType(source, R.id.image_steps, "field 'mStepsImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopExplainerActivity target = this.target;
    // A binding can be cleared only once: the first call nulls target, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mExplainerPager = null;
    target.mExplainerIndicator = null;
    target.mStepsImage = null;
  }
}
