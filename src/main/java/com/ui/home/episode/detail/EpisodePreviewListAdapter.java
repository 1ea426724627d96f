/*
 * Shows a list of episode preview images as square cells about half the screen wide.
 * setPreviewImages replaces the data and redraws every row. A click on an image passes its
 * position and the whole list to the listener given through setIEpisodePreview, if one is set.
 */
package com.ui.home.episode.detail;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.data.models.episode.PreviewImage;
import com.river.comics.us.R;

import iCode.utility.ScreenUtility;

import java.util.ArrayList;
import java.util.List;

import libraries.image.loader.ImageLoaderRequestBuilder;

public class EpisodePreviewListAdapter extends RecyclerView.Adapter<EpisodePreviewListAdapter.ViewHolder> {
    private Activity context;
    private List<PreviewImage> previewImages = null;
    private IEpisodePreview iEpisodePreview = null;

    public EpisodePreviewListAdapter(Activity context) {
        this.context = context;
        // Starts with an empty list so getItemCount returns 0 before data arrives.
        this.previewImages = new ArrayList<>();
    }

    public void setPreviewImages(List<PreviewImage> previewImages) {
        // Keeps the caller's list object itself and redraws all rows, with no per-item change
        // tracking.
        this.previewImages = previewImages;
        notifyDataSetChanged();
    }

    public void setIEpisodePreview(IEpisodePreview iEpisodePreview) {
        this.iEpisodePreview = iEpisodePreview;
    }

    @NonNull
    @Override
    public EpisodePreviewListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_episode_preview, parent, false);
        return new ViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodePreviewListAdapter.ViewHolder holder, int position) {
        PreviewImage previewImage = previewImages.get(position);
        // A null entry clears the recycled holder's previous image and click listener.
        if (previewImage != null) {
            // Requests the image at half the screen width on both sides, center-cropped, with the
            // same placeholder for loading and for errors. For example, on a 1080px-wide screen it
            // asks for 540x540.
            new ImageLoaderRequestBuilder(context).load(previewImage.getImage()).resize(ScreenUtility.getScreenWidth() / 2, ScreenUtility.getScreenWidth() / 2).placeHolder(R.drawable.bg_square_placeholder).errorHolder(R.drawable.bg_square_placeholder).centerCrop().into(holder.ivEpisodePreview);
            // The lambda captures this bind's position; because the holder is rebound when reused,
            // the listener is set again each time.
            holder.ivEpisodePreview.setOnClickListener(v -> {
                if (iEpisodePreview != null) {
                    iEpisodePreview.onEpisodePreviewClicked(position, previewImages);
                }
            });
        } else {
            holder.ivEpisodePreview.setImageDrawable(null);
            holder.ivEpisodePreview.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return previewImages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivEpisodePreview;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            ivEpisodePreview = itemView.findViewById(R.id.ivEpisodePreview);
            // Each cell's side is half the screen width minus 8dp converted to pixels. For
            // example, 1080px at density 3 gives 540 - 24 = 516px square.
            ivEpisodePreview.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtility.getScreenWidth() / 2 - ScreenUtility.dpToPx(8, context), ScreenUtility.getScreenWidth() / 2 - ScreenUtility.dpToPx(8, context)));
        }
    }

    /**
     * Receives the clicked index and the adapter's full list, so a handler can open a viewer
     * starting at that image.
     */
    public interface IEpisodePreview {
        void onEpisodePreviewClicked(int position, List<PreviewImage> previewImages);
    }
}
