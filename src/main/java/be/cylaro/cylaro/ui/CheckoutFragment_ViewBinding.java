/*
 * Wires the views of a checkout layout into CheckoutFragment's fields through ButterKnife's Utils
 * lookups, and sends taps on the back action to the fragment's onClickBack(). The constructor does
 * all of the binding from one root view. unbind() reverses it only once: it nulls the fragment's
 * fields and detaches the click listener, and a second call throws.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.TextView;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckoutFragment_ViewBinding implements Unbinder {
  private CheckoutFragment target;

  /**
   * Kept so unbind() can remove the click listener from the same view that received it.
   */
  private View backView;

  public CheckoutFragment_ViewBinding(final CheckoutFragment target, View source) {
    this.target = target;

    View view;
    target.mLoaderView = Utils.findRequiredView(source, R.id.view_loader, "field 'mLoaderView'");
    target.mStatusTitle = Utils.findRequiredViewAsType(source, R.id.text_status_title, "field 'mStatusTitle'", TextView.class);
    target.mStatusDesc = Utils.findRequiredViewAsType(source, R.id.text_status_desc, "field 'mStatusDesc'", TextView.class);
    // The lookup throws if the id is absent, and the description string names both the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mActionButton' and method 'onClickBack'");
    target.mActionButton = Utils.castView(view, R.id.action_back, "field 'mActionButton'", TextView.class);
    backView = view;
    // DebouncingOnClickListener passes a click on to doClick() only after its debounce check, so
    // rapid repeated taps do not each call onClickBack().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    CheckoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind() fails at the check above.
    this.target = null;

    target.mLoaderView = null;
    target.mStatusTitle = null;
    target.mStatusDesc = null;
    target.mActionButton = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
