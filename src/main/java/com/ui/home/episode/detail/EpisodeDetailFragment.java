/*
 * Shows one episode's detail screen (banner, thumbnail, name, description, date, rating, favorite
 * state, related episodes and preview images) and sends taps to the video player, comic reader,
 * payment, login, rating and share flows. The fragment is the passive view of a presenter pair:
 * onCreate builds the presenter, onResume registers the view and asks it to load the episode whose
 * id came through newInstance, and the presenter answers through the View callbacks such as
 * showEpisodeDetail. The host must be a HomeActivity, cached by setupToolbar. The code needs
 * setupToolbar before setUpUI, and setUpUI before attachEventListeners, because each uses what the
 * previous one set.
 */
package com.ui.home.episode.detail;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.data.DataRepository;
import com.data.Injection;
import com.data.models.episode.Episode;
import com.data.models.episode.PreviewImage;
import com.data.remote.RestSubscriber;
import com.river.comics.us.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ui.core.fragment.BaseFragment;
import com.ui.home.HomeActivity;
import com.ui.home.episode.EpisodeListAdapter;
import com.ui.user.login.LoginActivity;
import com.ui.user.payment.PaymentActivity;
import com.view.RatingDialogFragment;
import com.view.VideoStatusDialogFragment;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import iCode.utility.DateFormatHelper;
import iCode.utility.PrefHelper;
import iCode.utility.ScreenUtility;
import iCode.utility.ToolbarUtils;
import iCode.view.SeeMoreTextView;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.List;
import java.util.Objects;

import libraries.image.loader.ImageLoaderRequestBuilder;
import libraries.image.loader.trasformations.GlideBlurTransformation;
import libraries.retrofit.RestError;
import libraries.retrofit.utility.NetworkUtil;

public class EpisodeDetailFragment extends BaseFragment implements EpisodeDetailFragmentContract.View {

	private static final String FRAGMENT_NAME = "EpisodeDetailFragment";
	/**
	 * Bundle key for the episode id; newInstance writes it, and both onResume and the
	 * pull-to-refresh listener read it back.
	 */
	private static final String KEY_EPISODE_ID = "KEY_EPISODE_ID";
	/**
	 * Looked up by hand in onCreateView rather than bound with the other views.
	 */
	SwipeRefreshLayout pullToRefresh;
	private static final String TAG = "TAG==";
	@BindView(R.id.ivEpisodeBanner) ImageView ivEpisodeBanner;
	@BindView(R.id.ivEpisode) ImageView ivEpisode;
	@BindView(R.id.tvName) TextView tvName;
	@BindView(R.id.tvDescription) SeeMoreTextView tvDescription;
	@BindView(R.id.tvDate) TextView tvDate;
	@BindView(R.id.llRating) LinearLayout llRating;
	@BindView(R.id.llRoot) LinearLayout llRoot;
	@BindView(R.id.rvRelatedEpisodeList) RecyclerView rvRelatedEpisodeList;
	@BindView(R.id.rvPreviewList) RecyclerView rvPreviewList;
	@BindView(R.id.motionPlayer) ImageView motionPlayer;
	@BindView(R.id.comicPlayer) ImageView comicPlayer;
	@BindView(R.id.rbRating) RatingBar rbRating;
	@BindView(R.id.rlBanner) RelativeLayout rlBanner;
	@BindView(R.id.ivFavorite) ImageView ivFavorite;
	@BindView(R.id.ivShare) ImageView ivShare;
	@BindView(R.id.llRelated) LinearLayout llRelated;
	@BindView(R.id.llPreview) LinearLayout llPreview;
	ImageView ivToolbarLogo;
	private EpisodePreviewListAdapter previewAdapter = null;
	private EpisodeListAdapter relatedAdapter = null;
	private EpisodeDetailFragmentContract.Presenter presenter;
	private HomeActivity homeActivity;
	/**
	 * Set by showEpisodeDetail from the episode's motion flag; when true, the motion player click
	 * handler returns at once. The comic flag below works the same way.
	 */
	public boolean isMotionPlayerDisabled = false;
	public boolean isComicPlayerDisabled = false;
	/**
	 * Opens the all-files access settings screen when sharing was refused; its result is handled
	 * in the callback registered in onCreate.
	 */
	ActivityResultLauncher<Intent> activityResultLauncher;

