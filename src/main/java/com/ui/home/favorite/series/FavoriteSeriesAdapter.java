/*
 * Shows favourite series as rows of a RecyclerView, each with a banner image, a name and a delete
 * icon. The fragment hands in the list through setSeriesList and a callback through setISeries.
 * onBindViewHolder reads the Series at the row's position, sends image taps to onSeriesClicked and
 * sends delete taps to onUnFavoriteClicked. The list reference is stored, not copied, so changes
 * made to it elsewhere appear after the next notifyDataSetChanged.
 */
package com.ui.home.favorite.series;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.data.models.series.Series;
import com.river.comics.us.R;

import iCode.utility.ScreenUtility;

import java.util.ArrayList;
import java.util.List;

import libraries.image.loader.ImageLoaderRequestBuilder;

public class FavoriteSeriesAdapter  extends RecyclerView.Adapter<FavoriteSeriesAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 before any data arrives.
     */
    private List<Series> seriesList;
    private Activity context;
    private ISeries iSeries = null;

    public FavoriteSeriesAdapter(Activity context) {
        this.context = context;
        this.seriesList = new ArrayList<>();
    }

    public void setISeries(ISeries iSeries) {
        this.iSeries = iSeries;
    }

    /**
     * Every row is redrawn, since no per-item change is reported.
     */
    public void setSeriesList(List<Series> seriesList) {
        this.seriesList = seriesList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_favorite_series, parent, false);
        return new FavoriteSeriesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Series series = seriesList.get(position);

        // The image is requested at the screen width by half of it, for example 1080 by 540
        // pixels, and center-cropped to fill that box; the same placeholder shows while loading
        // and on error.
        new ImageLoaderRequestBuilder(context)
                .load(series.getFeatureImage())
                .placeHolder(R.drawable.bg_rectangle_placeholder_)
                .errorHolder(R.drawable.bg_rectangle_placeholder_)
                .resize(ScreenUtility.getScreenWidth(), ScreenUtility.getScreenWidth() / 2)
                .centerCrop()
                .into(holder.ivSeries);

        holder.tvSeriesName.setText(series.getName());
        // Listeners are set again on every bind, so a recycled holder always reports the Series
        // now at its position.
        holder.ivSeries.setOnClickListener(v -> iSeries.onSeriesClicked(series));

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSeries.onUnFavoriteClicked(series);
            }
        });
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    public interface ISeries {
        void onSeriesClicked(Series series);
        void onUnFavoriteClicked(Series series);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivSeries;
        private TextView tvSeriesName;
        private ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            this.ivSeries = itemView.findViewById(R.id.ivSeries);
            this.tvSeriesName = itemView.findViewById(R.id.tvSeriesName);
            this.ivDelete = itemView.findViewById(R.id.ivDelete);

            // set size: full screen width, half as tall.
            ivSeries.setLayoutParams(new RelativeLayout.
                    LayoutParams(ScreenUtility.getScreenWidth(), ScreenUtility.getScreenWidth() / 2));
        }
    }
}
