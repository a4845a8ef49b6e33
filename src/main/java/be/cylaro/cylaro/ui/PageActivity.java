/*
 * Hosts a single PageFragment, passing it this activity's intent extras unchanged as its
 * arguments. openActivity() builds those extras (page id, title, theme flag), and onCreate() reads
 * the flag and title back to pick the green or blue theme and set the screen title before adding
 * the fragment.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import be.cylaro.cylaro.R;

public class PageActivity extends BaseActivity {

  private PageFragment mPageFragment;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_fragment;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Without extras, neither a theme nor a title is set, and the fragment gets null arguments.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      boolean isMyCollectionType = getIntent().getExtras().getBoolean("myCollectionTheme");

      // The theme has to be chosen before super.onCreate() inflates the layout, or it would not
      // apply to the views.
      setTheme(isMyCollectionType ? R.style.GreenTheme : R.style.BlueTheme);
    }

    super.onCreate(savedInstanceState);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    if (extras != null) {

      if (extras.containsKey("title")) {
        setTitle(extras.getString("title", ""));
      }
    }

    // On recreation the fragment manager restores the fragment, so adding it again here would
    // stack a second copy.
    if (savedInstanceState == null) {

      mPageFragment = new PageFragment();
      mPageFragment.setArguments(extras);
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.fragment, mPageFragment);
      transaction.commit();
    }
  }

  /**
   * The pageId extra makes the fragment load by id, because these extras carry no pageType.
   */
  public static void openActivity(Activity activity, int pageId, String title, boolean myCollectionTheme) {
    Intent intent = new Intent(activity, PageActivity.class);
    intent.putExtra("pageId", pageId);
    intent.putExtra("title", title);
    intent.putExtra("myCollectionTheme", myCollectionTheme);
    activity.startActivity(intent);
  }
}
