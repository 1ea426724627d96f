/*
 * Feeds series rows to a RecyclerView; each row is a full-width banner image half the screen width
 * tall, with an optional name. setSeriesList replaces the list whole and redraws every row, and
 * taps on the image go to the ISeries listener the host sets. Whether names show is read from a
 * shared preference on every bind.
 */
package com.ui.home.series;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.data.models.series.Series;
import com.river.comics.us.R;

import iCode.utility.PrefHelper;
import iCode.utility.ScreenUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import libraries.image.loader.ImageLoaderRequestBuilder;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.ViewHolder> {

    private List<Series> seriesList;
    private Activity context;
    public interface ISeries {
        void onSeriesClicked(Series series);

    }

    private ISeries iSeries = null;

    public void setISeries(ISeries iSeries) {
        this.iSeries = iSeries;
    }
    public SeriesAdapter(Activity context) {
        this.context = context;
        // Starts empty, so getItemCount is zero until a list is set.
        seriesList = new ArrayList<>();
    }
    public void setSeriesList(List<Series> seriesList) {
        // Keeps the given list object itself rather than a copy, then redraws all rows.
        this.seriesList = seriesList;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_series, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Series series = seriesList.get(position);
        // Example: on a screen 1080 pixels wide, the image is resized to 1080 by 540 and
        // center-cropped, which matches the view size set in ViewHolder.
        new ImageLoaderRequestBuilder(context).load(series.getFeatureImage())
                .placeHolder(R.drawable.bg_rectangle_placeholder_)
                .errorHolder(R.drawable.bg_rectangle_placeholder_)
                .resize(ScreenUtility.getScreenWidth(), ScreenUtility.getScreenWidth() / 2)
                .centerCrop()
                .into(holder.ivSeries);
        holder.tvSeriesName.setText(series.getName());
        // Read on every bind, so a changed preference applies to rows as they are rebound.
        String showTitle=PrefHelper.getInstance().getString("showTitle",null);

        Log.i("checkSwitchVal","checkSwitchVal->"+showTitle);

        // Titles are shown only when the preference is set to something other than "no"
        if (Objects.equals(showTitle, "no")||showTitle==null){

            holder.tvSeriesName.setVisibility(View.GONE);

        }else {
            holder.tvSeriesName.setVisibility(View.VISIBLE);

        }
        // The listener is replaced on each bind, so it always reports the series now at this
        // holder's position.
        holder.ivSeries.setOnClickListener(view -> {
            iSeries.onSeriesClicked(series);

        });
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivSeries;
        private TextView tvSeriesName;
        public ViewHolder(View view){
            super(view);
            ivSeries = view.findViewById(R.id.ivSeries);
            tvSeriesName = view.findViewById(R.id.tvSeriesName);
            // Fixes the image view at screen width by half the screen width, the same size used
            // when the image is loaded.
            ivSeries.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtility.getScreenWidth(), ScreenUtility.getScreenWidth() / 2));
        }
    }
}
