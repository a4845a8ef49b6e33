/*
 * Opens the detail screen for one review. startActivity puts the review into the intent under the
 * key "review", and onCreate reads it back under that key. It hands the review to a new
 * ReviewDetailFragment inside the shared single-fragment layout.
 */
package be.cylaro.cylaro.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.model.Review;

/**
 * Hosts a ReviewDetailFragment for the review passed in the "review" extra.
 */
public class ReviewDetailActivity extends BaseActivity {

    public static void startActivity(Fragment fragment, Review review) {
        Intent intent = new Intent(fragment.getActivity(), ReviewDetailActivity.class);
        intent.putExtra("review", review);
        fragment.startActivity(intent);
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

        // The key must match the one used in startActivity. The cast needs the review to have
        // travelled as a Serializable extra.
        addFragment(savedInstanceState, R.id.fragment, ReviewDetailFragment.newInstance((Review) getIntent().getSerializableExtra("review")));
    }
}
