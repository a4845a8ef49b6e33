/*
 * Shows a CopyFragment in an activity whose theme, title and fragment arguments all come from
 * intent extras. openCopy writes those extras and starts the activity, and onCreate reads them
 * back.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.model.Copy;

public class CopyActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_copy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Android only applies a theme to views created after setTheme, so this runs before
            // super.onCreate; true gives GreenTheme, and false or a missing key gives BlueTheme.
            int theme = getIntent().getExtras().getBoolean("myCollectionTheme")? R.style.GreenTheme: R.style.BlueTheme;
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);



        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // After recreation the fragment manager restores the existing fragment, so adding another
        // would stack a duplicate.
        if (savedInstanceState == null) {
            CopyFragment fragment = new CopyFragment();
            // The whole extras bundle, including comicId and copy, becomes the fragment's
            // arguments, and it may be null.
            fragment.setArguments(extras);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_copy, fragment);

            ft.commit();
        }

        if (extras != null && extras.containsKey("title")) {
            setTitle(extras.getString("title"));
        }
    }

    /**
     * Writes the same keys that onCreate reads back, title and myCollectionTheme.
     */
    public static void openCopy(Activity activity, int comicId, String title, Copy copy, boolean myCollectionTheme) {
        Intent intent = new Intent(activity, CopyActivity.class);
        intent.putExtra("myCollectionTheme", myCollectionTheme);
        intent.putExtra("title", title);
        intent.putExtra("comicId", comicId);
        intent.putExtra("copy", copy);
        activity.startActivity(intent);
    }
}
