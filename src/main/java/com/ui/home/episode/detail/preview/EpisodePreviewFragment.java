/*
 * Shows one preview image inside a pager page. It loads the image from the URL passed at creation
 * and shows a square placeholder while loading and after a failure.
 */
package com.ui.home.episode.detail.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;

import libraries.image.loader.ImageLoaderRequestBuilder;

/**
 * One page of the preview pager: a single preview image, whole.
 */
public class EpisodePreviewFragment extends BaseFragment {

    private static final String FRAGMENT_NAME = "EpisodePreviewFragment";
    private static final String KEY_IMAGE_URL = "KEY_IMAGE_URL";

    @BindView(R.id.ivEpisodePreview)
    ImageView ivEpisodePreview;

    /**
     * The URL travels in the arguments bundle, so it survives when the system recreates the
     * fragment.
     */
    public static EpisodePreviewFragment newInstance(String imageUrl) {
        EpisodePreviewFragment fragment = new EpisodePreviewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_IMAGE_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_episode_preview, container, false);
        // Binding here makes ivEpisodePreview ready before onViewCreated runs setUpUI.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setupToolbar() {
        // The toolbar belongs to the EpisodePreviewListFragment that holds the pager.
    }

    @Override
    public void setUpUI() {
        // newInstance always sets the arguments. The load is tied to the host activity, and one
        // placeholder covers both the wait and a failed load.
        new ImageLoaderRequestBuilder(getLifecycleActivity()).load(getArguments().getString(KEY_IMAGE_URL))
                .placeHolder(R.drawable.bg_square_placeholder)
                .errorHolder(R.drawable.bg_square_placeholder)
                .into(ivEpisodePreview);
    }

    @Override
    public void attachEventListeners() {
    }

    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }
}
