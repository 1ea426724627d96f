/*
 * Binds episodes to list rows with a square thumbnail and a label, and reports taps through the
 * IEpisode callback. Each row's root is sized in the ViewHolder to half the screen width less a
 * margin. onBindViewHolder loads the image, sets the label from the free flag and wires the click.
 * The "showTitle" preference is read on every bind.
 */
package com.ui.home.episode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.data.models.episode.Episode;
import com.river.comics.us.R;

import iCode.utility.PrefHelper;
import iCode.utility.ScreenUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import libraries.image.loader.ImageLoaderRequestBuilder;

public class EpisodeListAdapter extends RecyclerView.Adapter<EpisodeListAdapter.ViewHolder> {
    private Activity context = null;
    /**
     * Empty until setEpisodeList is called, so the first layout pass shows no rows.
     */
    private List<Episode> episodeList = null;

    private IEpisode iEpisode = null;

    public EpisodeListAdapter(Activity context) {
        this.context = context;
        this.episodeList = new ArrayList<>();
    }

    public void setIEpisode(IEpisode iEpisode) {
        this.iEpisode = iEpisode;
    }

    public void setEpisodeList(List<Episode> episodeList) {
        this.episodeList = episodeList;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_episode_list, parent, false);
        // The Activity is passed to the holder so it can convert the dp margin to pixels.
        return new EpisodeListAdapter.ViewHolder(view, context);
    }

    @SuppressLint({"ClickableViewAccessibility", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(final EpisodeListAdapter.ViewHolder holder, final int position) {

        final Episode episode = this.episodeList.get(position);

        // Requests a half-screen-width square image, matching the width of the row root set in the
        // holder.
        new ImageLoaderRequestBuilder(context).load(episode.getThumbnailImage())
                .resize(ScreenUtility.getScreenWidth() / 2, ScreenUtility.getScreenWidth() / 2)
                .placeHolder(R.drawable.bg_square_placeholder)
                .errorHolder(R.drawable.bg_square_placeholder)
                .centerCrop()
                .into(holder.ivEpisode);

        // A missing preference is treated like "no". The value is logged on every bind, and both
        // branches apply the same rule: label shown only for free episodes.
        String checkSwitch = PrefHelper.getInstance().getString("showTitle", null);
        Log.i("checkSwitchVal", "checkSwitchVal->" + checkSwitch);
        if (Objects.equals(checkSwitch, "no") || checkSwitch == null) {
            if (episode.isFree()) {
                holder.tvEpisodeName.setVisibility(View.VISIBLE);
            } else {
                holder.tvEpisodeName.setVisibility(View.GONE);
            }
        } else {
            if (episode.isFree()) {
                holder.tvEpisodeName.setVisibility(View.VISIBLE);
            } else {
                holder.tvEpisodeName.setVisibility(View.GONE);
            }
        }

        // Re-set per bind so a recycled row reports its current episode.
        holder.ivEpisode.setOnClickListener(view -> {
            if (iEpisode != null) iEpisode.onEpisodeClicked(episode);
        });
    }


    @Override
    public int getItemCount() {
        return this.episodeList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlRoot;
        private ImageView ivEpisode;
        private TextView tvEpisodeName;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            // The layout id is rvRoot while the field is rlRoot, so the layout must define rvRoot
            // as a RelativeLayout.
            rlRoot = itemView.findViewById(R.id.rvRoot);
            ivEpisode = itemView.findViewById(R.id.ivEpisode);
            tvEpisodeName = itemView.findViewById(R.id.tvEpisodeName);

            // Width and height are both half the screen width minus 8dp: on a 1080-pixel screen
            // that is 540 pixels less the pixel value of 8dp. The parent RelativeLayout params
            // replace any size set in the XML.
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(ScreenUtility.getScreenWidth() / 2 - ScreenUtility.dpToPx(8, context), ScreenUtility.getScreenWidth() / 2 - ScreenUtility.dpToPx(8, context));

            rlRoot.setLayoutParams(layoutParams);
        }
    }


    public interface IEpisode {
        void onEpisodeClicked(Episode episode);
    }
}
