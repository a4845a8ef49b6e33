/*
 * Lists the user's nutifications in a pull-to-refresh RecyclerView and offers menu actions to mark
 * all as read or open settings. A load is requested from the service on each resume, on each pull
 * and after a successful read event. Results arrive as bus events handled by
 * onNutificationsLoaded, which refills the list shared with the adapter and stops the loading
 * indicators.
 */
package be.cylaro.cylaro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.response.NutificationReadEvent;
import be.cylaro.cylaro.events.response.NutificationsLoadedEvent;
import be.cylaro.cylaro.model.Nutification;
import be.cylaro.cylaro.ui.adapter.NutificationAdapter;
import be.cylaro.cylaro.util.FirebaseAnalyticsHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NutsFragment extends BaseFragment {

    @BindView(R.id.view_loader)
    ViewGroup mLoaderView;
    @BindView(R.id.nuts_list)
    RecyclerView mNutsList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.text_empty)
    TextView mEmptyView;

    /**
     * Passed to the adapter in onCreateView and refilled in place, never reassigned, so
     * notifyDataSetChanged is enough to show new content.
     */
    List<Nutification> mNutifications = new ArrayList<>();
    NutificationAdapter mNutificationAdapter = null;

    /**
     * Sent with every load and never changed here, so the first page is always requested.
     */
    int page = Constants.PAGING_FIRST_PAGE;

    public static NutsFragment newInstance() {
        return new NutsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu below is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.nuts, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_readAll:
                getService().readAllNutifications();
                return true;
            case R.id.action_settings:
                MoreActivity.openActivity(getActivity());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root.
        View view = View.inflate(getActivity(), R.layout.fragment_nuts, null);
        ButterKnife.bind(this, view);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNuts();
            }
        });
        mNutificationAdapter = new NutificationAdapter(getActivity(), mNutifications);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mNutsList.setLayoutManager(linearLayoutManager);
        mNutsList.setAdapter(mNutificationAdapter);
        mNutsList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.line_grey).sizeResId(R.dimen.divider).showLastDivider().build());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from settings.
        refreshNuts();
        FirebaseAnalyticsHandler.INSTANCE.logNutificationsScreen();
    }

    private void refreshNuts() {
        // The full loader shows only while the list is empty; with items shown, a pull shows only
        // the swipe spinner and a resume shows neither.
        if(mNutifications == null || mNutifications.size() == 0) setLoading(true);
        getService().loadNutifications(page);
    }

    @Subscribe
    public void onNutificationsLoaded(NutificationsLoadedEvent event) {
        // On failure the list keeps its previous items, but both indicators are still stopped
        // below.
        if(event.isSucces()) {
            mNutifications.clear();
            mNutifications.addAll(event.getResult().getNutifications());
            mNutificationAdapter.notifyDataSetChanged();
            // The empty text shows only after a successful load with zero items.
            mEmptyView.setVisibility(mNutifications.size() > 0 ? View.GONE : View.VISIBLE);
        }
        setLoading(false);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void onReadNutification(NutificationReadEvent event) {
        if(event.isSucces()) {
            // A successful read triggers a fresh load of the same page.
            refreshNuts();
        }
    }

    private void setLoading(boolean loading) {
        mLoaderView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
