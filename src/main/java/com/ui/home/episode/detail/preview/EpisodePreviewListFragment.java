/*
 * Shows a list of preview images as swipeable full pages with a page indicator, opening on a
 * chosen page. newInstance packs the page index and the image list into the argument bundle.
 * setUpUI reads them back and attaches a pager adapter that builds one EpisodePreviewFragment per
 * image. It then moves the indicator and the pager to the start page. setupToolbar adds a back
 * arrow and makes the toolbar logo return home.
 */
package com.ui.home.episode.detail.preview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.data.models.episode.PreviewImage;
import com.rd.PageIndicatorView;
import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;
import com.ui.home.HomeActivity;

import java.io.Serializable;
import java.util.List;

public class EpisodePreviewListFragment extends BaseFragment {

    private static final String FRAGMENT_NAME = "EpisodePreviewListFragment";
    private static final String KEY_PREVIEW_IMAGES = "KEY_PREVIEW_IMAGES";
    private static final String KEY_POSITION = "KEY_POSITION";

    @BindView(R.id.vpEpisodePreviewList)
    ViewPager vpEpisodePreviewList;
    @BindView(R.id.pivEpisodePreviewList)
    PageIndicatorView pivEpisodePreviewList;
    /**
     * Not bound from the layout; setupToolbar looks it up inside the toolbar.
     */
    ImageView ivToolbarLogo;

    private HomeActivity homeActivity;
    private List<PreviewImage> previewImages = null;

    // The page shown first when the list opens.
    private int position = 0;

    /**
     * The list must be Serializable, such as an ArrayList, or the cast fails, and position should
     * be a valid index into it.
     */
    public static EpisodePreviewListFragment newInstance(int position, List<PreviewImage> previewImages) {
        EpisodePreviewListFragment episodePreviewListFragment = new EpisodePreviewListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        args.putSerializable(KEY_PREVIEW_IMAGES, (Serializable) previewImages);
        episodePreviewListFragment.setArguments(args);
        return episodePreviewListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance and its fields across configuration changes instead of
        // recreating them.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_episode_preview_list, container, false);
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
        // Back and logo clicks both go through the host activity captured above, so setupToolbar
        // must run while the fragment is attached.
        toolbar.setNavigationOnClickListener(v -> homeActivity.onBackPressed());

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
        // Arguments exist only when the fragment was made by newInstance; built any other way,
        // getArguments is null and this line fails.
        position = getArguments().getInt(KEY_POSITION);
        previewImages = (List<PreviewImage>) getArguments().getSerializable(KEY_PREVIEW_IMAGES);
        ImagePagerAdapter adapter = new ImagePagerAdapter(getChildFragmentManager());
        vpEpisodePreviewList.setAdapter(adapter);
        // With a null list the adapter reports zero pages, and the indicator and start page are
        // left alone. For example, five images with position 2 give an indicator of five with the
        // third selected, and the pager opens on the third image.
        if (previewImages != null) {
            pivEpisodePreviewList.setCount(previewImages.size());
            pivEpisodePreviewList.setSelection(position);
            vpEpisodePreviewList.setCurrentItem(position);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }

    /**
     * The state adapter may drop page fragments and rebuild them later, so getItem builds a new
     * one on every call.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Only each entry's image is passed to the page fragment.
            return EpisodePreviewFragment.newInstance(previewImages.get(position).getImage());
        }

        @Override
        public int getCount() {
            return (previewImages != null) ? previewImages.size() : 0;
        }
    }
}
