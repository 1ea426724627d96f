/*
 * Shows the user's favorites in two tabs, series first and episodes second, each backed by a child
 * list fragment held in a field. The presenter is created in onCreate, attached and asked for the
 * favorite list on every resume, and released through onViewInactive on pause. Its results go to
 * the matching child fragment, and failure messages appear as a toast. setUpUI builds both child
 * fragments, links the pager to the tab layout and restyles the tab labels.
 */
package com.ui.home.favorite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.data.DataRepository;
import com.data.Injection;
import com.data.models.episode.Episode;
import com.data.models.series.Series;
import com.google.android.material.tabs.TabLayout;
import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;
import com.ui.home.HomeActivity;
import com.ui.home.favorite.episode.FavoriteEpisodeListFragment;
import com.ui.home.favorite.series.FavoriteSeriesListFragment;

import iCode.utility.FontManager;
import iCode.utility.ToolbarUtils;

import java.util.List;

public class FavoriteFragment extends BaseFragment implements FavoriteFragmentContract.View {

    private static final String FRAGMENT_NAME = "FavoriteFragment";

    @BindView(R.id.vpSeriesEpisode)
    ViewPager vpSeriesEpisode;
    @BindView(R.id.tlSeriesEpisode)
    TabLayout tlSeriesEpisode;
    ImageView ivToolbarLogo;

    private HomeActivity homeActivity;
    private FavoriteSeriesListFragment favoriteSeriesListFragment = null;
    private FavoriteEpisodeListFragment favoriteEpisodeListFragment = null;
    private FavoriteFragmentContract.Presenter presenter;

    public static FavoriteFragment newInstance() {
        return new FavoriteFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataRepository dataRepository = Injection.provideDataRepository();
        presenter = new FavoriteFragmentPresenter(this, dataRepository);
        // Keeps the instance across configuration changes, and with it the presenter and the child
        // fragment fields.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void setupToolbar() {
        homeActivity = (HomeActivity) getLifecycleActivity();
        homeActivity.lockDrawer(true);

        Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(v -> homeActivity.onBackPressed());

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
    public void attachEventListeners() {

    }

    @Override
    public void setUpUI() {
        // The two children are created once here and handed out by the adapter. The fragments that
        // receive presenter results are therefore the same ones the pager shows.
        favoriteSeriesListFragment = FavoriteSeriesListFragment.newInstance();
        favoriteEpisodeListFragment = FavoriteEpisodeListFragment.newInstance();

        vpSeriesEpisode.setAdapter(new SampleFragmentPagerAdapter(getChildFragmentManager(), homeActivity));
        // A limit of 2 keeps both pages alive at once, so neither child is torn down while the
        // other tab is visible.
        vpSeriesEpisode.setOffscreenPageLimit(2);
        tlSeriesEpisode.setupWithViewPager(vpSeriesEpisode);

        // Must follow setupWithViewPager, which creates the tab views from the adapter's titles;
        // before that there are no labels to restyle.
        setCustomFont();
    }

    public void setCustomFont() {
        // Assumes the tab layout's first child is the strip that holds one view group per tab;
        // each TextView found inside a tab gets the bold typeface.
        ViewGroup tabStrip = (ViewGroup) tlSeriesEpisode.getChildAt(0);
        int tabsCount = tabStrip.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(j);
            int tabChildCount = tabView.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = tabView.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(FontManager.getInstance().getTypeFace("Gotham_Bold.otf"));
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        // The presenter is attached before the fetch so that its callbacks have a view to report
        // to.
        presenter.onViewActive(this);
        super.onResume();
        presenter.getFavoriteList();
    }

    @Override
    public void onPause() {
        presenter.onViewInactive();
        super.onPause();
    }

    @Override
    public void showFavoriteEpisodeList(List<Episode> episodeList) {
        // Relies on setUpUI having already created the child fragment.
        favoriteEpisodeListFragment.showFavoriteEpisodeList(episodeList);
    }

    @Override
    public void showFavoriteSeriesList(List<Series> seriesList) {
        favoriteSeriesListFragment.showFavoriteSeriesList(seriesList);
    }

    @Override
    public void getFavoriteListFail(String error) {
        // Shows the message carried by an unsuccessful result.
        showToastMessage(error);
    }

    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }

    class SampleFragmentPagerAdapter extends FragmentStatePagerAdapter {
        final int PAGE_COUNT = 2;
        /**
         * Titles are read when setUpUI builds the adapter, so the fragment must be attached to
         * resolve the string resources. Index 0 is series and index 1 is episodes, matching
         * getItem.
         */
        private String tabTitles[] = new String[]{
                getString(R.string.series),
                getString(R.string.episode)
        };
        private Context context;

        public SampleFragmentPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            this.context = context;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return favoriteSeriesListFragment;
                case 1:
                    return favoriteEpisodeListFragment;
                // Positions other than 0 and 1 return null; getCount keeps the pager from asking
                // for them.
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
