/*
 * Shows a single image in a PhotoView, which supports pinch zoom, using the image URL and id read
 * from the fragment's arguments when its view is created. The URL is handed to UiHelper.loadImage
 * as found.
 */
package be.cylaro.cylaro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.helper.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import uk.co.senab.photoview.PhotoView;

public class CopyImageFragment extends BaseFragment {

    private int mCoverTypeId;
    private String mImageUrl;

    @BindView(R.id.image)
    PhotoView mImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_copy_image, container, false);
        // Binding has to come before loadImage, otherwise mImageView would still be null.
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("imageId")) {
                mCoverTypeId = bundle.getInt("imageId");
            }
            // Without an "image" key mImageUrl stays null and that null is what loadImage
            // receives.
            if (bundle.containsKey("image")) {
                mImageUrl = bundle.getString("image");
            }
        }

        UiHelper.loadImage(mImageView, mImageUrl);

        return view;
    }
}
