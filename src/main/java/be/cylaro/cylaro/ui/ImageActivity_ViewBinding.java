/*
 * Binds the activity's image field to the view with the image id and nulls it on unbind, which
 * throws if called twice.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.ImageView;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  public ImageActivity_ViewBinding(ImageActivity target) {
    // Without an explicit root, the lookup starts from the window's decor view, which holds the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public ImageActivity_ViewBinding(ImageActivity target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
