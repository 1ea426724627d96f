/*
 * Hosts the favorite-episodes screen, which is either a two-column grid of thumbnails or a
 * no-records message when the list is empty. The presenter created in onCreate is told when the
 * fragment becomes active or inactive, and it pushes lists back through showFavoriteEpisodeList.
 * setupToolbar must run before setUpUI, which uses homeActivity, and setUpUI must run before
 * attachEventListeners, which uses the adapter that setUpUI creates. Tapping a thumbnail opens its
 * detail screen. Tapping delete asks for confirmation and then has the presenter remove the
 * favorite, after which the presenter sends the shortened list back.
 */
package com.ui.home.favorite.episode;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.data.DataRepository;
import com.data.Injection;
import com.data.models.episode.Episode;
import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;
import com.ui.home.HomeActivity;

import iCode.itemDecoration.SpaceGridItemDecoration;
import iCode.utility.ScreenUtility;
import iCode.utility.ToolbarUtils;

import java.util.List;

public class FavoriteEpisodeListFragment extends BaseFragment implements FavoriteEpisodeListFragmentContract.View {

    private final static String FRAGMENT_NAME = "FavoriteEpisodeListFragment";
    private FavoriteEpisodeListFragmentContract.Presenter presenter;
    private HomeActivity homeActivity;
    /**
     * Not bound through the annotations because it sits in the activity's toolbar, not in this
     * fragment's layout. setupToolbar looks it up.
     */
    ImageView ivToolbarLogo;
    @BindView(R.id.rvFavoriteEpisodeList) RecyclerView rvFavoriteEpisodeList;
    @BindView(R.id.tvNoRecordFound) TextView tvNoRecordFound;
    private FavoriteEpisodeAdapter favoriteEpisodeAdapter = null;

    public FavoriteEpisodeListFragment() {
    }

    public static FavoriteEpisodeListFragment newInstance() {
        return new FavoriteEpisodeListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataRepository dataRepository = Injection.provideDataRepository();
        presenter = new FavoriteEpisodeListFragmentPresenter(this, dataRepository);
        // Keeping the instance across configuration changes also keeps this presenter and the list
        // it caches.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_episode_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setupToolbar() {
        // Stores the host activity, which setUpUI, the click handlers and the dialog all use
        // later. It then locks the drawer and installs a back arrow and a logo that returns home.
        homeActivity = (HomeActivity)getLifecycleActivity();
        homeActivity.lockDrawer(true);
        Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(view -> homeActivity.onBackPressed());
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
        favoriteEpisodeAdapter = new FavoriteEpisodeAdapter(getLifecycleActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(homeActivity, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvFavoriteEpisodeList.setLayoutManager(gridLayoutManager);
        rvFavoriteEpisodeList.setAdapter(favoriteEpisodeAdapter);
        // The spacing is 4 dp converted to pixels, applied across the same 2 columns the layout
        // manager uses.
        rvFavoriteEpisodeList.addItemDecoration(new SpaceGridItemDecoration(2, ScreenUtility.dpToPx(4,homeActivity)));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void attachEventListeners() {
        favoriteEpisodeAdapter.setIEpisode(new FavoriteEpisodeAdapter.IEpisode() {
            @Override
            public void onEpisodeClicked(Episode episode) {
                homeActivity.showEpisodeDetailFragment(episode.getId());
            }

            @Override
            public void onUnFavoriteClicked(Episode episode) {
                showRemoveFavouriteDialog(episode.getId());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onViewInactive in onPause. The presenter's callbacks check for a null view
        // before using it.
        presenter.onViewActive(this);
    }

    @Override
    public void onPause() {
        presenter.onViewInactive();
        super.onPause();
    }

    @Override
    public void showFavoriteEpisodeList(List<Episode> episodeList) {
        // A null list and an empty list both show the no-records message and leave the presenter's
        // list unchanged. So after the last favorite is removed, the presenter still holds that
        // now-empty list.
        if (episodeList == null || episodeList.isEmpty()){
            rvFavoriteEpisodeList.setVisibility(View.GONE);
            tvNoRecordFound.setVisibility(View.VISIBLE);
            return;
        }

        // The presenter and the adapter share this one list object. The presenter removes
        // unfavorited items from it in place and then sends it back here.
        presenter.setFavoriteEpisodeList(episodeList);
        rvFavoriteEpisodeList.setVisibility(View.VISIBLE);
        tvNoRecordFound.setVisibility(View.GONE);
        favoriteEpisodeAdapter.setEpisodeList(episodeList);
    }

    @Override
    public void setUnFavoriteSuccessfully(int episodeId) {

    }

    @Override
    public void setUnFavoriteFail(String message) {
        showToastMessage(message);
    }

    /**
     * Only the Yes button starts the removal; No just closes the dialog. On success the result
     * comes back through showFavoriteEpisodeList, and otherwise through setUnFavoriteFail.
     */
    private void showRemoveFavouriteDialog(int episodeId){
        AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity, R.style.DatePickerTheme);
        builder.setMessage(R.string.are_you_sure_you_want_remove_from_favourite)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.setUnFavorite(episodeId);

                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        builder.show();
    }


    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }
}
