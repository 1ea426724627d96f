/*
 * Home screen fragment that lists categories and opens the series or episode list when one is
 * tapped. Its toolbar menu offers favourites, search and subscription. The
 * CategoryFragmentPresenter created in onCreate does the data work and answers through
 * getCategorySuccessfully, getCategoryListFail and setDeviceInfoFail. Each onResume gives the
 * presenter this view and requests device info, the profile and the category list again; onPause
 * deactivates the presenter. Drawer, navigation and ad visibility all go through HomeActivity, so
 * the fragment works only inside that activity.
 */
package com.ui.home.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.data.DataRepository;
import com.data.Injection;
import com.data.models.category.Category;
import com.data.models.category.ViewMode;
import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;
import com.ui.home.HomeActivity;
import com.ui.user.payment.PaymentActivity;

import iCode.utility.PrefHelper;
import iCode.utility.ToolbarUtils;

import java.util.List;

public class CategoryFragment extends BaseFragment implements CategoryFragmentContract.View {

    private static final String FRAGMENT_NAME = "DeviceListFragment";

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @BindView(R.id.rvCategoryList)
    RecyclerView rvCategoryList;
    @BindView(R.id.tvNoRecordFound)
    TextView tvNoRecordFound;
    SwipeRefreshLayout pullToRefresh;


    /**
     * Assigned in setupToolbar; setUpUI and the click handlers use it, so setupToolbar must run
     * before them.
     */
    private HomeActivity homeActivity;
    private CategoryAdapter categoryAdapter = null;
    DataRepository dataRepository;
    private CategoryFragmentContract.Presenter presenter;
    ImageView ivToolbarLogo;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        dataRepository = Injection.provideDataRepository();
        presenter = new CategoryFragmentPresenter(this, dataRepository);
        // Keeps this instance, with its presenter and repository, across configuration changes.
        setRetainInstance(true);

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_category, viewGroup, false);
        ButterKnife.bind(this, rootView);
        pullToRefresh = rootView.findViewById(R.id.pullToRefresh);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callRefreshData(true);
            }
        });
    }

    /**
     * With true, waits one second on the calling thread's looper, empties the adapter, asks the
     * presenter for categories and stops the pull-to-refresh spinner; with false it asks at once
     * and leaves the spinner alone. Both paths need setUpUI to have created categoryAdapter.
     */
    public void callRefreshData(Boolean delayed) {
        if (delayed) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    categoryAdapter.clear();
                    presenter.getCategoryList();
                    // Redraws the emptied list; new rows are applied when getCategorySuccessfully
                    // calls setCategoryList.
                    categoryAdapter.notifyDataSetChanged();
                    pullToRefresh.setRefreshing(false);
                }
            }, 1000);
        } else {
            presenter.getCategoryList();
            categoryAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setupToolbar() {
        // The cast throws ClassCastException if any activity other than HomeActivity hosts the
        // fragment.
        homeActivity = (HomeActivity) getLifecycleActivity();
        homeActivity.lockDrawer(false);
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true);
        final Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_navigation_menu);
        toolbar.setNavigationOnClickListener((View view) -> {
            homeActivity.openDrawer(true);
        });

        ToolbarUtils.showToolbarLogo(toolbar);
        // Tapping the logo reloads the list the same way as pulling down, one-second delay
        // included.
        ivToolbarLogo = toolbar.findViewById(R.id.ivToolbarLogo);
        ivToolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callRefreshData(true);
            }
        });
    }

    @Override
    public void setUpUI() {
        categoryAdapter = new CategoryAdapter(getLifecycleActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(homeActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCategoryList.setLayoutManager(linearLayoutManager);
        rvCategoryList.setAdapter(categoryAdapter);
    }

    @Override
    public void attachEventListeners() {
        // Categories whose view mode is neither LIST nor GRID do nothing when tapped.
        categoryAdapter.setICategory((Category category) -> {
            if (category.getViewMode() == ViewMode.LIST) {
                homeActivity.showSeriesListFragment(category.getId());
            } else if (category.getViewMode() == ViewMode.GRID) {
                homeActivity.showEpisodeListFragment(category.getId());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        // The presenter receives this view before the requests below are issued.
        presenter.onViewActive(this);
        super.onResume();
        presenter.setDeviceInfo();
        presenter.getProfile();
        presenter.getCategoryList();
        if (homeActivity != null) {
            // Ads are shown through a static HomeActivity method, and only after homeActivity has
            // been assigned.
            HomeActivity.AdsVisibility(true);
        }
    }

    @Override
    public void onPause() {
        presenter.onViewInactive();
        super.onPause();
    }

    @Override
    public void getCategorySuccessfully(List<Category> categoryList) {
        showCategoryList(categoryList);
    }

    private void showCategoryList(List<Category> categoryList) {
        // A null or empty list shows the no-record text and leaves the adapter's earlier list in
        // place.
        if (categoryList == null || categoryList.isEmpty()) {
            rvCategoryList.setVisibility(View.GONE);
            tvNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            rvCategoryList.setVisibility(View.VISIBLE);
            tvNoRecordFound.setVisibility(View.GONE);
            categoryAdapter.setCategoryList(categoryList);
        }
    }

    @Override
    public void getCategoryListFail(String message) {
        showToastMessage(message);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Logged-in and logged-out users get different menu resources; onPrepareOptionsMenu sets
        // the icon of item 0 of whichever one is inflated.
        if (presenter.isLogin()) {
            inflater.inflate(R.menu.menu_home_with_login, menu);
        } else {
            inflater.inflate(R.menu.menu_home_without_login, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // For logged-in users, KEY_IS_PLAN equal to 1 (ignoring case) shows the diamond icon, any
        // other value shows the subscription icon, and a missing value leaves the inflated icon as
        // it is. Logged-out users always get the subscription icon.
        String isPlan = PrefHelper.getInstance().getString("KEY_IS_PLAN", null);
        if (presenter.isLogin()) {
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
        // The super call runs for every item, including the three handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setDeviceInfoFail(String message) {
        showToastMessage(message);
    }

    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }
}
