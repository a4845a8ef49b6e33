/*
 * Hosts ComicsFragment in a themed screen and forwards the launching intent's extras to it as
 * fragment arguments. The static startActivity overloads build that intent: the myCollectionTheme
 * flag picks the green or blue theme, title sets the screen title, and collectionId,
 * collectionValueId or slotId are passed through for the fragment to read.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.helper.UiHelper;

/**
 * An {@link Activity} hosting the {@link ComicsFragment} and passes the intent
 * extras to this fragment
 */
public class ComicsActivity extends BaseActivity {

    private ComicsFragment mComicsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Bundle extras = getIntent().getExtras();
        if (extras!=null) {
            // setTheme has to run before super.onCreate so the chosen theme applies when the
            // layout is inflated.
            setTheme(getIntent().getExtras().getBoolean("myCollectionTheme") ? R.style.GreenTheme : R.style.BlueTheme);
        }
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        if (extras!=null && extras.containsKey("title"))
            setTitle(extras.getString("title",""));

        // On recreation the FragmentManager restores the fragment itself, so it is added only on a
        // fresh start; mComicsFragment stays null in the restored case.
        if (savedInstanceState == null) {
            mComicsFragment = new ComicsFragment();
            mComicsFragment.setArguments(extras);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fragment_comics, mComicsFragment);
            ft.commit();

        }
    }

    public static void startActivity (Activity activity, boolean isMyCollection, int collectionId) {
        startActivity(activity, isMyCollection, collectionId, -1, null);
    }

    public static void startActivity (Activity activity, boolean isMyCollection, int collectionId, int collectionValueId, String title) {
       Intent intent = new Intent(activity, ComicsActivity.class);
        intent.putExtra("myCollectionTheme", isMyCollection);
        intent.putExtra("collectionId", collectionId);
        // A collectionValueId of -1, as passed by the three-argument overload, leaves the extra
        // out, so the fragment sees no collectionValueId key.
        if (collectionValueId > -1) {
            intent.putExtra("collectionValueId", collectionValueId);
        }

        if (title != null){
            intent.putExtra("title", title);
        } else {
            // Without an explicit title, UiHelper derives one from the collection id.
            intent.putExtra("title", UiHelper.getTitleForCollectionId(activity, collectionId));
        }

        activity.startActivity(intent);
    }

    public static void startActivity (Activity activity, boolean isMyCollection, int slotId, String user) {
        Intent intent = new Intent(activity, ComicsActivity.class);
        intent.putExtra("myCollectionTheme", isMyCollection);
        intent.putExtra("slotId", slotId);
        intent.putExtra("title", user);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comics;
    }

}
