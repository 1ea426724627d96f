/*
 * Shows favorited episodes as square thumbnail cells and passes taps on to an IEpisode listener.
 * The hosting fragment supplies the list through setEpisodeList and registers the listener through
 * setIEpisode. Each bind loads the thumbnail and wires two click targets: the image opens the
 * episode, and the delete area removes it from favorites. The adapter keeps the caller's list
 * reference, so changes that others make to that list appear on the next redraw.
 */
package com.ui.home.favorite.episode;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.data.models.episode.Episode;
import com.river.comics.us.R;

import iCode.utility.ScreenUtility;

import java.util.ArrayList;
import java.util.List;

import libraries.image.loader.ImageLoaderRequestBuilder;

public class FavoriteEpisodeAdapter extends RecyclerView.Adapter<FavoriteEpisodeAdapter.ViewHolder> {

    private Activity context;
    /**
     * Starts empty, so getItemCount returns 0 before any data arrives. setEpisodeList replaces it
     * with the caller's list rather than a copy.
     */
    private List<Episode> episodeList;
    private IEpisode iEpisode = null;

    public FavoriteEpisodeAdapter(Activity context){
        this.context = context;
        episodeList = new ArrayList<>();
    }

    public void setIEpisode(IEpisode iEpisode){
        this.iEpisode = iEpisode;
    }

    /**
     * Redraws every row through notifyDataSetChanged. The list must be non-null, since
     * getItemCount calls size on it.
     */
    public void setEpisodeList(List<Episode> episodeList){
        this.episodeList = episodeList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FavoriteEpisodeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_favorite_episode, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteEpisodeAdapter.ViewHolder holder, int position) {
        Episode episode = episodeList.get(position);

        // The target size is half the screen width in both directions. For example, a 1080 px wide
        // screen gives a 540×540 center-cropped image, which fits the two-column grid.
        new ImageLoaderRequestBuilder(context)
                .load(episode.getThumbnailImage())
                .placeHolder(R.drawable.bg_square_placeholder)
                .errorHolder(R.drawable.bg_square_placeholder)
                .resize(ScreenUtility.getScreenWidth()/2, ScreenUtility.getScreenWidth()/2)
                .centerCrop()
                .into(holder.ivEpisode);

        // Listeners are set again on every bind, so a recycled holder reports the episode now at
        // its position. While no listener is set, taps are ignored.
        holder.ivEpisode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FavoriteEpisodeAdapter.this.iEpisode != null){
                    FavoriteEpisodeAdapter.this.iEpisode.onEpisodeClicked(episode);
                }
            }
        });

        holder.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FavoriteEpisodeAdapter.this.iEpisode != null){
                    FavoriteEpisodeAdapter.this.iEpisode.onUnFavoriteClicked(episode);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return episodeList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView ivEpisode;
        private RelativeLayout rlDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivEpisode = itemView.findViewById(R.id.ivEpisode);
            this.rlDelete = itemView.findViewById(R.id.rlDelete);
        }
    }

    public interface IEpisode{
        void onEpisodeClicked(Episode episode);
        void onUnFavoriteClicked(Episode episode);
    }

}
