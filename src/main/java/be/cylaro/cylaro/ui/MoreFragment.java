/*
 * Shows a vertical list of fixed info entries, each with a title and a description, and starts an
 * action when one is tapped. onCreateView inflates the layout, binds the RecyclerView, builds the
 * item list, adds dividers and a layout manager, and then attaches InfoItemAdapter. The adapter
 * binds each row's texts from the list. InfoHolder's click handler looks up the tapped row in the
 * fragment's own list and switches on that item's id.
 */
package be.cylaro.cylaro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.model.InfoItem;
import be.cylaro.cylaro.ui.helper.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends BaseFragment {
    @BindView(R.id.more_list)
    RecyclerView mMoreView;
    /**
     * Built anew on each onCreateView. The InfoItem ids, not the positions, decide what a tap
     * does.
     */
    private List<InfoItem> mItems;
    private InfoItemAdapter mAdapter;

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent, so the container gives this layout no layout params.
        final View layout = View.inflate(getActivity(), R.layout.fragment_more, null);

        ButterKnife.bind(this, layout);

        // Initialize the list of info items
        mItems = new ArrayList<>();
        mItems.add(new InfoItem(0, R.string.info_profile, R.string.info_profile_desc));
        mItems.add(new InfoItem(1, R.string.info_feedback, R.string.info_feedback_desc));
        mItems.add(new InfoItem(2, R.string.info_faq, R.string.info_faq_desc));
        mItems.add(new InfoItem(3, R.string.info_facebook, R.string.info_facebook_desc));
        mItems.add(new InfoItem(4, R.string.info_rating, R.string.info_rating_desc));
        mItems.add(new InfoItem(5, R.string.info_friends, R.string.info_friends_desc));
        // The ids skip from 5 to 7, so from here on position and id differ: position 6 holds id 7
        // (terms) and position 7 holds id 8 (privacy).
        mItems.add(new InfoItem(7, R.string.info_terms, R.string.info_terms_desc));
        mItems.add(new InfoItem(8, R.string.info_privacy, R.string.info_privacy_desc));

        // Setup RecyclerView
        mMoreView.setHasFixedSize(true);
        // The divider colour and its height both come from resources.
        mMoreView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).
                color(getResources().getColor(R.color.divider_grey)).sizeResId(R.dimen.line_height).build());

        // Setup layout manager for items
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMoreView.setLayoutManager(layoutManager);

        // Setup and attach the listadapter
        if (mItems != null) {
            initAdapter();
        }

        return layout;
    }

    private void initAdapter() {
        mAdapter = new InfoItemAdapter(mItems);

        // Ids are not stable, so the RecyclerView tracks rows by position only.
        mAdapter.setHasStableIds(false);

        // Set RecyclerView adapter;
        if (mMoreView != null) {
            // Attach the listadapter to the recyclerview to populate items
            mMoreView.setAdapter(mAdapter);
        }
    }

    /**
     * Holds a row's title and description views. The click listener sits on the child view with id
     * item, not on the whole row.
     */
    public class InfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView top;
        protected TextView bottom;
        protected View item;

        public InfoHolder(final View view) {
            super(view);

            item = view.findViewById(R.id.item);
            item.setOnClickListener(this);

            top = view.findViewById(R.id.top);
            bottom = view.findViewById(R.id.bottom);
        }

        @Override
        public void onClick(final View v) {
            // getAdapterPosition indexes the fragment's mItems, which is the same list the adapter
            // holds. For example, tapping the last row reads position 7, finds id 8 and opens the
            // privacy link.
            switch (mItems.get(getAdapterPosition()).getId()) {
                case 0:
                    UserActivity.openActivity(getActivity());
                    break;
                case 1:
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                    break;
                case 2:
                    UiHelper.openUrl(getActivity(), "http://app.example/faq");
                    break;
                case 3:
                    UiHelper.openUrl(getActivity(), "https://www.facebook.com/exampleapp");
                    break;
                case 4:
                    UiHelper.launchGooglePlay(getActivity());
                    break;
                case 5:
                    UiHelper.shareCylaro(getActivity());
                    break;
                case 6:
                    UiHelper.openUrl(getActivity(), "http://www.developer.example");
                    break;
                case 7:
                    UiHelper.openUrl(getActivity(), getString(R.string.general_link_terms));
                    break;
                case 8:
                    UiHelper.openUrl(getActivity(), getString(R.string.general_link_privacy));
                    break;
            }
        }
    }

    /**
     * Adapter to bind an InfoItem to a view
     */
    public class InfoItemAdapter extends RecyclerView.Adapter<InfoHolder> {

        /**
         * The same list instance the fragment built, so the rows and the click lookups always
         * agree.
         */
        private List<InfoItem> mItems;

        public InfoItemAdapter(final List<InfoItem> items) {
            mItems = items;
        }

        @Override
        public InfoHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Create a new view
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info, parent, false);

            // Create ViewHolder to hold the view
            return new InfoHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final InfoHolder holder, final int position) {
            // setText receives a string resource id here, not text, so it resolves the string
            // itself.
            final InfoItem item = mItems.get(position);

            // Set the title
            holder.top.setText(item.getTitleResId());

            // Set the description
            holder.bottom.setText(item.getDescResId());
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

}
