/*
 * Turns the search field's keyboard search action into a first-page series load on the bus, and
 * logs each searched term to analytics. The results go to the Search-mode fragment added in
 * onCreate, not to this screen, so the activity keeps no results of its own.
 */
package be.cylaro.cylaro.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.LoadSeriesEvent;
import be.cylaro.cylaro.model.Serie;
import be.cylaro.cylaro.util.FirebaseAnalyticsHandler;

import org.apache.commons.lang3.StringUtils;

/**
 * Searches series and adds them to the collection. A SeriesFragment in Search mode shows the
 * results; its toggle posts AddSerieToCollectionEvent.
 */
public class AddSerieActivity extends BaseActivity {

    EditText mSearchView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_serie;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Added only on the first create. After recreation the fragment manager restores the
        // fragment, so a second list is not stacked on the first.
        addFragment(savedInstanceState, R.id.fragment_serie, SeriesFragment.newInstance(Serie.ListType.Search));

        mSearchView = findViewById(R.id.search);
        // Turns off keyboard suggestions while typing a series name.
        mSearchView.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Other editor actions return false and are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = mSearchView.getText().toString();
                    // The fragment picks up the results of its list type, Search, from the bus.
                    if (StringUtils.isNotEmpty(search)) {
                        getBus().post(new LoadSeriesEvent(Constants.PAGING_FIRST_PAGE, search));
                        FirebaseAnalyticsHandler.INSTANCE.logSearchTerm(search);
                    }
                    // The search action is consumed even for empty text, in which case nothing is
                    // posted or logged.
                    return true;
                }
                return false;
            }
        });
    }
}