	/**
	 * The id goes into the arguments so that it survives fragment recreation; the fragment never
	 * holds it in a field.
	 */
	public static EpisodeDetailFragment newInstance(int episodeId) {
		EpisodeDetailFragment fragment = new EpisodeDetailFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_EPISODE_ID, episodeId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DataRepository dataRepository = Injection.provideDataRepository();
		presenter = new EpisodeDetailFragmentPresenter(this, dataRepository);
		// Keeps this instance, and with it the presenter and its loaded state, across
		// configuration changes.
		setRetainInstance(true);
		// Refreshes the plan that both player click handlers later test through getCurrentPlan.
		presenter.updateCurrentPlan();
		// registerForActivityResult must be called before the fragment is created, which is why it
		// is here and not in the click handler that launches it.
		activityResultLauncher = registerForActivityResult(new ActivityResultContracts.
						StartActivityForResult(),
				result -> {
					// Sharing is retried only when the settings screen returns RESULT_OK, the
					// device runs API 30 or later, and the app now holds all-files access; in
					// every other case nothing happens.
					if (result.getResultCode() == Activity.RESULT_OK) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							if (Environment.isExternalStorageManager()) {
								Toast.makeText(requireContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
								presenter.getEpisodeShareInformation();
							}
						}
					}
				});
	}

	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_episode_detail, container, false);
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
				// Reloads the same episode id. The spinner is stopped straight away rather than
				// when the response arrives.
				presenter.getEpisodeDetail(getArguments().getInt(KEY_EPISODE_ID));
				pullToRefresh.setRefreshing(false);
			}
		});
	}

	@Override
	public void setupToolbar() {
		// Throws ClassCastException if the host is not a HomeActivity. Every later use of
		// homeActivity depends on this assignment.
		homeActivity = (HomeActivity) getLifecycleActivity();
		homeActivity.lockDrawer(true);
		Toolbar toolbar = getToolbar();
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
		// Stops the two horizontal lists from taking part in nested scrolling.
		ViewCompat.setNestedScrollingEnabled(rvPreviewList, false);
		ViewCompat.setNestedScrollingEnabled(rvRelatedEpisodeList, false);
		// banner image
		rlBanner.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtility.getScreenWidth(), ScreenUtility.getScreenWidth() / 2));

		// episode thumbnail image
		RelativeLayout.LayoutParams headerRelEpisodeLayoutParams = new RelativeLayout.LayoutParams(ScreenUtility.getScreenWidth() / 4, ScreenUtility.getScreenWidth() / 4);
		// For a screen 1080 px wide, the banner above is 1080×540 and this thumbnail is 270×270,
		// centred on the banner's bottom edge and raised 16 dp.
		headerRelEpisodeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		headerRelEpisodeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		headerRelEpisodeLayoutParams.bottomMargin = ScreenUtility.dpToPx(16, homeActivity);
		ivEpisode.setLayoutParams(headerRelEpisodeLayoutParams);

		previewAdapter = new EpisodePreviewListAdapter(homeActivity);
		// A transparent 4 dp divider works as a plain gap between preview items.
		rvPreviewList.addItemDecoration(new VerticalDividerItemDecoration.Builder(homeActivity)
				.color(Color.TRANSPARENT)
				.size(ScreenUtility.dpToPx(4, homeActivity))
				.build());
		LinearLayoutManager layoutManager = new LinearLayoutManager(homeActivity, RecyclerView.HORIZONTAL, false);
		rvPreviewList.setLayoutManager(layoutManager);
		rvPreviewList.setAdapter(previewAdapter);

		// Related episodes reuse the general episode list adapter, laid out horizontally like the
		// previews.
		relatedAdapter = new EpisodeListAdapter(getLifecycleActivity());
		rvRelatedEpisodeList.addItemDecoration(new VerticalDividerItemDecoration.Builder(homeActivity)
				.color(Color.TRANSPARENT)
				.size(ScreenUtility.dpToPx(4, homeActivity))
				.build());
		rvRelatedEpisodeList.setLayoutManager(new LinearLayoutManager(homeActivity, RecyclerView.HORIZONTAL, false));
		rvRelatedEpisodeList.setAdapter(relatedAdapter);
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
	}

	@Override
	public void attachEventListeners() {
		// A preview tap opens the preview list screen at the tapped index with the full image
		// list.
		previewAdapter.setIEpisodePreview(new EpisodePreviewListAdapter.IEpisodePreview() {
			@Override
			public void onEpisodePreviewClicked(int index, List<PreviewImage> previewImages) {
				homeActivity.showEpisodePreviewListFragment(index, previewImages);
			}
		});
		relatedAdapter.setIEpisode(new EpisodeListAdapter.IEpisode() {
			@Override
			public void onEpisodeClicked(Episode episode) {
				// A tap on the related entry for the episode already shown does nothing, so no
				// duplicate detail screen is pushed.
				if (episode.getId() != presenter.getEpisodeId()) {
					homeActivity.showEpisodeDetailFragment(episode.getId());
				}
			}
		});
		ivFavorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Favoriting needs a logged-in user. The presenter reports the result through
				// setFavoriteSuccessfully or setFavoriteFail.
				if (presenter.isLogin()) {
					presenter.setFavorite();
				} else {
					showLoginDialog();
				}
			}
		});
		motionPlayer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isMotionPlayerDisabled) {
					return;
				}
				// Paid content with no current plan sends the user to payment when online, or
				// shows a connection toast when offline. Free content, or any plan, goes on to
				// playback.
				if (!presenter.isFree() && presenter.getCurrentPlan() == null) {
					if (NetworkUtil.isInternetAvailable()) {
						Intent intent = new Intent(homeActivity, PaymentActivity.class);
						startActivity(intent);
					} else {
						showToastMessage(getString(R.string.check_your_connection_and_try_again));
					}
				} else {
					String engKey = presenter.getVideoEngKey();
					String hinKey = presenter.getVideoHinKey();
					if (engKey != null && !engKey.trim().isEmpty()) {
						// The last playback position is stored in PrefHelper under the English
						// video key. A value of 0 means there is nothing to resume, so playback
						// starts at 0 without asking.
						final int lastTime = PrefHelper.getInstance().getInt(engKey, 0);
						if (lastTime != 0) {
							VideoStatusDialogFragment fragment = VideoStatusDialogFragment.newInstance(presenter.getTitle());
							FragmentTransaction ft = getChildFragmentManager().beginTransaction();
							// commitAllowingStateLoss avoids an IllegalStateException if the state
							// has already been saved, at the cost of possibly dropping the dialog.
							// This dialog is added under the tag "RatingDialogFragment".
							ft.add(fragment, "RatingDialogFragment");
							ft.commitAllowingStateLoss();
							fragment.setIClick(new VideoStatusDialogFragment.IClick() {
								@Override
								public void onStartOverClicked() {
									homeActivity.showEpisodeVideoActivity(0, engKey, hinKey, presenter.getFrameList());
								}

								@Override
								public void onResumeClicked() {
									homeActivity.showEpisodeVideoActivity(lastTime, engKey, hinKey, presenter.getFrameList());
								}
							});
						} else {
							homeActivity.showEpisodeVideoActivity(0, engKey, hinKey, presenter.getFrameList());
						}
					} else {
						showToastMessage(getString(R.string.video_is_not_available));
					}
				}
			}
		});
		comicPlayer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isComicPlayerDisabled) {
					return;
				}
				if (!presenter.isFree() && presenter.getCurrentPlan() == null) {
					if (NetworkUtil.isInternetAvailable()) {
						Intent intent = new Intent(homeActivity, PaymentActivity.class);
						startActivity(intent);
					} else {
						isComicPlayerDisabled = false;
						showToastMessage(getString(R.string.check_your_connection_and_try_again));
					}
				} else {
					// The comic opens only with a non-blank PDF URL; a null or whitespace-only URL
					// shows a toast instead.
					String url = presenter.getPdfUrl();
					if (url != null && !url.trim().isEmpty()) {
						homeActivity.showComicBookPdfFragment(url);
					} else {
						isComicPlayerDisabled = false;
						showToastMessage(getString(R.string.pdf_is_not_available));
					}
				}
			}
		});
		llRating.setOnClickListener(view -> {
			if (presenter.isLogin()) {
				// The dialog opens with the presenter's current rating. A changed value goes to
				// presenter.setRating, which answers through showRating or setRatingFail.
				RatingDialogFragment fragment = RatingDialogFragment.newInstance(presenter.getRating());
				FragmentTransaction ft = getChildFragmentManager().beginTransaction();
				ft.add(fragment, "RatingDialogFragment");
				ft.commitAllowingStateLoss();
				fragment.setIRate(new RatingDialogFragment.IRate() {
					@Override
					public void onRatingChanged(final float rating) {
						presenter.setRating(rating);
					}
				});
			} else {
				showLoginDialog();
			}
		});
		ivShare.setOnClickListener(view -> {
			RxPermissions rxPermissions = new RxPermissions(this);
			rxPermissions.setLogging(true);
			// This first request's result is discarded, and the RestSubscriber request below is
			// the one that acts on the grant. Sharing proceeds when permission comes back granted;
			// from API 30, where it is not granted, the all-files access screen is opened instead.
			rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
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

			rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new RestSubscriber<Boolean>() {
				@Override
				public void onRestError(RestError restError) {
					// Errors from the permission request are only logged; the user sees nothing.
					Log.d(TAG, "onRestError: " + restError.getMessage());
				}

				@Override
				public void onResponse(Boolean isGrant) {
					if (isGrant) {
						presenter.getEpisodeShareInformation();
					} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						// The settings intent targets this app's own package, so the screen opens
						// on its all-files access switch.
						activityResultLauncher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + requireContext().getPackageName())));
					}
				}
			});
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registers this view each time it resumes; onPause undoes this through onViewInactive.
		presenter.onViewActive(this);
		// homeActivity is null until setupToolbar has run, so ads are shown only after that.
		if (homeActivity != null){
			HomeActivity.AdsVisibility(true);
		}
		// The episode is reloaded on every resume, so favorite, rating and player state are
		// refreshed after returning from login, payment or playback.
		presenter.getEpisodeDetail(getArguments().getInt(KEY_EPISODE_ID));
	}

	@Override
	public void onPause() {
		presenter.onViewInactive();
		super.onPause();
	}

	@Override
	public String getName() {
		return FRAGMENT_NAME;
	}

	@Override
	public void showEpisodeDetail(Episode episode) {
		// A null episode hides the content with INVISIBLE, which keeps its layout space.
		if (episode != null) {
			llRoot.setVisibility(View.VISIBLE);
			// The banner is loaded at the same half-screen size given to rlBanner and blurred with
			// radius 25; the thumbnail below uses the quarter-width size set in setUpUI.
			new ImageLoaderRequestBuilder(homeActivity).load(episode.getFeaturedImage())
					.resize(ScreenUtility.getScreenWidth(), ScreenUtility.getScreenWidth() / 2)
					.placeHolder(R.drawable.bg_rectangle_placeholder_)
					.errorHolder(R.drawable.bg_rectangle_placeholder_)
					.centerCrop()
					.addTransformation(new GlideBlurTransformation(25))
					.into(ivEpisodeBanner);
			new ImageLoaderRequestBuilder(homeActivity).load(episode.getThumbnailImage())
					.resize(ScreenUtility.getScreenWidth() / 4, ScreenUtility.getScreenWidth() / 4)
					.placeHolder(R.drawable.bg_square_placeholder)
					.errorHolder(R.drawable.bg_square_placeholder)
					.centerCrop()
					.into(ivEpisode);
			if (episode.getDescription() != null) {
				tvDescription.setContent(episode.getDescription());
			}
			if (episode.getName() != null) {
				tvName.setText(episode.getName());
			}
			// Only the exact string "1" enables a player. Objects.equals makes null or any other
			// value count as disabled, which shows the greyed icon and sets the flag that the
			// click handler checks.
			if (Objects.equals(episode.getIsMotion(), "1")) {
				motionPlayer.setImageResource(R.drawable.video);
				isMotionPlayerDisabled = false;
			} else {
				motionPlayer.setImageResource(R.drawable.video_disabled);
				isMotionPlayerDisabled = true;
			}
			if (Objects.equals(episode.getIsComic(), "1")) {
				comicPlayer.setImageResource(R.drawable.book);
				isComicPlayerDisabled = false;
			} else {
				comicPlayer.setImageResource(R.drawable.book_disabled);
				isComicPlayerDisabled = true;
			}
			if (episode.isFavorite()) {
				ivFavorite.setImageResource(R.drawable.ic_rounded_remove_like);
			} else {
				ivFavorite.setImageResource(R.drawable.ic_rounded_like);
			}
			rbRating.setRating(episode.getAvgRating());
			if (episode.getCreatedOn() != null) {
				// Formats the creation date as a short month name, a two-digit day and a
				// four-digit year.
				tvDate.setText(DateFormatHelper.getStringFromCalendar("MMM dd yyyy", episode.getCreatedOn()));
			}
			// Each section is hidden with GONE when its list is null or empty, so no empty row is
			// left on screen.
			if (episode.getRelatedList() != null && !episode.getRelatedList().isEmpty()) {
				llRelated.setVisibility(View.VISIBLE);
				relatedAdapter.setEpisodeList(episode.getRelatedList());
			} else {
				llRelated.setVisibility(View.GONE);
			}
			if (episode.getPreviewImages() != null && !episode.getPreviewImages().isEmpty()) {
				llPreview.setVisibility(View.VISIBLE);
				previewAdapter.setPreviewImages(episode.getPreviewImages());
			} else {
				llPreview.setVisibility(View.GONE);
			}
		} else {
			llRoot.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void getEpisodeDetailFail(String message) {
		showToastMessage(message);
	}

	@Override
	public void setFavoriteSuccessfully(boolean isFavorite) {
		// The "remove like" icon means the episode is already a favorite; showEpisodeDetail uses
		// the same mapping.
		if (isFavorite) {
			ivFavorite.setImageResource(R.drawable.ic_rounded_remove_like);
		} else {
			ivFavorite.setImageResource(R.drawable.ic_rounded_like);
		}
	}

	@Override
	public void setFavoriteFail(String message) {
		showToastMessage(message);
	}

	@Override
	public void showRating(float rating) {
		rbRating.setRating(rating);
	}

	@Override
	public void setRatingFail(String message) {
		showToastMessage(message);
	}

	@Override
	public void shareEpisodeInformation(String typeName, String seriesName, String episodeName, String description, File imageFile) {
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		// Builds the text with the type, series and episode names on separate lines, a blank line,
		// the description, another blank line, then the download prompt and link.
		String share = typeName + "\n" + seriesName + "\n" + episodeName + "\n" + "\n" + description + " " + "\n" + "\n" + getString(R.string.download_the_app_now) + " " + "https://www.storyapp.example/download/";
		shareIntent.putExtra(Intent.EXTRA_TEXT, share);
		if (imageFile != null) {
			shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(homeActivity, homeActivity.getPackageName() + ".fileprovider", imageFile));
			shareIntent.setType("image/*");
		}else {
			shareIntent.setType("text/plain");
		}
		// The chooser is titled with the app name.
		startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name)));

	}

	private void showLoginDialog() {
		// The positive button opens LoginActivity. The cancel button's empty listener leaves only
		// the dialog's default dismissal.
		AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.DatePickerTheme);
		builder.setMessage(R.string.please_login)
				.setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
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

}
