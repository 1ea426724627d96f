/*
 * Shows episodes in a RecyclerView as square thumbnails with a label and reports taps through the
 * IEpisode callback. The fragment hands over the list through setEpisodeList and sets the
 * listener. Each bind loads the thumbnail, switches the label on the free flag and wires the
 * click.
 */
package com.ui.home.episode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.data.models.episode.Episode;
import com.river.comics.us.R;

import iCode.utility.ScreenUtility;

import java.util.ArrayList;
import java.util.List;

import libraries.image.loader.ImageLoaderRequestBuilder;

public class EpisodeGridAdapter extends RecyclerView.Adapter<EpisodeGridAdapter.ViewHolder> {
    private Activity context = null;
    /**
     * Starts as an empty list so that getItemCount works before any data arrives.
     */
    private List<Episode> episodeList = null;

    /**
     * May stay null, in which case taps do nothing.
     */
    private IEpisode iEpisode = null;

    public EpisodeGridAdapter(Activity context) {
        this.context = context;
        this.episodeList = new ArrayList<>();
    }

    public void setIEpisode(IEpisode iEpisode) {
        this.iEpisode = iEpisode;
    }

    /**
     * The given list is held as-is and the whole grid is redrawn. Passing null would make
     * getItemCount fail on the next layout pass.
     */
    public void setEpisodeList(List<Episode> episodeList) {
        this.episodeList = episodeList;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_episode_grid, parent, false);
        return new EpisodeGridAdapter.ViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final EpisodeGridAdapter.ViewHolder holder, final int position) {

        final Episode episode = this.episodeList.get(position);

        // The image is decoded at half the screen width on both sides to fit a two-column grid: a
        // 1080-pixel-wide screen gives 540×540. The same placeholder is used while loading and on
        // error.
        new ImageLoaderRequestBuilder(context).load(episode.getThumbnailImage())
                .resize(ScreenUtility.getScreenWidth() / 2, ScreenUtility.getScreenWidth() / 2)
                .placeHolder(R.drawable.bg_square_placeholder)
                .errorHolder(R.drawable.bg_square_placeholder)
                .centerCrop()
                .into(holder.ivEpisode);

        // The label is visible only for free episodes. Both branches set visibility because
        // recycled holders keep the state from their last bind.
        if (episode.isFree()) {
            holder.tvEpisodeName.setVisibility(View.VISIBLE);
        } else {
            holder.tvEpisodeName.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind so a recycled holder reports the episode now
        // shown, not an earlier one.
        holder.ivEpisode.setOnClickListener(view -> {
            if (iEpisode != null) iEpisode.onEpisodeClicked(episode);
        });
    }


    @Override
    public int getItemCount() {
        return this.episodeList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivEpisode;
        private TextView tvEpisodeName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivEpisode = itemView.findViewById(R.id.ivEpisode);
            tvEpisodeName = itemView.findViewById(R.id.tvEpisodeName);
        }
    }


    public interface IEpisode {
        void onEpisodeClicked(Episode episode);
    }

}
