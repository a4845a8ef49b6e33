/*
 * Hosts a CollectionFragment in a single container and picks a green or blue theme from the
 * intent. openActivity() is the entry point: it packs the theme flag, an optional title and the
 * collection id into extras, starts the activity and logs the screen to analytics. onCreate()
 * hands those same extras to the fragment as its arguments, so the fragment reads collectionId and
 * myCollectionTheme itself.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.util.FirebaseAnalyticsHandler;

public class CollectionActivity extends BaseActivity {

  private CollectionFragment mCollectionFragment;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_fragment;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // setTheme() has to run before super.onCreate() so the theme applies to the views built there.
    // Without extras, no theme is set here.
    Bundle extras = getIntent().getExtras();
    if(extras != null) {
      boolean myCollectionTheme = getIntent().getExtras().getBoolean("myCollectionTheme");
      setTheme(myCollectionTheme ? R.style.GreenTheme : R.style.BlueTheme);
    }

    super.onCreate(savedInstanceState);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    if(extras != null && extras.containsKey("title")) {
      setTitle(extras.getString("title", ""));
    }

    // On recreation the fragment manager restores the existing fragment, so a new one is added
    // only on first creation. In that case mCollectionFragment stays null.
    if (savedInstanceState == null) {
      mCollectionFragment = new CollectionFragment();
      mCollectionFragment.setArguments(extras);
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction tx = fragmentManager.beginTransaction();
      tx.add(R.id.fragment, mCollectionFragment);
      tx.commit();
    }
  }

  public static void openActivity(Activity activity, int collectionId, @Nullable String title, boolean isMyCollection) {
    Intent intent = new Intent(activity, CollectionActivity.class);
    intent.putExtra("myCollectionTheme", isMyCollection);
    if(title != null) {
      intent.putExtra("title", title);
    }
    intent.putExtra("collectionId", collectionId);
    activity.startActivity(intent);

    // A null title is logged as an empty string.
    FirebaseAnalyticsHandler.INSTANCE.logCollectionScreen(collectionId, title == null ? "" : title);
  }
}
