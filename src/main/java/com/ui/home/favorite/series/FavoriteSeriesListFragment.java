/*
 * Lists the user's favourite series and removes one after a confirmation dialog. The presenter is
 * built in onCreate, activated in onResume and deactivated in onPause. setupToolbar stores the
 * host HomeActivity that setUpUI and the dialog use later. setUpUI creates the adapter that
 * attachEventListeners wires, so these three must run in that order. Presenter and adapter get the
 * same list object, so the presenter's in-place removal followed by showFavoriteSeriesList keeps
 * them in step.
 */
package com.ui.home.favorite.series;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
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

import iCode.utility.ToolbarUtils;

import java.util.List;

public class FavoriteSeriesListFragment extends BaseFragment implements FavoriteSeriesListFragmentContract.View {

    private static final String FRAGMENT_NAME = "FavoriteSeriesListFragment";
    ImageView ivToolbarLogo;
    private HomeActivity homeActivity;
    private FavoriteSeriesListFragmentContract.Presenter presenter;
    private FavoriteSeriesAdapter favoriteSeriesAdapter = null;
    @BindView(R.id.rvSeriesList)
    RecyclerView rvSeriesList;
    @BindView(R.id.tvNoRecordFound)
    TextView tvNoRecordFound;
    SwipeRefreshLayout pullToRefresh;

    public static FavoriteSeriesListFragment newInstance() {
        return new FavoriteSeriesListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataRepository dataRepository = Injection.provideDataRepository();
        presenter = new FavoriteSeriesListFragmentPresenter(this, dataRepository);
        // Keeps this instance, and with it the presenter and its list, across configuration
        // changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_series_list, container, false);

        ButterKnife.bind(this, view);

        pullToRefresh = view.findViewById(R.id.pullToRefresh);
        // Pull-to-refresh is stopped and disabled, so the list cannot be reloaded by a swipe.
        pullToRefresh.setRefreshing(false);
        pullToRefresh.setEnabled(false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setupToolbar() {
        // The cast requires the host to be a HomeActivity; the stored reference is reused by
        // setUpUI, the click handlers and the dialog.
        homeActivity = (HomeActivity) getLifecycleActivity();
        homeActivity.lockDrawer(true);
        Toolbar toolbar = getToolbar();
        //noinspection ConstantConditions
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(view -> homeActivity.onBackPressed());
        ToolbarUtils.showToolbarLogo(toolbar);
        ivToolbarLogo = toolbar.findViewById(R.id.ivToolbarLogo);
        ivToolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeActivity.redirectHome();
            }
        });
    }

    @Override
    public void setUpUI() {
        favoriteSeriesAdapter = new FavoriteSeriesAdapter(getLifecycleActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(homeActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSeriesList.setLayoutManager(linearLayoutManager);
        rvSeriesList.setAdapter(favoriteSeriesAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void attachEventListeners() {
        favoriteSeriesAdapter.setISeries(new FavoriteSeriesAdapter.ISeries() {
            @Override
            public void onSeriesClicked(Series series) {
                homeActivity.showSeriesDetailFragment(series.getId(), 0);
            }

            @Override
            public void onUnFavoriteClicked(Series series) {
                // Unfavouriting waits for the user to confirm in a dialog; only its Yes button
                // reaches the presenter.
                showRemoveFavouriteDialog(series.getId());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onViewActive(this);
    }

    @Override
    public void onPause() {
        // The presenter is told before the fragment's own pause work, the reverse of the order in
        // onResume.
        presenter.onViewInactive();
        super.onPause();
    }

    @Override
    public void showFavoriteSeriesList(List<Series> seriesList) {
        // A null or empty list hides the RecyclerView and shows the no-record text, and the
        // adapter keeps its previous rows hidden. For example, after the last favourite is removed
        // the presenter passes an empty list and only the message stays visible.
        if (seriesList == null || seriesList.isEmpty()) {
            rvSeriesList.setVisibility(View.GONE);
            tvNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            // Stores the list in the presenter so that a later removal works on the same object
            // the adapter shows.
            presenter.setFavoriteSeriesList(seriesList);
            rvSeriesList.setVisibility(View.VISIBLE);
            tvNoRecordFound.setVisibility(View.GONE);
            favoriteSeriesAdapter.setSeriesList(seriesList);
        }
    }

    @Override
    public void setUnFavoriteFail(String message) {
        showToastMessage(message);
    }

    private void showRemoveFavouriteDialog(int seriesId) {
        // Built on homeActivity, which setupToolbar assigns.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(homeActivity, R.style.DatePickerTheme);
        dialogBuilder.setMessage(R.string.are_you_sure_you_want_remove_from_favourite)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        presenter.setUnFavorite(seriesId);
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        dialogBuilder.show();
    }

    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }
}
