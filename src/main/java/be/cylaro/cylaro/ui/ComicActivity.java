/*
 * Hosts a ComicFragment for one comic, themed green or blue from the intent's myCollectionTheme
 * flag. getComicDetailIntent() packs the comic id and the flag into extras. onCreate() hands those
 * extras to the fragment as its arguments, on first creation only.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import be.cylaro.cylaro.R;

public class ComicActivity extends BaseActivity {

  @Override
  protected int getLayoutId() {
    return R.layout.activity_comic;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Bundle extras = getIntent().getExtras();
    if(extras != null) {
      boolean myCollectionTheme = getIntent().getExtras().getBoolean("myCollectionTheme");
      // Must come before super.onCreate() so the chosen theme applies to the views built there.
      setTheme(myCollectionTheme ? R.style.GreenTheme : R.style.BlueTheme);
    }

    super.onCreate(savedInstanceState);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Skipped on recreation, when the fragment manager restores the existing fragment.
    if (savedInstanceState == null) {
      ComicFragment comicFragment = new ComicFragment();
      comicFragment.setArguments(extras);
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction tx = fragmentManager.beginTransaction();
      tx.add(R.id.fragment_comic, comicFragment);
      tx.commit();
    }

    // The title starts empty; the fragment sets it once the comic loads.
    setTitle("");
  }

  /**
   * Returns the intent without starting it. openComicDetail() starts it from an activity.
   */
  public static Intent getComicDetailIntent(Context context, int comicId, boolean isInMyCollection) {
    Intent intent = new Intent(context, ComicActivity.class);
    intent.putExtra("myCollectionTheme", isInMyCollection);
    intent.putExtra("comicId", comicId);
    return intent;
  }

  public static void openComicDetail(Activity activity, int comicId, boolean myCollectionTheme) {
    activity.startActivity(getComicDetailIntent(activity, comicId, myCollectionTheme));
  }
}
