/*
 * Shows one series: a banner image, name, type, favorite state, rating, description and a
 * horizontal strip of episodes. The user can favorite, rate, sort episodes, share the series and
 * open an episode. The presenter is created in onCreate. onResume attaches it and requests the
 * series detail, and onPause detaches it. Results come back through the View callbacks. Actions
 * that need login check presenter.isLogin and offer a login dialog otherwise. Navigation relies on
 * the hosting HomeActivity, which is captured in setupToolbar.
 */
package com.ui.home.series.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.data.DataRepository;
import com.data.Injection;
import com.data.models.episode.Episode;
import com.data.models.series.Series;
import com.data.remote.RestSubscriber;
import com.river.comics.us.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ui.core.fragment.BaseFragment;
import com.ui.home.HomeActivity;
import com.ui.home.episode.EpisodeListAdapter;
import com.ui.user.login.LoginActivity;
import com.ui.user.payment.PaymentActivity;
import com.view.RatingDialogFragment;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import iCode.utility.PrefHelper;
import iCode.utility.ScreenUtility;
import iCode.utility.ToolbarUtils;
import iCode.view.SeeMoreTextView;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.List;

import libraries.image.loader.ImageLoaderRequestBuilder;
import libraries.retrofit.RestError;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class SeriesDetailFragment extends BaseFragment implements SeriesDetailFragmentContract.View {
    /**
     * Argument keys: newInstance writes both ids under them, and onResume and the refresh listener
     * read them back, so they must stay in step.
     */
    private static final String KEY_SERIES_ID = "KEY_SERIES_ID";
    private static final String KEY_CATEGORY_ID = "KEY_CATEGORY_ID";

    private HomeActivity homeActivity;
    private SeriesDetailFragmentContract.Presenter presenter;

    @BindView(R.id.llRoot)
    LinearLayout llRoot;

    @BindView(R.id.ivSeries)
    ImageView ivSeries;

    @BindView(R.id.tvSeriesName)
    TextView tvSeriesName;

    @BindView(R.id.tvSeriesType)
    TextView tvSeriesType;

    @BindView(R.id.ivFavorite)
    ImageView ivFavorite;

    @BindView(R.id.rbSeriesRating)
    RatingBar rbSeriesRating;

    @BindView(R.id.tvDescription)
    SeeMoreTextView tvDescription;

    @BindView(R.id.llEpisodeList)
    LinearLayout llEpisodeList;

    @BindView(R.id.rvEpisodeList)
    RecyclerView rvEpisodeList;

    @BindView(R.id.indicator)
    ScrollingPagerIndicator recyclerIndicator;


    @BindView(R.id.ivSort)
    ImageView ivSort;

    @BindView(R.id.ivShare)
    ImageView ivShare;

    private static final String FRAGMENT_NAME = "SeriesDetailFragment";
    /**
     * Created in setUpUI. attachEventListeners and the show methods call into it, so they depend
     * on setUpUI having run first.
     */
    private EpisodeListAdapter episodeListAdapter = null;

    /**
     * Looked up by hand in setupToolbar because it lives in the activity's toolbar, not in this
     * fragment's layout.
     */
    ImageView ivToolbarLogo;

    @BindView(R.id.ivRating)
    ImageView ivRating;
    @BindView(R.id.issuesCount)
    TextView issuesCount;
    @BindView(R.id.llRating)
    LinearLayout llRating;
    SwipeRefreshLayout pullToRefresh;

    /**
     * The ids go into the arguments bundle, which the framework restores when it recreates the
     * fragment; constructor parameters would be lost.
     */
    public static SeriesDetailFragment newInstance(int seriesId, int categoryId) {
        SeriesDetailFragment fragment = new SeriesDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SERIES_ID, seriesId);
        bundle.putInt(KEY_CATEGORY_ID, categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataRepository dataRepository = Injection.provideDataRepository();
        // The presenter gets the shared repository and this fragment as its view, and is built
        // once per fragment instance.
        presenter = new SeriesDetailFragmentPresenter(this, dataRepository);
        // Keeps this instance, and with it the presenter, across configuration changes instead of
        // recreating it.
        this.setRetainInstance(true);
        // Registration has to happen while the fragment is being created. The callback acts only
        // on RESULT_OK from API 30 up, and only when all-files access is granted. It then asks the
        // presenter for share information.
        activityResultLauncher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode()==Activity.RESULT_OK){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                      Toast.makeText(requireContext(),"Permission Granted",Toast.LENGTH_SHORT).show();
                           presenter.getSeriesShareInformation();
                        }
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series_detail, container, false);
        // Makes the host call onCreateOptionsMenu and onPrepareOptionsMenu for this fragment.
        this.setHasOptionsMenu(true);
        // Fills every @BindView field from the inflated layout; those fields stay null until this
        // runs.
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
                // Refresh repeats the same detail request as onResume, using the stored ids.
                presenter.getSeriesDetail(getArguments().getInt(KEY_SERIES_ID), getArguments().getInt(KEY_CATEGORY_ID));
                // The refresh spinner is cleared right away, not when the response arrives.
                pullToRefresh.setRefreshing(false);
            }
        });

    }

    @Override
    public void setupToolbar() {
        // homeActivity is assigned here and used by setUpUI, the listeners and the show methods,
        // so this must run before them. The cast fails if the host is not a HomeActivity.
        homeActivity = (HomeActivity) getLifecycleActivity();
        homeActivity.lockDrawer(true);

        Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        // The back arrow hands off to the activity's own back handling.
        toolbar.setNavigationOnClickListener(view -> homeActivity.onBackPressed());

        ToolbarUtils.showToolbarLogo(toolbar);
        ivToolbarLogo = toolbar.findViewById(R.id.ivToolbarLogo);
        // Tapping the toolbar logo returns to the home screen.
        ivToolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeActivity.redirectHome();
            }
        });

    }

    @Override
    public void setUpUI() {
        // The banner is the screen width by half that width, using integer division. For example,
        // 1080 px wide gives 1080 x 540. showSeriesDetail resizes the loaded image to the same
        // size.
        ivSeries.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtility.getScreenWidth(), ScreenUtility.getScreenWidth() / 2));
        episodeListAdapter = new EpisodeListAdapter(getLifecycleActivity());
        // A transparent 4 dp divider acts only as spacing between the horizontally scrolling
        // episode cards.
        VerticalDividerItemDecoration dividerItemDecoration = new VerticalDividerItemDecoration.Builder(homeActivity)
                .color(Color.TRANSPARENT)
                .size(ScreenUtility.dpToPx(4, homeActivity))
                .build();
        rvEpisodeList.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(homeActivity, LinearLayoutManager.HORIZONTAL, false);
        rvEpisodeList.setLayoutManager(linearLayoutManager);
        rvEpisodeList.setAdapter(episodeListAdapter);
        // The dot indicator follows the list's scroll position; showSeriesDetail hides it when
        // there are two episodes or fewer.
        recyclerIndicator.attachToRecyclerView(rvEpisodeList);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Which menu is inflated depends on the login state at the moment of inflation.
        if (presenter.isLogin())
            inflater.inflate(R.menu.menu_home_with_login, menu);
        else
            inflater.inflate(R.menu.menu_home_without_login, menu);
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
        // Handled items still fall through to super, and its return value is passed back.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // When logged in and KEY_IS_PLAN equals "1", ignoring case, the first item shows the
        // diamond icon. Any other stored value gives the subscription icon, and a null value
        // leaves the icon as inflated. Logged-out users always get the subscription icon. Both
        // menus are assumed to have an item at index 0.
        String subscription = PrefHelper.getInstance().getString("KEY_IS_PLAN", null);
        if (presenter.isLogin()) {
            if (subscription != null) {
                if (subscription.equalsIgnoreCase("1")) {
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
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void attachEventListeners() {
        episodeListAdapter.setIEpisode(new EpisodeListAdapter.IEpisode() {
            @Override
            public void onEpisodeClicked(Episode episode) {
                // An episode tap opens the episode detail by its id.
                homeActivity.showEpisodeDetailFragment(episode.getId());
            }
        });
        ivFavorite.setOnClickListener(view -> {
            // Favoriting needs login; the outcome comes back through setFavoriteSuccessfully or
            // setFavoriteFail.
            if (presenter.isLogin())
                presenter.setFavorite();
            else
                showLoginDialog();
        });
        // The rating row and the rating icon open the same dialog, seeded with
        // presenter.getRating. The chosen value goes to presenter.setRating, and the result
        // returns through showRating or setRatingFail.
        llRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter.isLogin()) {
                    RatingDialogFragment ratingDialogFragment = RatingDialogFragment.newInstance(presenter.getRating());
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.add(ratingDialogFragment, "RatingDialogFragment");
                    // commitAllowingStateLoss lets the dialog be added even after state was saved;
                    // the dialog may then be missing when the fragment is restored.
                    ft.commitAllowingStateLoss();
                    ratingDialogFragment.setIRate(new RatingDialogFragment.IRate() {
                        @Override
                        public void onRatingChanged(float ratingValue) {
                            presenter.setRating(ratingValue);
                        }
                    });

                } else
                    showLoginDialog();
            }
        });
        ivRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter.isLogin()) {
                    RatingDialogFragment ratingDialogFragment = RatingDialogFragment.newInstance(presenter.getRating());
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.add(ratingDialogFragment, "RatingDialogFragment");
                    ft.commitAllowingStateLoss();
                    ratingDialogFragment.setIRate(new RatingDialogFragment.IRate() {
                        @Override
                        public void onRatingChanged(float ratingValue) {
                            presenter.setRating(ratingValue);
                        }
                    });

                } else
                    showLoginDialog();
            }
        });
        ivSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSortDialog();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storage write permission is requested. Only a grant lets the presenter build the
                // share data, which arrives in shareSeriesInformation.
                RxPermissions rxPermissions = new RxPermissions(SeriesDetailFragment.this);
                rxPermissions.setLogging(true);
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new DisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean granted) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new RestSubscriber<Boolean>() {

                            @Override
                            public void onResponse(Boolean granted) {
                                // A denied permission opens the all-files access screen from API 30.
                                if (granted)
                                    presenter.getSeriesShareInformation();
                                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                                    activityResultLauncher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + requireContext().getPackageName())));
                            }

                            @Override
                            public void onRestError(RestError restError) {

                            }

                        });

            }
        });

    }

    ActivityResultLauncher<Intent> activityResultLauncher;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is attached before the request so the response has a view to report to. Because
        // onPause detaches it, the detail reloads on every resume.
        presenter.onViewActive(this);
        presenter.getSeriesDetail(getArguments().getInt(KEY_SERIES_ID), getArguments().getInt(KEY_CATEGORY_ID));
        // Ads are switched on only once setupToolbar has set homeActivity.
        if (homeActivity != null)
            HomeActivity.AdsVisibility(true);
    }


    @Override
    public void onPause() {
        // Detaches the view that onResume attached.
        presenter.onViewInactive();
        super.onPause();
    }

    @Override
    public void showSeriesDetail(Series series) {
        // A null series hides the content with INVISIBLE, which keeps its space in the layout.
        if (series != null) {
            llRoot.setVisibility(View.VISIBLE);

            // The image is loaded at the width x width/2 size set in setUpUI and center-cropped.
            // One placeholder serves for both loading and error.
            new ImageLoaderRequestBuilder(homeActivity)
                    .load(series.getFeatureImage())
                    .resize(ScreenUtility.getScreenWidth(), ScreenUtility.getScreenWidth() / 2)
                    .placeHolder(R.drawable.bg_rectangle_placeholder_)
                    .errorHolder(R.drawable.bg_rectangle_placeholder_)
                    .centerCrop()
                    .into(ivSeries);
            // A null name, type or description leaves the text already shown in place, so a
            // refresh does not blank it.
            if (series.getName() != null) {
                tvSeriesName.setText(series.getName());
            }
            if (series.getType() != null) {
                tvSeriesType.setText(series.getType().getType());
            }
            // The remove-like icon means the series is already a favorite; setFavoriteSuccessfully
            // uses the same mapping.
            if (series.isFavorite()) {
                ivFavorite.setImageResource(R.drawable.ic_rounded_remove_like);
            } else {
                ivFavorite.setImageResource(R.drawable.ic_rounded_like);
            }
            rbSeriesRating.setRating(series.getAvgRating());
            if (series.getDescription() != null) {
                tvDescription.setContent(series.getDescription());
            }
            // Three episodes set the label to the issues string plus " (3)" and show the dot
            // indicator, since 3 > 2. Two episodes give " (2)" and hide the indicator. A null or
            // empty list hides the whole section but leaves the adapter's earlier list.
            if (series.getEpisodeList() != null && !series.getEpisodeList().isEmpty()) {
                llEpisodeList.setVisibility(View.VISIBLE);
                episodeListAdapter.setEpisodeList(series.getEpisodeList());
                issuesCount.setText(getString(R.string.issues) + " (" + series.getEpisodeList().size() + ")");
                if (series.getEpisodeList().size() > 2) {
                    recyclerIndicator.setVisibility(View.VISIBLE);

                } else {
                    recyclerIndicator.setVisibility(View.GONE);
                }
            } else {
                llEpisodeList.setVisibility(View.GONE);
            }

        } else {
            llRoot.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void getSeriesDetailFail(String message) {
        showToastMessage(message);
    }

    @Override
    public void setFavoriteSuccessfully(boolean favorite) {
        if (favorite)
            ivFavorite.setImageResource(R.drawable.ic_rounded_remove_like);
        else
            ivFavorite.setImageResource(R.drawable.ic_rounded_like);
    }

    @Override
    public void setFavoriteFail(String message) {
        showToastMessage(message);
    }

    @Override
    public void showRating(float rating) {
        rbSeriesRating.setRating(rating);
    }

    @Override
    public void setRatingFail(String message) {
        showToastMessage(message);
    }

    @Override
    public void showEpisodeListOfSeries(List<Episode> episodeList) {
        // Replaces only the adapter's list; the issue count and indicator set in showSeriesDetail
        // stay as they were.
        episodeListAdapter.setEpisodeList(episodeList);
    }

    @Override
    public void shareSeriesInformation(String seriesType, String seriesName, String description, File imageFile) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The shared text is type, newline, name, blank line, description, blank line, then
        // the download prompt followed by the link.
        intent.putExtra(Intent.EXTRA_TEXT, seriesType + "\n" + seriesName + "\n\n" + description + " \n\n" + getString(R.string.download_the_app_now) + " " + "https://www.app.example/download/");
        if (imageFile != null) {
            // A file is shared through a content URI from the FileProvider whose authority is the
            // package name plus ".fileprovider". Without a file, only text is sent.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(homeActivity, homeActivity.getPackageName() + ".fileprovider", imageFile));
            intent.setType("image/*");
        } else {
            intent.setType("text/plain");
        }
        // The chooser title is the app_name string taken from the com.downloader resources.
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_name)));
    }


    private void showSortDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        builder.setItems(R.array.sort_options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The tapped row's index in sort_options goes straight to presenter.sortBy, so the
                // array order must match what sortBy expects.
                presenter.sortBy(which);
            }
        });
        builder.show();
    }

    private void showLoginDialog() {
        // Login opens LoginActivity; Cancel only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.DatePickerTheme);
        builder.setMessage(R.string.please_login).setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(requireActivity(), LoginActivity.class));
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        builder.show();
    }

    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }

}
