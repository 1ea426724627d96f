/*
 * Fragment that shows a PDF fetched from a URL given in its arguments. setUpUI first looks in the
 * host activity's cache directory for a non-empty file named after the URL and opens it, otherwise
 * it downloads the file there with PRDownloader, showing percentage progress, and opens it once
 * complete. The PDF opens in a horizontally paged PDFView with a "page/total" counter. downloadPDF
 * reads homeActivity, which only setupToolbar assigns, so setupToolbar must run before setUpUI.
 */
package com.ui.home.episode.detail.pdfViewer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;
import com.ui.home.HomeActivity;

import iCode.utility.FileUtil;
import iCode.utility.ToolbarUtils;

import java.io.File;

public class ComicBookPdfFragment extends BaseFragment implements OnPageErrorListener {

    private static final String FRAGMENT_NAME = "ComicBookPdfFragment";

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    @BindView(R.id.tvLoading)
    TextView tvLoading;

    @BindView(R.id.tvPageNumber)
    TextView tvPageNumber;

    @BindView(R.id.pdfView)
    PDFView pdfView;
    /**
     * Argument key for the PDF URL.
     */
    private static final String KEY_COMIC_BOOK_URL = "KEY_COMIC_BOOK_URL";
    private HomeActivity homeActivity;

    public ComicBookPdfFragment() {
        // Required empty public constructor
    }

    /**
     * The URL travels in the argument Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static ComicBookPdfFragment newInstance(String comicBookUrl) {
        ComicBookPdfFragment fragment = new ComicBookPdfFragment();
        Bundle args = new Bundle();
        args.putString(KEY_COMIC_BOOK_URL, comicBookUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives configuration changes, and onDestroy is not called then, so
        // an ongoing download is not cancelled on rotation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comic_book_pdf, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
    }

    @Override
    public void setUpUI() {
        downloadPDF();
    }

    ImageView ivToolbarLogo;

    @Override
    public void setupToolbar() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        homeActivity = (HomeActivity) getLifecycleActivity();
        homeActivity.lockDrawer(true);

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

    private void downloadPDF() {
        // Without a URL argument nothing is loaded and the loading views stay as they are.
        if (getArguments() != null && getArguments().containsKey(KEY_COMIC_BOOK_URL)) {
            String url = getArguments().getString(KEY_COMIC_BOOK_URL);
            // The cache file name comes from the URL alone, so two URLs with the same extracted
            // name share one cached file.
            File resourceFile = new File(homeActivity.getCacheDir(), FileUtil.extractFileNameFromURL(url));
            // A zero-length file counts as absent and is downloaded again.
            if (resourceFile.exists() && resourceFile.length() > 0) {
                showPDFFile(resourceFile);
            } else {
                // The downloader is configured and initialized on each call, just before the
                // download is started.
                PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                        .setDatabaseEnabled(true)
                        .build();
                PRDownloader.initialize(getLifecycleActivity(), config);
                PRDownloader.download(url, homeActivity.getCacheDir().getAbsolutePath(), FileUtil.extractFileNameFromURL(url))
                        .build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {
                            }
                        })
                        .setOnPauseListener(new OnPauseListener() {
                            @Override
                            public void onPause() {
                            }
                        })
                        .setOnCancelListener(new OnCancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        })
                        .setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {
                                // Progress and error callbacks can arrive after the fragment is
                                // detached; isAdded prevents getString and view access then.
                                if (isAdded()) {
                                    // The percentage is appended to the loading text, e.g. 512,000
                                    // of 2,048,000 bytes gives "25 %".
                                    tvLoading.setText(getString(R.string.loading) + getPercentageOfDownload(progress.currentBytes, progress.totalBytes) + " %");
                                }
                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                // showPDFFile checks isAdded itself, so a download that finishes
                                // after detach does not touch the views.
                                if (resourceFile.exists()) {
                                    showPDFFile(resourceFile);
                                }
                            }

                            @Override
                            public void onError(com.downloader.Error error) {
                                if (isAdded()) {
                                    pbLoading.setVisibility(View.GONE);
                                    tvLoading.setVisibility(View.GONE);
                                    // Errors that are neither server nor connection errors only
                                    // hide the loading views, with no message.
                                    if (error.isServerError()){
                                        showToastMessage(getString(R.string.pdf_not_able_to_download));
                                    } else if (error.isConnectionError()) {
                                        showToastMessage(getString(R.string.check_your_connection_and_try_again));
                                    }
                                }
                            }
                        });
            }
        }

    }

    /**
     * Hides the loading views and renders the file from page 0, one page per horizontal fling,
     * scaled to fit the width, with page errors going to onPageError and page changes to
     * onPageChangeListener.
     */
    private void showPDFFile(File resourceFile) {
        if (isAdded()) {
            pbLoading.setVisibility(View.GONE);
            tvLoading.setVisibility(View.GONE);

            pdfView.fromFile(resourceFile)
                    .defaultPage(0)
                    .enableSwipe(true)
                    .swipeHorizontal(true)
                    .enableAnnotationRendering(true)
                    .onPageError(this)
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .pageFling(true)
                    .onPageChange(onPageChangeListener)
                    .load();
        }
    }

    /**
     * PDFView pages are zero-based, so page 0 of 12 shows "1/12"; the counter is made visible on
     * the first change if it was GONE.
     */
    private OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageChanged(int page, int pageCount) {
            if (tvPageNumber.getVisibility()==View.GONE){
                tvPageNumber.setVisibility(View.VISIBLE);
            }
            tvPageNumber.setText((page+1)+"/"+pageCount);
        }
    };

    @Override
    public void onPageError(int page, Throwable t) {
        // Each page that fails to render shows a toast with the error's message.
        showToastMessage("View pdf issue : "+t.getLocalizedMessage());
    }

    /**
     * The product is computed as long before dividing, and integer division truncates: 1,023 of
     * 4,096 bytes gives 102,300 / 4,096 = 24.
     */
    private int getPercentageOfDownload(long current, long total) {
        return (int) ((current * 100) / total);
    }

    @Override
    public void attachEventListeners() {
    }

    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelAll stops every PRDownloader download in the process, not only the one started
        // here.
        PRDownloader.cancelAll();
    }
}
