/*
 * Shows a MoreFragment in the shared single-fragment layout, with an up arrow when an action bar
 * is present; openActivity is the static way to start it from any FragmentActivity.
 */
package be.cylaro.cylaro.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import be.cylaro.cylaro.R;

/**
 * Settings screen, opened from the action_settings menu item. Hosts a MoreFragment.
 */
public class MoreActivity extends BaseActivity {

    public static void openActivity(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, MoreActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The saved state is handed on to addFragment together with the container id.
        addFragment(savedInstanceState, R.id.fragment, MoreFragment.newInstance());
    }
}
