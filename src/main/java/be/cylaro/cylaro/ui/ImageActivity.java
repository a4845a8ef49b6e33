/*
 * Shows one image full screen, loaded from the string in the "image" intent extra, with a
 * placeholder until it arrives. The static startActivity puts that extra into the intent and
 * starts this activity with a shared-element transition from the caller's view. Tapping the image
 * leaves the screen.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.helper.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ImageActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView mImageView;

    public ImageActivity() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // Must match the name passed to makeSceneTransitionAnimation, or the image would not
        // animate from the caller's view.
        ViewCompat.setTransitionName(mImageView, "image");

        UiHelper.loadImage(mImageView, getIntent().getStringExtra("image"), R.drawable.album_artwork_placeholder_big);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving through back runs the reverse transition into the original view.
                onBackPressed();
            }
        });
    }

    public static void startActivity(Activity activity, View imageView, String image) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, imageView, "image");
        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putExtra("image", image);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }
}
