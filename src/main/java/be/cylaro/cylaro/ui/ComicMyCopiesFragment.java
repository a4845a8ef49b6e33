/*
 * Shows a comic's owned copies as a vertical divided list that ends with one extra row for adding
 * a copy. setComic copies the comic's copies into mCopies, and the adapter reads that list for
 * both its count and each row's contents. setComic may run before or after onCreateView, since the
 * adapter is notified only once it exists. Tapping a copy row opens CopyActivity for that copy,
 * while the add row opens it with a new empty Copy. refreshComic posts a detail-load event on the
 * bus for the current comic's id.
 */
package be.cylaro.cylaro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.LoadComicDetailEvent;
import be.cylaro.cylaro.model.Comic;
import be.cylaro.cylaro.model.Copy;
import be.cylaro.cylaro.model.Image;
import be.cylaro.cylaro.ui.helper.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ComicMyCopiesFragment extends BaseFragment {

    /**
     * Null until setComic runs; the add row's click handler checks for that.
     */
    private Comic mComic;

    @BindView(R.id.copies_list)
    RecyclerView mCopiesView;

    private CopiesAdapter mCopiesAdapter;

    /**
     * The same list instance is cleared and refilled rather than replaced, so the adapter, which
     * reads this field directly, sees new data after notifyDataSetChanged.
     */
    private List<Copy> mCopies = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_my_copies, null);
        ButterKnife.bind(this, view);

        mCopiesAdapter = new CopiesAdapter();


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCopiesView.setLayoutManager(layoutManager);
        mCopiesView.setAdapter(mCopiesAdapter);
        mCopiesView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.line_grey)
                .sizeResId(R.dimen.divider)
                .build());

        return view;
    }

    public void setComic(Comic comic) {
        mComic = comic;

        // When the comic has no copy list, mCopies keeps whatever it held before instead of being
        // emptied.
        if (mComic.getCopies() != null) {
            mCopies.clear();
            mCopies.addAll(mComic.getCopies());
        }

        // Null if setComic runs before onCreateView; the stored copies then appear once the
        // adapter is created and attached.
        if (mCopiesAdapter != null) {
            mCopiesAdapter.notifyDataSetChanged();
        }
    }

    private void refreshComic() {
        if (mComic != null) {
            getBus().post(new LoadComicDetailEvent(mComic.getId()));
        }
    }

    public class CopiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View types that choose between a copy row and the trailing add row.
         */
        static final int TYPE_COPY = 1;
        static final int TYPE_ADD = 2;

        /**
         * With 3 copies getItemCount is 4, so positions 0 to 2 are copies and position 3 is the
         * add row; with no copies, position 0 is the add row.
         */
        @Override
        public int getItemViewType(int position) {
            // The last row is always the "add copy" row
            if (position == (getItemCount() - 1)) {
                return TYPE_ADD;
            }
            return TYPE_COPY;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case TYPE_COPY:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_copy, parent, false);
                    return new CopyHolder(view);
                case TYPE_ADD:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_copy_add, parent, false);
                    return new AddCopyHolder(view);
            }

            return null;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only copy rows are filled with data; the add row shows its layout as inflated.
            int viewType = getItemViewType(position);

            if (viewType == TYPE_COPY) {
                CopyHolder copyHolder = (CopyHolder) holder;
                // The position indexes mCopies directly because the add row comes after all
                // copies, never before them.
                Copy copy = mCopies.get(position);
                String title = copy.getCover().getTitle();
                // A cover title T with year Y is shown as "T (Y)"; a null or empty year leaves the
                // title unchanged.
                if (StringUtils.isNotEmpty(copy.getYear())) {
                    title = String.format("%s (%s)", title, copy.getYear());
                }
                copyHolder.title.setText(title);

                // Both branches set text and colour because holders are reused, so a recycled row
                // must not keep the previous copy's state or colour.
                if (copy.getState() != null && copy.getState().getTitle() != null) {
                    copyHolder.state.setText(StringUtils.defaultString(copy.getState().getTitle()));
                    copyHolder.state.setTextColor(ContextCompat.getColor(getContext(), R.color.text_medium_grey));
                } else {
                    copyHolder.state.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                    copyHolder.state.setText(R.string.add_info);
                }

                // Shows the small version of the first image, otherwise the placeholder, so a
                // recycled row never keeps an earlier copy's cover.
                if (copy.getImages() != null && copy.getImages().size() > 0) {
                    Image image = copy.getImages().get(0);
                    UiHelper.loadImage(copyHolder.cover, image.getSmall(), R.drawable.album_artwork_placeholder);
                } else {
                    copyHolder.cover.setImageResource(R.drawable.album_artwork_placeholder);
                }

                // GONE hides a badge without leaving space, and every badge is set on each bind
                // because rows are recycled.
                copyHolder.badgeFirstPrint.setVisibility(copy.isFirstEdition() ? View.VISIBLE : View.GONE);
                copyHolder.badgeSigned.setVisibility(copy.isSigned() ? View.VISIBLE : View.GONE);
                copyHolder.badgeLuxe.setVisibility(copy.isLuxe() ? View.VISIBLE: View.GONE);


            }
        }

        @Override
        public int getItemCount() {
            // The extra 1 is the add row, so the count is never zero even with no copies.
            return mCopies.size() + 1;
        }

        class CopyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.cover)
            ImageView cover;

            @BindView(R.id.title)
            TextView title;

            @BindView(R.id.state)
            TextView state;

            @BindView(R.id.badge_first_print)
            View badgeFirstPrint;

            @BindView(R.id.badge_signed)
            View badgeSigned;

            @BindView(R.id.badge_luxe)
            View badgeLuxe;

            CopyHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's position at click time, which indexes mCopies
                // the same way binding does.
                Copy copy = mCopies.get(getAdapterPosition());
                CopyActivity.openCopy(getActivity(), mComic.getId(), mComic.getTitle(), copy, true);
            }
        }

        class AddCopyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            AddCopyHolder(View view) {
                super(view);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Taps are ignored until a comic has been set, since its id and title are passed
                // on.
                if (mComic != null) {
                    // A new empty Copy so the opened screen starts a copy for this comic.
                    Copy copy = new Copy();
                    CopyActivity.openCopy(getActivity(), mComic.getId(), mComic.getTitle(), copy, true);
                }
            }
        }
    }

}
