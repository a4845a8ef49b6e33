package be.cylaro.cylaro.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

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

        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment, OrdersFragment.newInstance());
            transaction.commit();
        }
    }
}
