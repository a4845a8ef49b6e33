/*
 * Shows banners in a RecyclerView and opens the screen a banner points to when it is tapped.
 * onBindViewHolder stores the bound Banner as the row's tag and fills its image and title;
 * BannerHolder reads that tag back on a tap and passes it to onClickBanner, which chooses the
 * target activity from the banner type. onClickBanner is static and public, so other code can open
 * a banner the same way without this adapter.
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
import be.cylaro.cylaro.model.Banner;
import be.cylaro.cylaro.ui.CollectionActivity;
import be.cylaro.cylaro.ui.ComicActivity;
import be.cylaro.cylaro.ui.ContestActivity;
import be.cylaro.cylaro.ui.PageActivity;
import be.cylaro.cylaro.ui.SerieActivity;
import be.cylaro.cylaro.ui.WebActivity;
import be.cylaro.cylaro.ui.helper.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HorizontalBannerAdapter extends RecyclerView.Adapter<HorizontalBannerAdapter.BannerHolder> {

    private Activity mContext;
    private List<Banner> mBanners;
    private int mRadius;
    private boolean mMyCollectionTheme;

    public HorizontalBannerAdapter(Activity context, List<Banner> banners,
                                   boolean myCollectionTheme) {
        mContext = context;
        mBanners = banners;
        mMyCollectionTheme = myCollectionTheme;
        mRadius = (int) context.getResources().getDimension(R.dimen.rounded_radius);

    }

    @Override
    public BannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_banner, parent, false);
        return new BannerHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerHolder holder, int position) {
        Banner banner = mBanners.get(position);
        // Null entries in the list are allowed and get a blank placeholder row.
        if (banner != null) {
            // The tag is how the click handler finds which banner this row shows, so it must be
            // set on every bind.
            holder.item.setTag(banner);

            String imageUrl = banner.getImage().getLarge();
            // An empty or null image URL skips loading and shows the placeholder directly.
            if (StringUtils.isNotEmpty(imageUrl)) {

                UiHelper.loadImage(holder.image, imageUrl, R.drawable.banner_placeholder);
            } else {
                holder.image.setImageResource(R.drawable.banner_placeholder);
            }

            // Titles are optional; an empty one hides the view so it takes no space.
            if (StringUtils.isNotEmpty(banner.getTitle())) {
                holder.title.setText(banner.getTitle());
                holder.title.setVisibility(View.VISIBLE);
            } else {
                holder.title.setVisibility(View.GONE);
            }
        } else {
            // A recycled row keeps nothing of the banner it showed before.
            holder.item.setTag(null);
            holder.image.setImageResource(R.drawable.banner_placeholder);
            holder.title.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mBanners.size();
    }

    /**
     * Opens the screen for banner's type: 1 a comic detail, 2 a series, 3 a contest, 4 a
     * collection, 5 a page (the last three keyed by the banner's item id) and 6 the banner's URL
     * in a web view. Any other type value does nothing, so an unknown banner is simply not
     * clickable.
     */
    public static void onClickBanner(Activity context, Banner banner, boolean myCollectionTheme) {
        switch (banner.getType()) {
            case 1:
                ComicActivity.openComicDetail(context, banner.getItemId(), myCollectionTheme);
                break;
            case 2:
                SerieActivity.openSerie(context, banner.getItemId(), "", false,
                        false);
                break;
            case 3:
                ContestActivity.openContest(context, banner.getItemId());
                break;
            case 4:
                CollectionActivity.openActivity(context, banner.getItemId(), banner.getTitle(),
                        false);
                break;
            case 5:
                PageActivity.openActivity(context, banner.getItemId(), banner.getTitle(), false);
                break;
            case 6:
                WebActivity.openActivity(context, banner.getUrl(), banner.getTitle());
                break;
        }
    }

    class BannerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.item)
        View item;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;

        BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the whole row is clickable; the image and title have no listeners of their own.
            item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.item:
                    // The tag is null while no banner, or a null entry, is bound to this holder.
                    final Banner banner = (Banner) item.getTag();
                    if (banner != null) {
                        onClickBanner(mContext, banner, mMyCollectionTheme);
                    }
                    break;
            }
        }
    }
}
