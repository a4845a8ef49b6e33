/*
 * Binds ScanActivity's scanner container and ISBN field from a root view. unbind() nulls both
 * fields and throws if it is called a second time.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this is
   * constructed.
   */
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.mScannerLayout = Utils.findRequiredViewAsType(source, R.id.scanner_layout, "field 'mScannerLayout'", FrameLayout.class);
    target.mSearchIsbnView = Utils.findRequiredViewAsType(source, R.id.search_isbn, "field 'mSearchIsbnView'", EditText.class);
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScannerLayout = null;
    target.mSearchIsbnView = null;
  }
}
