/*
 * Lists the series of one category, whose id travels in the fragment arguments, and opens a
 * series' detail screen when its banner is tapped. The fragment is retained, so a loaded list
 * survives recreation. setUpUI and pull-to-refresh show the cached list when one exists and ask
 * the presenter only when it does not; the presenter's answer comes back through
 * getSeriesListSuccessfully. setupToolbar sets homeActivity, which setUpUI and the listeners use.
 * The options menu and its first icon depend on login state and a stored plan flag.
 */
package com.ui.home.series;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.data.DataRepository;
import com.data.Injection;
import com.data.models.series.Series;
import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;
import com.ui.home.HomeActivity;
import com.ui.user.payment.PaymentActivity;

import iCode.utility.PrefHelper;
import iCode.utility.ToolbarUtils;

import java.util.List;

public class SeriesListFragment extends BaseFragment implements SeriesListFragmentContract.View {

    private static final String FRAGMENT_NAME = "SeriesListFragment";
    private static final String KEY_CATEGORY_ID = "KEY_CATEGORY_ID";
    private SeriesListFragmentContract.Presenter presenter;
    private HomeActivity homeActivity;
    private SeriesAdapter seriesAdapter = null;
    /**
     * Null until the first successful load; once set, it is reused instead of fetched again, even
     * on refresh.
     */
    private List<Series> seriesList = null;

    @BindView(R.id.rvSeriesList)
    RecyclerView rvSeriesList;
    @BindView(R.id.tvNoRecordFound)
    TextView tvNoRecordFound;
   SwipeRefreshLayout pullToRefresh;
    ImageView ivToolbarLogo;
    /**
     * The category id is stored in the arguments so that refresh, setUpUI and the click handler
     * can read it back.
     */
    public static SeriesListFragment newInstance(int category_id) {
        SeriesListFragment seriesListFragment = new SeriesListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_CATEGORY_ID, category_id);
        seriesListFragment.setArguments(args);
        return seriesListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataRepository dataRepository = Injection.provideDataRepository();
        presenter = new SeriesListFragmentPresenter(this, dataRepository);

        // Keeps seriesList and the presenter across configuration changes, which is what lets
        // setUpUI skip the fetch.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series_list, container, false);
        ButterKnife.bind(this, view);
        pullToRefresh = view.findViewById(R.id.pullToRefresh);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh only re-shows the cached list when one exists; a new request goes out
                // only while nothing has loaded yet.
                if (seriesList != null) {
                    showSeriesList();
                } else {
                    int categoryId = getArguments().getInt(KEY_CATEGORY_ID);
                    presenter.getSeriesList(categoryId);
                }
                // Stops the spinner at once, without waiting for any request to finish.
                pullToRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void setupToolbar() {

        homeActivity = (HomeActivity) getLifecycleActivity();
        homeActivity.lockDrawer(true);
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true);

        final Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(view -> homeActivity.onBackPressed());
        ToolbarUtils.showToolbarLogo(toolbar);

        ivToolbarLogo=toolbar.findViewById(R.id.ivToolbarLogo);
        ivToolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeActivity.redirectHome();
            }
        });
    }

    @Override
    public void setUpUI() {
        seriesAdapter = new SeriesAdapter(getLifecycleActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(homeActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSeriesList.setLayoutManager(layoutManager);
        rvSeriesList.setAdapter(seriesAdapter);
        // The first display fetches the category's series; after recreation the retained list is
        // shown directly.
        if (seriesList != null) {
            showSeriesList();
        } else {
            int categoryId = getArguments().getInt(KEY_CATEGORY_ID);
            presenter.getSeriesList(categoryId);
    }

}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void attachEventListeners() {

        seriesAdapter.setISeries(new SeriesAdapter.ISeries() {
            @Override
            public void onSeriesClicked(Series series) {

                int categoryId = getArguments().getInt(KEY_CATEGORY_ID);
                homeActivity.showSeriesDetailFragment(series.getId(), categoryId);
            }


        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Logged-in and logged-out users get different menu resources.
        if (presenter.isLogin()) {
            inflater.inflate(R.menu.menu_home_with_login, menu);
        } else {
            inflater.inflate(R.menu.menu_home_without_login, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.m_f_favourite:
                homeActivity.showFavoriteFragment();
                break;
            case R.id.m_f_search:
                homeActivity.showSearchEpisodeListFragment();
                break;
            case R.id.m_f_subscription:

                startActivity(new Intent(homeActivity, PaymentActivity.class));

                break;
        }
        // Handled items still fall through to super, and super's result is what gets returned.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Sets the first menu item's icon. Logged in with plan flag "1" gives the diamond; logged
        // in with any other stored value gives the subscription icon; logged in with no stored
        // value leaves the icon unchanged; logged out always gives the subscription icon.
        String strPlan = PrefHelper.getInstance().getString("KEY_IS_PLAN", null);
        if (presenter.isLogin()) {
            if (strPlan != null) {
                if (strPlan.equalsIgnoreCase("1")) {
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(getLifecycleActivity(), R.drawable.diamond));
                }else{
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(getLifecycleActivity(), R.drawable.subscription));
                }
            }
        } else {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getLifecycleActivity(), R.drawable.subscription));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onViewActive(this);
        // homeActivity is null until setupToolbar has run, so ads are switched on only after that.
        if(null!=homeActivity){
            HomeActivity.AdsVisibility(true);
        }
    }

    @Override
    public void onPause() {
        presenter.onViewInactive();
        super.onPause();
    }

    @Override
    public void getSeriesListSuccessfully(List<Series> seriesList) {
        // Cached here so later refreshes and recreations can reuse it.
        this.seriesList = seriesList;
        showSeriesList();
    }

    private void showSeriesList() {
        // For a null or empty list only visibility changes, and the adapter keeps its previous
        // rows.
        if (seriesList == null || seriesList.isEmpty()) {
            rvSeriesList.setVisibility(View.GONE);
            tvNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            rvSeriesList.setVisibility(View.VISIBLE);
            tvNoRecordFound.setVisibility(View.GONE);
            seriesAdapter.setSeriesList(seriesList);
        }
    }

    @Override
    public void getSeriesListFail(String message) {
        showToastMessage(message);
    }

    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }
}
