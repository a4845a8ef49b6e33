/*
 * Wires the name and value text views of one stat row into its StatHolder and detaches them again.
 * The constructor looks both views up in the row by id. unbind nulls the stored target first, so
 * it works once per binding and a second call throws.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyCollectionFragment$StatAdapter$StatHolder_ViewBinding implements Unbinder {
  private MyCollectionFragment.StatAdapter.StatHolder target;

  @UiThread
  public MyCollectionFragment$StatAdapter$StatHolder_ViewBinding(MyCollectionFragment.StatAdapter.StatHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionFragment.StatAdapter.StatHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mValue = null;
  }
}
