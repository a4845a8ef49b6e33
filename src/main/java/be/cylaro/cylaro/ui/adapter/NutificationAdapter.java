/*
 * Shows notifications as rows. Each row has a comic cover or placeholder, the message, the
 * creation date, a label only for the new_release type, and a background that marks read or
 * unread. Holder fields are filled by ButterKnife in the holder constructor. A tap on a row with a
 * comic reports the notification as read through the app's service and then opens that comic's
 * detail screen.
 */
package be.cylaro.cylaro.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.CylaroApp;
import be.cylaro.cylaro.model.Nutification;
import be.cylaro.cylaro.ui.ComicActivity;
import be.cylaro.cylaro.ui.helper.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class NutificationAdapter extends RecyclerView.Adapter<NutificationAdapter.NutificationHolder> {

    private Activity mContext;
    private List<Nutification> mNutifications;
    /**
     * Both colours are resolved once in the constructor rather than on each bind.
     */
    private int colorUnread, colorRead;

    public NutificationAdapter(Activity context, List<Nutification> nutifications) {
        this.mContext = context;
        this.mNutifications = nutifications;
        // Unread rows take their colour from a colour resource, while read rows use plain white.
        colorUnread = ContextCompat.getColor(context, R.color.unread_nutification_bg);
        colorRead = Color.WHITE;
    }

    @NonNull
    @Override
    public NutificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nutification, parent, false);
        return new NutificationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NutificationHolder holder, int position) {
        Nutification n = mNutifications.get(position);

        // The cover is only loaded when the notification has a comic. Otherwise the placeholder
        // replaces a recycled row's previous cover.
        if (n.getComic() != null)
            UiHelper.loadImage(holder.cover, n.getComic().getImage().getMedium(),
                    R.drawable.album_artwork_placeholder);
        else
            holder.cover.setImageResource(R.drawable.album_artwork_placeholder);

        holder.message.setText(n.getMessage());
        holder.date.setText(n.getCreatedAt());

        // The literal is the receiver of equals, so a null type falls into the else branch without
        // an exception.
        if ("new_release".equals(n.getType())) {
            holder.type.setText(R.string.nutifications_type_newRelease);
            // VISIBLE must be set explicitly because a recycled row may have been hidden by the
            // else branch.
            holder.type.setVisibility(View.VISIBLE);
        } else {
            holder.type.setVisibility(View.GONE);
        }

        // Set on every bind in both cases so a recycled row never keeps the previous row's colour.
        holder.itemView.setBackgroundColor(n.isRead() ? colorRead : colorUnread);
    }

    @Override
    public int getItemCount() {
        return mNutifications.size();
    }

    public class NutificationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cover)
        ImageView cover;

        @BindView(R.id.type)
        TextView type;

        @BindView(R.id.message)
        TextView message;

        @BindView(R.id.date)
        TextView date;

        public NutificationHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields; it must run before anything reads them.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item)
        public void onClick(View view) {
            // A row tapped while the list is rebound has no position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            Nutification n = mNutifications.get(getAdapterPosition());
            // Rows without a comic ignore the tap and are not reported as read.
            if (n.getComic() != null) {
                // Only the service is called; this method changes neither the Nutification object
                // nor the row colour.
                CylaroApp.getInstance().getCylaroService().readNutification(n.getId());

                ComicActivity.openComicDetail(mContext, n.getComic().getId(), false);
            }
        }
    }
}
