/*
 * Shows a list of Serie objects as rows built from the item_horizontal_serie layout, each with
 * title, language title and cover image. A tap on a row opens SerieActivity for that series.
 * onBindViewHolder stores the bound Serie as the row's tag, and the holder's click handler reads
 * it back from there instead of looking up the adapter position.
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

import java.util.List;

public class HorizontalSerieAdapter extends RecyclerView.Adapter<HorizontalSerieAdapter.SerieHolder> {

    private Activity mContext;
    private List<Serie> mSeries;
    private boolean mMyCollectionTheme;

    public HorizontalSerieAdapter(Activity context, List<Serie> series, boolean myCollectionTheme) {
        this.mContext = context;
        this.mSeries = series;
        this.mMyCollectionTheme = myCollectionTheme;
    }

    @NonNull
    @Override
    public SerieHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_horizontal_serie, parent, false);
        return new SerieHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SerieHolder holder, int position) {
        Serie s = mSeries.get(position);
        // A null entry is skipped, so the row's views and tag keep whatever they held before.
        if (s != null) {
            // The click handler reads the series from this tag, so it must be set on every bind
            // for a recycled row to open the right series.
            holder.item.setTag(s);
            holder.title.setText(s.getTitle());

            // Falls back to an empty string when there is no language, so a recycled row never
            // shows the previous series' language.
            String typeString = "";
            if (s.getLanguage() != null) typeString = s.getLanguage().getTitle();
            holder.type.setText(typeString);

            UiHelper.loadImage(holder.cover, s.getCoverUrl(), R.drawable.album_artwork_placeholder);
        }
    }

    @Override
    public int getItemCount() {
        return mSeries.size();
    }

    public class SerieHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected View item;
        protected ImageView cover;
        protected TextView title, type;

        public SerieHolder(@NonNull View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            // The holder is its own listener and is registered once here, not on each bind.
            item.setOnClickListener(this);

            cover = itemView.findViewById(R.id.cover);
            title = itemView.findViewById(R.id.title);
            type = itemView.findViewById(R.id.type);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.item) {
                // Gives the Serie from the latest non-null bind, and null if no series has been
                // bound to this row yet.
                Serie s = (Serie) item.getTag();
                if (s != null)
                    SerieActivity.openSerie(mContext, s.getId(), s.getTitle(), false, false);
            }
        }
    }
}
