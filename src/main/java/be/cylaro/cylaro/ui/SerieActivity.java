/*
 * Shows one series in a SerieFragment, taking its theme, title and id from the intent extras.
 * openSerie builds the intent with the same keys that onCreate reads. The fragment receives the
 * whole extras bundle as its arguments.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.util.FirebaseAnalyticsHandler;

public class SerieActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serie;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme must come before super.onCreate so the layout is inflated with the chosen
        // theme. A missing "myCollectionTheme" extra reads as false, giving BlueTheme. With no
        // extras at all, setTheme is not called.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            setTheme(getIntent().getExtras().getBoolean("myCollectionTheme") ? R.style.GreenTheme : R.style.BlueTheme);
        }

        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        int serieId = 0;
        String title = "";
        // serieId is read only when "title" is present. Otherwise 0 and "" are used for the title
        // and the analytics log.
        if (extras != null && extras.containsKey("title")) {
            title = extras.getString("title");
            serieId = extras.getInt("serieId", 0);
        }

        setTitle(title);

        if (savedInstanceState == null) {
            SerieFragment serieFragment = new SerieFragment();
            // Passes every extra on, including showAddToCollection. When there are no extras, the
            // fragment gets null arguments.
            serieFragment.setArguments(extras);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_serie, serieFragment);
            ft.commit();
        }

        FirebaseAnalyticsHandler.INSTANCE.logSeriesScreen(serieId, title);
    }

    /**
     * Starts SerieActivity with the four extras that onCreate and the fragment read.
     */
    public static void openSerie(Activity activity, int serieId, String title, boolean myCollectionTheme, boolean showAddToCollection) {
        Intent serieIntent = new Intent(activity, SerieActivity.class);
        serieIntent.putExtra("serieId", serieId);
        serieIntent.putExtra("title", title);
        serieIntent.putExtra("myCollectionTheme", myCollectionTheme);
        serieIntent.putExtra("showAddToCollection", showAddToCollection);
        activity.startActivity(serieIntent);
    }
}
