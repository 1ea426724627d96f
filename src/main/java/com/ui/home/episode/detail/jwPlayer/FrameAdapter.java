/*
 * RecyclerView adapter that shows a thumbnail for each Frame in a list, draws a red border around
 * the row at the current index and passes thumbnail taps to an optional IFrame callback. Both
 * setFrameList and setCurrentFrame rebind every visible row, so the highlight and contents always
 * follow the latest values.
 */
package com.ui.home.episode.detail.jwPlayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.data.models.episode.Frame;
import com.river.comics.us.R;

import iCode.utility.ScreenUtility;

import java.util.ArrayList;
import java.util.List;

import libraries.image.loader.ImageLoaderRequestBuilder;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {

    private Activity context;
    private List<Frame> frameList;

    private IFrame iFrame = null;

    public FrameAdapter(Activity context) {
        this.context = context;
        frameList = new ArrayList<>();
    }

    public void setIFrame(IFrame iFrame) {
        this.iFrame = iFrame;
    }

    /**
     * The caller's list is kept as given, not copied, so later changes to it show only after
     * another notify call.
     */
    public void setFrameList(List<Frame> frameList) {
        this.frameList = frameList;
        notifyDataSetChanged();
    }

    /**
     * Adapter position of the highlighted row; it starts at 0, so the first row is highlighted
     * until this is set. A full refresh is used so that both the old and the new highlighted rows
     * redraw.
     */
    private int currentFrame = 0;
    public void setCurrentFrame(int currentFrame) {
        this.currentFrame = currentFrame;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_video_frame, viewGroup, false);
        return new ViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Frame frame = frameList.get(position);
        new ImageLoaderRequestBuilder(context)
                .load(frame.getThumbnailUrl())
                .resize(ScreenUtility.dpToPx(200, context), ScreenUtility.dpToPx(112, context))
                .placeHolder(R.drawable.bg_square_placeholder)
                .errorHolder(R.drawable.bg_square_placeholder)
                .centerCrop()
                .into(viewHolder.ivFrame);

        // The 2dp padding uncovers the red background of rlRoot as a border around the image; the
        // else branch must reset both padding and colour because recycled holders keep what an
        // earlier bind set.
        if (currentFrame == position){
            viewHolder.rlRoot.setPadding(ScreenUtility.dpToPx(2, context), ScreenUtility.dpToPx(2, context), ScreenUtility.dpToPx(2, context), ScreenUtility.dpToPx(2, context));
            viewHolder.rlRoot.setBackgroundColor(Color.RED);
        } else {
            viewHolder.rlRoot.setPadding(0,0,0,0);
            viewHolder.rlRoot.setBackgroundColor(Color.TRANSPARENT);
        }

        // The listener is replaced on every bind so that it captures this position's Frame; taps
        // are ignored while no callback is set.
        viewHolder.ivFrame.setOnClickListener(view -> {
            if (this.iFrame != null) {
                this.iFrame.onFrameClicked(frame);
            }
        });

    }

    @Override
    public int getItemCount() {
        return frameList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivFrame;
         private RelativeLayout rlRoot;

        public ViewHolder(View view, Context context) {
            super(view);
            rlRoot = view.findViewById(R.id.rlRoot);
            ivFrame = view.findViewById(R.id.ivFrame);
        }
    }

    /**
     * Callback for a tap on a thumbnail, given the Frame bound to that row.
     */
    public interface IFrame {
        void onFrameClicked(Frame frame);
    }

}
