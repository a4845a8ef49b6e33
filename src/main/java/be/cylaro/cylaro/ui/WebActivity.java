/*
 * Shows a web page by hosting a WebFragment in the activity_fragment layout. openActivity puts the
 * url and an optional title into the intent extras. onCreate uses those extras to pick the theme
 * and title, then passes them all to the fragment as its arguments.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import be.cylaro.cylaro.R;

public class WebActivity extends BaseActivity {
    private WebFragment mWebFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle intentExtras = getIntent().getExtras();

        if (intentExtras != null)
        {
            // A missing myCollectionTheme key reads as false and gives BlueTheme, which is the
            // case for intents built by openActivity. The theme is set before super.onCreate so it
            // applies to the views created there.
            boolean myCollectionTheme = getIntent().getExtras().getBoolean("myCollectionTheme");
            setTheme(myCollectionTheme ? R.style.GreenTheme : R.style.BlueTheme);
        }

        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (intentExtras != null && intentExtras.containsKey("title")) {
            setTitle(intentExtras.getString("title", ""));
        }

        // After a recreation the fragment manager restores the fragment it already holds, so the
        // fragment is added only on the first creation; mWebFragment then stays null.
        if (savedInstanceState==null) {
            mWebFragment = new WebFragment();
            mWebFragment.setArguments(intentExtras);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment,mWebFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    public static void openActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        // With a null title no extra is added, and onCreate leaves the activity's default title.
        if (title!=null) {
            intent.putExtra("title",title);
        }

        activity.startActivity(intent);
    }

}
