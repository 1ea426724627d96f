/*
 * Fragment that lists one category's episodes in a two-column grid, with a back-and-logo toolbar,
 * an options menu that depends on login state, and pull-to-refresh. The category id is carried in
 * the arguments and read in onResume and on refresh. The presenter is created in onCreate and
 * attached in onResume, detached in onPause, and it calls back showEpisodeList or
 * getEpisodeListFail. setupToolbar must run before setUpUI, and setUpUI before
 * attachEventListeners, because each uses a field set by the one before.
 */
package com.ui.home.episode;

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

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.data.DataRepository;
import com.data.Injection;
import com.data.models.episode.Episode;
import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;
import com.ui.home.HomeActivity;
import com.ui.user.payment.PaymentActivity;

import iCode.itemDecoration.SpaceGridItemDecoration;
import iCode.utility.PrefHelper;
import iCode.utility.ScreenUtility;
import iCode.utility.ToolbarUtils;

import java.util.List;

public class EpisodeListFragment extends BaseFragment implements EpisodeListFragmentContract.View {
    private static final String FRAGMENT_NAME = "EpisodeListFragment";
    private static final String KEY_CATEGORY_ID = "KEY_CATEGORY_ID";
    /**
     * These two views are found by hand, not through a ButterKnife binding, so they must be looked
     * up after inflation.
     */
    SwipeRefreshLayout pullToRefresh;
    ImageView ivToolbarLogo;
    @BindView(R.id.rvEpisodeList)
    RecyclerView rvEpisodeList;
    @BindView(R.id.tvNoRecordFound)
    TextView tvNoRecordFound;
    private HomeActivity homeActivity = null;
    private EpisodeListFragmentContract.Presenter presenter = null;
    private EpisodeGridAdapter episodeGridAdapter = null;

    /**
     * The id travels in the arguments Bundle so the fragment can read it again if it is recreated.
     */
    public static EpisodeListFragment newInstance(int categoryId) {
        EpisodeListFragment fragment = new EpisodeListFragment();

        Bundle args = new Bundle();
        args.putInt(KEY_CATEGORY_ID, categoryId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataRepository dataRepository = Injection.provideDataRepository();
        presenter = new EpisodeListFragmentPresenter(this, dataRepository);

        // With the instance retained, the presenter and its cached list survive a configuration
        // change.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_episode_list, container, false);
        ButterKnife.bind(this, view);
        pullToRefresh = view.findViewById(R.id.pullToRefresh);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The presenter returns its cached list when it is non-empty, so a refresh only
                // reaches the network while nothing has loaded. The spinner is stopped at once,
                // and progress is shown by the presenter's setProgressBar call instead.
                presenter.getEpisodeList(getArguments().getInt(KEY_CATEGORY_ID));
                pullToRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void setupToolbar() {
        // Assumes the host is HomeActivity; any other activity makes this cast throw. The stored
        // reference is also used by setUpUI and the click handlers.
        homeActivity = (HomeActivity) getLifecycleActivity();
        homeActivity.lockDrawer(true);

        setHasOptionsMenu(true);

        Toolbar toolbar = getToolbar();

        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(v -> homeActivity.onBackPressed());
        ToolbarUtils.showToolbarLogo(toolbar);
        ivToolbarLogo = toolbar.findViewById(R.id.ivToolbarLogo);
        ivToolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeActivity.redirectHome();
            }
        });
    }

    @Override
    public void setUpUI() {
        this.episodeGridAdapter = new EpisodeGridAdapter(this.getLifecycleActivity());

        // Uses homeActivity as the context, so setupToolbar must have run first.
        GridLayoutManager layoutManager = new GridLayoutManager(this.homeActivity, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);

        rvEpisodeList.setLayoutManager(layoutManager);
        rvEpisodeList.setAdapter(this.episodeGridAdapter);
        // Spacing is 4dp for a span count of 2, matching the layout manager above.
        rvEpisodeList.addItemDecoration(new SpaceGridItemDecoration(2, ScreenUtility.dpToPx(4, this.homeActivity)));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void attachEventListeners() {
        // episodeGridAdapter is created in setUpUI, so this must run afterwards.
        this.episodeGridAdapter.setIEpisode(new EpisodeGridAdapter.IEpisode() {
            @Override
            public void onEpisodeClicked(Episode episode) {
                homeActivity.showEpisodeDetailFragment(episode.getId());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu file is chosen by login state. onPrepareOptionsMenu then changes only the first
        // item's icon.
        if (this.presenter.isLogin()) {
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
                Intent intent = new Intent(homeActivity, PaymentActivity.class);
                startActivity(intent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // When logged in, the plan flag "1" shows the diamond icon and any other stored value
        // shows the subscription icon. If nothing is stored, the inflated icon is kept. Logged-out
        // users always get the subscription icon.
        String isPlan = PrefHelper.getInstance().getString("KEY_IS_PLAN", null);

        if (this.presenter.isLogin()) {
            if (isPlan != null) {
                if (isPlan.equalsIgnoreCase("1")) {
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(getLifecycleActivity(), R.drawable.diamond));
                } else {
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(getLifecycleActivity(), R.drawable.subscription));
                }
            }
        } else {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getLifecycleActivity(), R.drawable.subscription));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The view is attached before the request so the presenter's callbacks can reach it.
        this.presenter.onViewActive(this);

        int categoryId = getArguments().getInt(KEY_CATEGORY_ID);
        this.presenter.getEpisodeList(categoryId);

        if (homeActivity != null) {
            // The ad switch is only made after setupToolbar has set homeActivity.
            HomeActivity.AdsVisibility(true);

        }
    }

    @Override
    public void onPause() {
        // Detached before super.onPause so that replies arriving later are not delivered to a
        // paused fragment.
        this.presenter.onViewInactive();
        super.onPause();
    }

    @Override
    public void showEpisodeList(List<Episode> episodeList) {
        // On null or empty, only visibility changes; the adapter keeps whatever list it held
        // before, hidden behind the empty-state text.
        if (episodeList == null || episodeList.isEmpty()) {
            this.rvEpisodeList.setVisibility(View.GONE);
            this.tvNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            this.rvEpisodeList.setVisibility(View.VISIBLE);
            this.tvNoRecordFound.setVisibility(View.GONE);
            this.episodeGridAdapter.setEpisodeList(episodeList);
        }
    }

    @Override
    public void getEpisodeListFail(String message) {
        this.showToastMessage(message);
    }

}
