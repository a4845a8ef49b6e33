/*
 * Shows series rows from the item_serie layout, each with language title, series title, cover and
 * a collected-of-total label. The collection indicator, label and icon are hidden on every bind.
 * The holder is bound by ButterKnife and then registers itself as the click listener on the item,
 * the in-collection icon and the remove view. A tap on any of the three opens SerieActivity for
 * the series at the holder's adapter position.
 */
package be.cylaro.cylaro.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.model.Serie;
import be.cylaro.cylaro.ui.SerieActivity;
import be.cylaro.cylaro.ui.helper.UiHelper;
import be.cylaro.cylaro.ui.views.CircleView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class SerieAdapter extends RecyclerView.Adapter<SerieAdapter.SerieHolder> {

    private Activity mContext;
    private List<Serie> mSeries;

    public SerieAdapter(Activity context, List<Serie> series) {
        this.mContext = context;
        this.mSeries = series;
    }

    @NonNull
    @Override
    public SerieHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_serie, parent, false);
        return new SerieHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SerieHolder holder, int position) {
        Serie s = mSeries.get(position);

        // Without a language the type text is not touched, so it keeps its previous content.
        if (s.getLanguage() != null)
            holder.type.setText(s.getLanguage().getTitle());
        holder.title.setText(s.getTitle());

        UiHelper.loadImage(holder.cover, s.getCoverUrl(), R.drawable.album_artwork_placeholder);

        // Formats collected and total counts, so 4 collected out of 12 gives "4/12". The text is
        // set even though the label is hidden just below.
        holder.collectedLabel.setText(
                String.format("%s/%s", s.getCollectedComics(), s.getTotalComics()));

        // Hides the indicator, label and in-collection icon on every bind, so no recycled row
        // shows them.
        holder.collectedIndicator.setVisibility(View.GONE);
        holder.collectedLabel.setVisibility(View.GONE);
        holder.inCollection.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mSeries.size();
    }

    public class SerieHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.item)
        View item;

        @BindView(R.id.cover)
        ImageView cover;

        @BindView(R.id.type)
        TextView type;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.collected_comics_indicator)
        CircleView collectedIndicator;

        @BindView(R.id.collected_comics_label)
        TextView collectedLabel;

        @BindView(R.id.in_collection)
        ImageView inCollection;

        @BindView(R.id.remove)
        View remove;

        public SerieHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come first; the setOnClickListener calls below would otherwise hit null
            // fields.
            ButterKnife.bind(this, itemView);

            item.setOnClickListener(this);
            inCollection.setOnClickListener(this);
            remove.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The clicked view's id is not checked, so the item, the in-collection icon and the
            // remove view all open the same series.
            Serie s = mSeries.get(getAdapterPosition());
            SerieActivity.openSerie(mContext, s.getId(), s.getTitle(), false, false);
        }
    }
}
