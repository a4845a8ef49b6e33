/*
 * Shows an OrdersFragment in the shared single-fragment layout, with an up arrow when an action
 * bar is present; openActivity starts it from any FragmentActivity.
 */
package be.cylaro.cylaro.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import be.cylaro.cylaro.R;

/**
 * Hosts an OrdersFragment listing the user's orders. One order opens in OrderActivity.
 */
public class OrdersActivity extends BaseActivity {

    public static void openActivity(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, OrdersActivity.class));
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

        // The fragment is built by OrdersFragment.newInstance with no arguments.
        addFragment(savedInstanceState, R.id.fragment, OrdersFragment.newInstance());
    }
}
