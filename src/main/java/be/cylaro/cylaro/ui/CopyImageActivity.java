/*
 * Shows one copy image in a hosted CopyImageFragment and lets the user ask for it to be removed.
 * openCopyImage starts it for a result from a fragment, with the image URL and an integer id as
 * extras, and the activity passes those extras unchanged to the fragment as its arguments.
 * Choosing the remove action finishes with RESULT_OK and the same imageId, leaving the calling
 * fragment to do the actual removal.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import be.cylaro.cylaro.R;

public class CopyImageActivity extends BaseActivity {

    /**
     * requestCode comes back in the calling fragment's onActivityResult, where it tells this
     * result apart from others.
     */
    public static void openCopyImage(BaseFragment fragment, int requestCode, String image, int imageId) {
        Intent intent = new Intent(fragment.getActivity(), CopyImageActivity.class);
        intent.putExtra("image", image);
        intent.putExtra("imageId", imageId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Only on first creation; after a recreation the fragment manager restores the fragment
        // already added, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            // show fragment
            CopyImageFragment fragment = new CopyImageFragment();
            fragment.setArguments(getIntent().getExtras());

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment, fragment);
            transaction.commit();
        }

        // Clears the title so the action bar shows no text next to the up arrow.
        setTitle("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.copy_image, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_remove_image) {
            // notify parent
            Intent intent = new Intent();
            // getExtras is expected to be non-null here, which holds when the activity was started
            // through openCopyImage; if imageId is absent, getInt returns 0.
            intent.putExtra("imageId", getIntent().getExtras().getInt("imageId"));
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        // Any other item, including the up button, falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
