/*
 * Shows a two-column grid of episodes that match a term typed into the toolbar search field, and
 * hands each search to a presenter that keeps the last term and its results. setupToolbar finds
 * the host activity and the search field, setUpUI builds the grid adapter, and
 * attachEventListeners wires up the field and the adapter, so those two must run before it.
 * onResume puts the saved term back in the field and runs the search again, and onPause stores the
 * current term in the presenter. The presenter answers through showSearchEpisodeList or
 * getSearchEpisodeListFail.
 */
package com.ui.home.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.data.DataRepository;
import com.data.Injection;
import com.data.models.episode.Episode;
import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;
import com.ui.home.HomeActivity;
import com.ui.home.episode.EpisodeGridAdapter;

import iCode.itemDecoration.SpaceGridItemDecoration;
import iCode.utility.ScreenUtility;
import iCode.utility.ToolbarUtils;

import java.util.List;

public class SearchEpisodeListFragment extends BaseFragment implements SearchEpisodeListFragmentContract.View {

    private static final String FRAGMENT_NAME = "SearchEpisodeListFragment";
    /**
     * Created once in onCreate and kept across recreation, because the instance is retained.
     */
    private SearchEpisodeListFragmentContract.Presenter presenter;
    private HomeActivity homeActivity;
    private EditText etSearch;
    private EpisodeGridAdapter episodeGridAdapter = null;
    @BindView(R.id.rvSearchEpisodeList)
    RecyclerView rvSearchEpisodeList;
    @BindView(R.id.tvNoRecordFound)
    TextView tvNoRecordFound;

    public static SearchEpisodeListFragment newInstance() {
        return new SearchEpisodeListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataRepository dataRepository = Injection.provideDataRepository();
        presenter = new SearchEpisodeListFragmentPresenter(this, dataRepository);

        // Retaining the instance keeps the presenter, and with it the last term and result list,
        // across configuration changes, so a rotated screen can reuse cached results instead of
        // fetching again.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_episode_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setupToolbar() {

        // homeActivity is first set here, and setUpUI and the listeners use it later, so this must
        // run before them.
        homeActivity = (HomeActivity) getLifecycleActivity();
        homeActivity.lockDrawer(true);

        final Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(view -> {
            // Goes back first, then hides the keyboard using the clicked view's window token.
            homeActivity.onBackPressed();
            InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        });
        ToolbarUtils.showSearchView(toolbar);

        // The search field belongs to the toolbar layout, not to this fragment's view, so it is
        // looked up only after showSearchView.
        etSearch = toolbar.findViewById(R.id.etToolbarSearch);

    }

    @Override
    public void setUpUI() {
        episodeGridAdapter = new EpisodeGridAdapter(getLifecycleActivity());
        // Two columns, matching the span count given to the item decoration below; the 4dp spacing
        // is converted to pixels for this activity.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(homeActivity, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchEpisodeList.setLayoutManager(gridLayoutManager);
        rvSearchEpisodeList.setAdapter(episodeGridAdapter);
        rvSearchEpisodeList.addItemDecoration(new SpaceGridItemDecoration(2, ScreenUtility.dpToPx(4, homeActivity)));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void attachEventListeners() {

        // Only the keyboard's search action starts a search; returning false for other actions
        // lets their default handling run.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.searchEpisodeList(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon sits in the end drawable slot and appears only while there is
                // text. The touch listener below reads that slot only when the trimmed text is
                // non-empty, so the slot is filled whenever it is read.
                if (s.length() == 0) {
                    etSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_toolbar_search, 0, 0, 0);
                } else {
                    etSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_toolbar_search, 0, R.drawable.ic_clear, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!etSearch.getText().toString().trim().isEmpty() && event.getAction() == MotionEvent.ACTION_UP) {
                    // Touch released on the clear icon at the end of the field
                    if (event.getRawX() >= (etSearch.getRight() - etSearch.getCompoundDrawables()[2].getBounds().width())) {
                        // Clearing the text also removes the clear icon through onTextChanged. The
                        // search then runs with an empty term, which the presenter answers with an
                        // empty list, so the no-records message shows.
                        etSearch.setText("");
                        presenter.searchEpisodeList(etSearch.getText().toString().trim());
                        return true;
                    }
                }
                return false;
            }
        });

        // A tapped episode opens its detail screen by id.
        episodeGridAdapter.setIEpisode(new EpisodeGridAdapter.IEpisode() {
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
    public void onResume() {
        super.onResume();
        presenter.onViewActive(this);
        // Example: after searching "bat" and leaving the screen, onPause saved "bat". Here the
        // field is refilled with "bat" and the search runs again, and the presenter answers from
        // its cache if the earlier result list was non-empty.
        etSearch.setText(presenter.getSearchText());
        presenter.searchEpisodeList(etSearch.getText().toString().trim());
    }

    @Override
    public void onPause() {
        // Saved before the presenter goes inactive, so onResume can restore it.
        presenter.setSearchText(etSearch.getText().toString().trim());
        presenter.onViewInactive();
        super.onPause();
    }

    @Override
    public void showSearchEpisodeList(List<Episode> episodeList) {
        // For null or empty results only visibility changes; the adapter keeps its previous list,
        // hidden behind the no-records message.
        if (episodeList == null || episodeList.isEmpty()) {
            tvNoRecordFound.setVisibility(View.VISIBLE);
            rvSearchEpisodeList.setVisibility(View.GONE);
        } else {
            tvNoRecordFound.setVisibility(View.GONE);
            rvSearchEpisodeList.setVisibility(View.VISIBLE);
            episodeGridAdapter.setEpisodeList(episodeList);
        }
    }

    @Override
    public void getSearchEpisodeListFail(String message) {
        showToastMessage(message);
    }

    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }
}
