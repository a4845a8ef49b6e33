/*
 * Hosts a HideComicsFragment for one series. startActivity puts a serieId extra on the intent, and
 * onCreate forwards all the extras unchanged as the fragment's arguments.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import be.cylaro.cylaro.R;

public class HideComicsActivity extends BaseActivity {

    public static final int TYPE_MISSING_COMICS = -1;
    /**
     * Assigned only on first creation; after a recreation this stays null even though the restored
     * fragment is shown.
     */
    private HideComicsFragment mComicsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Only on first creation; the fragment manager re-adds the existing fragment after a
        // recreation, so adding here again would create a second one.
        if (savedInstanceState == null) {
            // show fragment
            mComicsFragment = new HideComicsFragment();
            mComicsFragment.setArguments(getIntent().getExtras());

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_comics, mComicsFragment);
            transaction.commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comics;
    }

    public static void startActivity(Activity activity, int serieId) {
        Intent intent = new Intent(activity, HideComicsActivity.class);
        // The extras become the fragment's arguments unchanged, so this key name is exactly what
        // the fragment receives.
        intent.putExtra("serieId", serieId);
        activity.startActivity(intent);
    }
}
