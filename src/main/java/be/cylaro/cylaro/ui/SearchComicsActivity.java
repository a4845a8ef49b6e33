/*
 * Hosts a ComicsFragment and passes each non-empty term typed into the search field to it, logging
 * the term to analytics. The fragment is created only on first launch and found again by its
 * container id after recreation. Searching does nothing if the fragment cannot be found.
 */
package be.cylaro.cylaro.ui;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.util.FirebaseAnalyticsHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.apache.commons.lang3.StringUtils;

public class SearchComicsActivity extends BaseActivity {

    @BindView(R.id.search)
    EditText mSearchView;

    /**
     * May be null if the restored lookup finds nothing, which is why the listener checks it.
     */
    ComicsFragment mComicsFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_comics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ButterKnife.bind(this);

        // Adding only when there is no saved state avoids stacking a second fragment on top of the
        // one the manager restores.
        if (savedInstanceState == null) {
            mComicsFragment = ComicsFragment.newInstance(false, false);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_comics, mComicsFragment);
            ft.commit();
        } else {
            // The fragment is restored by the fragment manager after a recreation
            mComicsFragment = (ComicsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_comics);
        }

        if (mSearchView != null) {
            // Plain text with suggestions turned off.
            mSearchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH && mSearchView != null) {
                        String search = mSearchView.getText().toString();
                        Log.d("Cylaro", String.format("Search %s", search));
                        // Empty input is ignored, but the search action is still consumed.
                        if (StringUtils.isNotEmpty(search) && mComicsFragment != null) {
                            mComicsFragment.search(search);
                            FirebaseAnalyticsHandler.INSTANCE.logSearchTerm(search);
                        }

                        return true;
                    }

                    return false;
                }
            });
        }
    }
}
