/*
 * Shows one order in a CartFragment, identified by the "orderRefId" extra that openActivity puts
 * into the intent, and titles the screen with that reference. Without the extra the activity
 * finishes at once.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import be.cylaro.cylaro.R;

import butterknife.ButterKnife;

public class OrderActivity extends BaseActivity {


    /**
     * Sets the "orderRefId" extra that onCreate needs; without it the activity closes immediately.
     */
    public static void openActivity(Activity context, String orderRefId) {
        final Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("orderRefId", orderRefId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("orderRefId")) {
            String orderRefId = extras.getString("orderRefId");
            // After a recreation the fragment manager restores the earlier CartFragment, so adding
            // one again would stack a second copy.
            if (savedInstanceState == null) {
                CartFragment cartFragment = CartFragment.newInstance(orderRefId, true);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fragment, cartFragment);
                transaction.commit();
            }
            ButterKnife.bind(this);
            // For a reference A12 the title is the order_title string followed by " 'A12'".
            setTitle(getString(R.string.order_title) + " '" + orderRefId + "'");
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }


}
