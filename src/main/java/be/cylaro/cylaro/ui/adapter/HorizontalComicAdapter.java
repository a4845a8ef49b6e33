/*
 * Shows comics in a horizontal RecyclerView and opens a comic's detail screen when its row is
 * tapped. The adapter owns its own list, which update replaces wholesale before redrawing every
 * row. onBindViewHolder stores the Comic as the row tag and fills the series title, a second line
 * chosen by collection type, the cover and the small markers; the holder's click handler reads the
 * tag back to get the comic id.
 */
package be.cylaro.cylaro.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.model.Comic;
import be.cylaro.cylaro.model.Serie;
import be.cylaro.cylaro.ui.ComicActivity;
import be.cylaro.cylaro.ui.helper.UiHelper;
import be.cylaro.cylaro.ui.views.RatingView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HorizontalComicAdapter extends RecyclerView.Adapter<HorizontalComicAdapter.ComicHolder> {

    private Activity mContext;
    /**
     * Starts empty and is only refilled by update, so the adapter shows nothing until update is
     * first called.
     */
    private List<Comic> mComics = new ArrayList<>();
    private int mCollectionType;
    private boolean mMyCollectionTheme;


    public HorizontalComicAdapter(Activity context, int collectionType, boolean myCollectionTheme) {
        mContext = context;
        mCollectionType = collectionType;
        mMyCollectionTheme = myCollectionTheme;
    }

    public void update(List<Comic> comics) {
        // A null list is ignored and keeps the current rows, rather than emptying the adapter.
        if (mComics == null || comics == null) return;

        // Copies the items into the adapter's own list, so later changes to the caller's list are
        // not shown until update runs again.
        mComics.clear();
        mComics.addAll(comics);
        notifyDataSetChanged();
    }

    @Override
    public ComicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_horizontal_comic, parent, false);
        return new ComicHolder(view);
    }

    @Override
    public void onBindViewHolder(ComicHolder holder, int position) {
        Comic comic = mComics.get(position);
        // A null comic leaves the row's views and tag exactly as the last bind set them.
        if (comic != null) {
            Serie serie = comic.getSerie();
            // The tag lets onClick find the comic without a position lookup.
            holder.item.setTag(comic);
            holder.serieTitle.setText(serie != null ? serie.getTitle() : "");

            // the lent comics collection shows who the comic was lent to
            if (mCollectionType == Constants.COLLECTION_LENT_COMICS) {
                holder.comicTitle.setText(StringUtils.defaultString(comic.getLentTo()));
            } else {
                holder.comicTitle.setText(StringUtils.defaultString(comic.getTitle()));
            }

            UiHelper.loadImage(holder.cover, comic.getThumbnail(), R.drawable.album_artwork_placeholder);
            holder.recommended.setVisibility(comic.isRecommended() ? View.VISIBLE : View.GONE);
            holder.inCollectionSmall.setVisibility(comic.isInCollection() ?
                    View.VISIBLE :
                    View.GONE);
            holder.inWishlistSmall.setVisibility(comic.inWishlist() ? View.VISIBLE : View.GONE);
            holder.rating.setRating(comic.getAvgRating());
        }
    }

    @Override
    public int getItemCount() {
        return mComics.size();
    }

    public class ComicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item)
        View item;
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.recommended)
        ImageView recommended;
        @BindView(R.id.serie_title)
        TextView serieTitle;
        @BindView(R.id.comic_title)
        TextView comicTitle;
        @BindView(R.id.rating)
        RatingView rating;
        @BindView(R.id.in_wishlist_small)
        ImageView inWishlistSmall;
        @BindView(R.id.in_collection_small)
        ImageView inCollectionSmall;

        ComicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item)
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.item:

                    // The tag is null on a row never bound to a comic, and such a tap opens
                    // nothing.
                    final Comic comic = (Comic) item.getTag();
                    if (comic != null) {
                        ComicActivity.openComicDetail(mContext, comic.getId(), mMyCollectionTheme);
                    }
                    break;
            }
        }
    }
}
