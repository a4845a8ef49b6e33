/*
 * Shows a list of comics in RecyclerView rows whose content and tap handling depend on a list type
 * fixed at construction. onBindViewHolder fills a row from the comic at that position; shop and
 * cart lists fold the title into the number line, show price, cover and language codes, and show
 * the quantity control. Each ComicHolder reads mType and mComics from the enclosing adapter when
 * tapped: default and missing lists open the comic detail, order lists pass the comic to the
 * ShopListener, and quantity changes update the comic and report to that listener. Subclasses can
 * change the position mapping and for-sale handling through the protected and public hooks.
 */
package be.cylaro.cylaro.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.model.Comic;
import be.cylaro.cylaro.model.Serie;
import be.cylaro.cylaro.ui.ComicActivity;
import be.cylaro.cylaro.ui.ImageActivity;
import be.cylaro.cylaro.ui.helper.UiHelper;
import be.cylaro.cylaro.ui.views.RatingView;
import be.cylaro.cylaro.ui.widget.QuantityView;
import be.cylaro.cylaro.util.FirebaseAnalyticsHandler;
import be.cylaro.cylaro.util.ShopUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ComicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * List types compared against mType; only one row layout is used for all of them, and only
     * rendering and click handling differ.
     */
    public static final int TYPE_DEFAULT = 0x01;
    public static final int TYPE_SHOP = 0x02;
    public static final int TYPE_CART = 0x03;
    public static final int TYPE_ORDER = 0x04;
    public static final int TYPE_MISSING = 0x05;

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up after the
     * next notify call.
     */
    protected List<Comic> mComics;
    protected boolean mMyCollectionTheme;
    protected int mType;
    private Activity mContext;
    private ShopListener mShopListener;

    /**
     * type should be one of the TYPE_ constants; any other value renders like a default list but
     * ignores row taps.
     */
    public ComicAdapter(Activity context, List<Comic> comics, boolean myCollectionTheme, int type) {
        mContext = context;
        mComics = comics;
        mMyCollectionTheme = myCollectionTheme;
        mType = type;
    }

    /**
     * Must be set before an order list is tapped or a quantity changes, since the holder callbacks
     * call it directly.
     */
    public void setShopListener(ShopListener shopListener) {
        mShopListener = shopListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comic, parent, false);
        return new ComicHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ComicHolder comicHolder = (ComicHolder) holder;
        Comic comic = getComic(position);
        Serie serie = comic.getSerie();

        // For a series titled "Blue" and comic number 12 this gives "Blue #12"; without a series
        // it gives " #12".
        String number = String.format("%s #%s",
                serie != null ? serie.getTitle() : "",
                comic.getNr());
        String title = comic.getTitle();

        // In shop and cart lists the row reads, for example, "Blue #12" then the comic title on a
        // second line, with the title view holding "formatted price - cover - language code".
        if (mType == TYPE_SHOP || mType == TYPE_CART) {
            number = String.format("%s\n%s", number, title);
            title = String.format("%s - %s - %s", ShopUtil.formatPrice(comic.getPrice()),
                    StringUtils.defaultString(comic.getCover()),
                    StringUtils.defaultString(serie != null ? serie.getLanguage().getCode() : ""));
            comicHolder.quantity.setVisibility(View.VISIBLE);

            // ignoreForSale returns true here, so in this class the quantity control always treats
            // the comic as sellable.
            if (ignoreForSale()) {
                comicHolder.quantity.setQuantity(true, comic.getQuantity());
            } else {
                comicHolder.quantity.setQuantity(comic.isForSale(), comic.getQuantity());
            }

            comicHolder.number.setVisibility(View.VISIBLE);
            // Reached only when a subclass overrides ignoreForSale to false: the title turns red
            // and reads the not-for-sale text in place of the price line.
            if (!ignoreForSale()) {
                int textColorId = comic.isForSale() ? R.color.black : R.color.red;

                int color = comicHolder.title.getContext().getResources().getColor(textColorId);
                comicHolder.title.setTextColor(color);

                if (!comic.isForSale()) {
                    title = comicHolder.title.getContext()
                            .getResources()
                            .getString(R.string.cart_comic_notForSale);
                }
            }

        }

        comicHolder.recommended.setVisibility(comic.isRecommended() ? View.VISIBLE : View.GONE);
        comicHolder.number.setText(number);
        comicHolder.title.setText(title);
        comicHolder.inCollectionSmall.setVisibility(comic.isInCollection() ? View.VISIBLE :
                View.GONE);
        comicHolder.inWishlistSmall.setVisibility(comic.inWishlist() ? View.VISIBLE :
                View.GONE);
        comicHolder.rating.setRating(comic.getAvgRating());

        // Only order lists show the large collection marker; INVISIBLE keeps its space in the
        // layout, unlike the GONE markers above.
        if (mType == TYPE_ORDER) {
            comicHolder.inCollection.setVisibility(View.VISIBLE);
            comicHolder.inCollection.setSelected(comic.isInCollection());
        } else {
            comicHolder.inCollection.setVisibility(View.INVISIBLE);
        }

        if (comic.isExpected()) {
            comicHolder.expected.setText(R.string.list_expected);
            comicHolder.expected.setVisibility(View.VISIBLE);
        } else {
            comicHolder.expected.setVisibility(View.GONE);
        }

        // Loaded last, with a placeholder shown until the thumbnail arrives or if it cannot be
        // loaded.
        UiHelper.loadImage(comicHolder.cover, comic.getThumbnail(),
                R.drawable.album_artwork_placeholder);
    }

    /**
     * Rendering reads the list through this hook while taps go through getComicIndex; a subclass
     * changing one mapping must keep the other in step or taps act on a different comic than the
     * one shown.
     */
    protected Comic getComic(int position) {
        return mComics.get(position);
    }

    @Override
    public int getItemCount() {
        return mComics.size();
    }

    /**
     * Maps an adapter position to an index in mComics; identity here.
     */
    protected int getComicIndex(int position) {
        return position;
    }

    /**
     * Public and overridable; when true, the for-sale flag is ignored both in the quantity control
     * and in the title colour.
     */
    public boolean ignoreForSale() {
        return true;
    }

    /**
     * Callbacks into the screen that owns the list: addOne and removeOne receive the comic id
     * after its quantity was already written to the Comic, and remove is true when the comic is
     * not for sale.
     */
    public interface ShopListener {
        void addOne(int comicId);

        void removeOne(int comicId, boolean remove);

        void addToCollectionFromOrder(Comic comic);
    }

    class ComicHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            QuantityView.QuantityListener {

        @BindView(R.id.item)
        View item;
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.recommended)
        ImageView recommended;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.rating)
        RatingView rating;
        @BindView(R.id.in_wishlist_small)
        ImageView inWishlistSmall;
        @BindView(R.id.in_collection_small)
        ImageView inCollectionSmall;
        @BindView(R.id.in_collection)
        ImageView inCollection;
        @BindView(R.id.expected)
        TextView expected;
        @BindView(R.id.quantity)
        QuantityView quantity;


        ComicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row and the large collection marker share onClick, so in order lists
            // tapping either adds the comic to the collection.
            item.setOnClickListener(this);
            inCollection.setOnClickListener(this);
            quantity.setQuantityListener(this);
        }

        @Override
        public void onClick(View view) {
            // A row tapped while the list is rebound has no position yet, so it is let go.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            // Shop and cart rows ignore row taps here; only their cover and quantity control
            // react.
            if (mType == TYPE_DEFAULT || mType == TYPE_MISSING) {
                final Comic comic = mComics.get(getComicIndex(getAdapterPosition()));
                ComicActivity.openComicDetail(mContext, comic.getId(), mMyCollectionTheme);
            } else if (mType == TYPE_ORDER) {
                final Comic comic = mComics.get(getComicIndex(getAdapterPosition()));
                mShopListener.addToCollectionFromOrder(comic);
            }
        }

        @OnClick(R.id.cover)
        public void onClickCover() {
            // The cover opens its large image only in shop and cart lists; elsewhere a cover tap
            // does nothing.
            if ((mType == TYPE_SHOP || mType == TYPE_CART) && getAdapterPosition() != RecyclerView.NO_POSITION) {
                Comic comic = mComics.get(getComicIndex(getAdapterPosition()));
                ImageActivity.startActivity(mContext, cover, comic.getImage().getXlarge());
            }
        }

        @Override
        public void onAddedOne(int amount) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            Comic comic = mComics.get(getComicIndex(getAdapterPosition()));
            // The new amount is stored on the shared Comic object, so a later rebind of this row
            // shows it without reloading the list.
            comic.setQuantity(amount);

            //log to Firebase Analytics
            Serie serie = comic.getSerie();
            // Any analytics failure is caught and printed, so the listener call below still runs.
            try {
                FirebaseAnalyticsHandler.INSTANCE.logAddToCart(comic.getId(), comic.getTitle(), comic.getCover(), serie != null ? serie.getTitle() : "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            mShopListener.addOne(comic.getId());
        }

        @Override
        public void onRemovedOne(int amount) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            Comic comic = mComics.get(getComicIndex(getAdapterPosition()));
            comic.setQuantity(amount);
            // A comic that is not for sale is flagged for removal rather than a simple decrement.
            mShopListener.removeOne(comic.getId(), !comic.isForSale());
        }
    }
}
