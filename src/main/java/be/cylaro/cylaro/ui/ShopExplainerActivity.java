/*
 * Walks the user through seven steps in a swipeable pager with a dot indicator. The seven pages
 * are built once and reused. Whenever a page is selected, the separate steps image switches to the
 * drawable at the same index, so images and the adapter's views must stay the same length and in
 * the same order.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.views.ExplainerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.relex.circleindicator.CircleIndicator;

public class ShopExplainerActivity extends BaseActivity {

   @BindView(R.id.root)
   View mRootView;
   @BindView(R.id.image_steps)
   ImageView mStepsImage;
   /**
    * One drawable per step, in page order. Index 0 matches the first page.
    */
   int[] images = new int[]{R.drawable.explainer_1, R.drawable.explainer_2, R.drawable.explainer_3, R.drawable.explainer_4, R.drawable.explainer_5, R.drawable.explainer_6, R.drawable.explainer_7};

   @BindView(R.id.viewpager)
   ViewPager mExplainerPager;
   @BindView(R.id.indicator)
   CircleIndicator mExplainerIndicator;
   private ExplainerAdapter mExplainerAdapter;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_shop_explainer;
   }

   public static void startActivity(final Activity activity) {
      activity.startActivity(new Intent(activity, ShopExplainerActivity.class));
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Portrait is requested before super.onCreate, and only on devices whose resources set
      // portrait_only.
      if (getResources().getBoolean(R.bool.portrait_only)) {
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }
      super.onCreate(savedInstanceState);

      if (getSupportActionBar() != null) {
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }
      ButterKnife.bind(this);

      mExplainerAdapter = new ExplainerAdapter();
      mExplainerPager.setAdapter(mExplainerAdapter);
      mExplainerPager.addOnPageChangeListener(new ExplainerListener());
      // The indicator is attached after the adapter is set, since it draws one dot per page of the
      // pager's adapter.
      mExplainerIndicator.setViewPager(mExplainerPager);
   }

   class ExplainerListener implements ViewPager.OnPageChangeListener {

      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
         // The position indexes images directly, so a page without a matching entry would throw.
         mStepsImage.setImageResource(images[position]);
      }
   }

   class ExplainerAdapter extends PagerAdapter {

      /**
       * Each page view is created once when the adapter is built. instantiateItem re-adds the same
       * instance rather than building a new one.
       */
      private ExplainerView[] views = new ExplainerView[]{
            new ExplainerView(ShopExplainerActivity.this, 0, R.string.shop_explainer_step1),
            new ExplainerView(ShopExplainerActivity.this, 1, R.string.shop_explainer_step2),
            new ExplainerView(ShopExplainerActivity.this, 2, R.string.shop_explainer_step3),
            new ExplainerView(ShopExplainerActivity.this, 3, R.string.shop_explainer_step4),
            new ExplainerView(ShopExplainerActivity.this, 4, R.string.shop_explainer_step5),
            new ExplainerView(ShopExplainerActivity.this, 5, R.string.shop_explainer_step6),
            new ExplainerView(ShopExplainerActivity.this, 6, R.string.shop_explainer_step7)
      };

      @Override
      public boolean isViewFromObject(View view, Object object) {
         // The key object returned by instantiateItem is the view itself, so identity is the test.
         return view == object;
      }

      @Override
      public int getCount() {
         return views.length;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
         ExplainerView view = views[position];
         // The page position is stored as the view's tag.
         view.setTag(position);
         container.addView(view, 0);
         return view;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
         // Only detaches the view. The instance stays in views, ready to be added again.
         container.removeView((View) object);
      }
   }
}
