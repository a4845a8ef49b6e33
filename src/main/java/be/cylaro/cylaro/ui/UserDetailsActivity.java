/*
 * Opens a form for editing either the personal or the delivery details of the cart. openActivity
 * stores the type in the "userDetailsType" extra. onCreate turns that type into the screen title
 * and passes all extras as arguments to a UserDetailsFragment, which reads the same key to choose
 * its fields.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;

import butterknife.ButterKnife;

public class UserDetailsActivity extends BaseActivity {


    /**
     * The type is forwarded unchanged to the fragment, which uses it to decide which fields it
     * shows and which it requires.
     */
    public static void openActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, UserDetailsActivity.class);
        intent.putExtra("userDetailsType", type);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ButterKnife.bind(this);

        // A missing extra counts as personal. Any other value keeps the default title.
        int userDetailsType = getIntent().getIntExtra("userDetailsType", Constants.USER_DETAILS_TYPE_PERSONAL);
        switch (userDetailsType) {
            case Constants.USER_DETAILS_TYPE_PERSONAL:
                setTitle(R.string.cart_section_personalDetails);
                break;
            case Constants.USER_DETAILS_TYPE_DELIVERY:
                setTitle(R.string.cart_section_deliveryDetails);
                break;
        }

        // A restored fragment keeps its arguments after a recreation, so it is created and added
        // only on a fresh start.
        if (savedInstanceState == null) {
            Fragment fragment =  new UserDetailsFragment();
            // Passing the extras whole keeps the "userDetailsType" key the fragment reads.
            // Intent.getExtras returns null when there are no extras, and the fragment then keeps
            // its personal default.
            fragment.setArguments(getIntent().getExtras());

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
