/*
 * Opens the shop screen. openActivity packs a reference string, the shop type, a serie id and a
 * theme flag into the intent. onCreate reads them back to pick the theme and the title, then hosts
 * a ShopFragment that gets the same extras as its arguments. The theme and title are set before
 * the base onCreate builds the screen.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;

public class ShopActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    /**
     * Same as the five-argument form, but passes 0 as the serie id.
     */
    public static void openActivity(Activity activity, String reference, int shopType, final boolean myCollection) {
        openActivity(activity, reference, shopType, 0, myCollection);
    }


    public static void openActivity(Activity activity, String reference, int shopType, int servedSerieId, final boolean myCollection) {
        Intent intent = new Intent(activity, ShopActivity.class);
        // The reference is stored as "title" and is later formatted into the collection and serie
        // titles.
        intent.putExtra("title", reference);
        intent.putExtra("myCollectionTheme", myCollection);
        intent.putExtra("shopType", shopType);
        // The serie id travels under the key "shopId".
        intent.putExtra("shopId", servedSerieId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The theme is chosen before super.onCreate, since a theme set after the views are
            // inflated would not style them.
            setTheme(getIntent().getExtras().getBoolean("myCollectionTheme") ? R.style.GreenTheme : R.style.BlueTheme);
            final String reference = bundle.getString("title");
            // Unknown shop types leave the default title unchanged. A missing value counts as collection.
            int shopType = bundle.getInt("shopType", Constants.SHOP_TYPE_COLLECTION);
            switch (shopType) {
                case Constants.SHOP_TYPE_WISHLIST:
                    setTitle(R.string.shop_title_fromWishlist);
                    break;
                case Constants.SHOP_TYPE_COLLECTION:
                    setTitle(getString(R.string.shop_title_fromCollection, reference));
                    break;
                case Constants.SHOP_TYPE_MISSING:
                    setTitle(R.string.shop_title_fromMissing);
                    break;
                case Constants.SHOP_TYPE_COMIC:
                    setTitle(R.string.shop_title_fromComic);
                    break;
                case Constants.SHOP_TYPE_SERIE:
                    setTitle(getString(R.string.shop_title_fromSerie, reference));
                    break;
            }
        }

        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Added only on first creation. After a recreation the fragment manager restores the
        // existing fragment, so adding it again would show it twice.
        if (savedInstanceState == null) {
            ShopFragment fragment = new ShopFragment();
            // The fragment receives the same extras, or no arguments when the intent had none.
            fragment.setArguments(bundle);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment, fragment);
            ft.commit();
        }
    }

}
