/*
 * Assigns the fragment's PhotoView from its layout and clears it again on unbind. The lookup
 * throws if R.id.image is absent or is not a PhotoView, and unbind may run only once.
 */
package be.cylaro.cylaro.ui;

import android.view.View;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.senab.photoview.PhotoView;

public class CopyImageFragment_ViewBinding implements Unbinder {
    private CopyImageFragment target;

    public CopyImageFragment_ViewBinding(CopyImageFragment target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", PhotoView.class);
    }

    @Override
    public void unbind() {
        CopyImageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the field is what makes a second unbind throw
        // IllegalStateException.
        this.target = null;

        target.mImageView = null;
    }
}
