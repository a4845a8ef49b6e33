/*
 * Starts itself from any activity through openActivity. It shows an up arrow when an action bar
 * exists and, on first creation only, adds the profile fragment to the R.id.fragment container.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import be.cylaro.cylaro.R;

import butterknife.ButterKnife;

/**
 * Hosts a UserFragment in MODE_PROFILE in the shared fragment container layout.
 */
public class UserActivity extends BaseActivity {

    public UserActivity() {
    }

    public static void openActivity(Activity context) {
        context.startActivity(new Intent(context, UserActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        ButterKnife.bind(this);

        // After a recreation the fragment manager restores the fragment added earlier, so adding
        // it again here would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment =  UserFragment.newInstance(UserFragment.MODE_PROFILE);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment, fragment);
            transaction.commit();
        }

        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }
}
