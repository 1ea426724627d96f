/*
 * Shows a video title and two buttons, start over and resume. Each button calls its own IClick
 * method when a listener is set and then dismisses the dialog. newInstance stores the title in the
 * arguments bundle and onCreateView reads it back. The listener is a plain field set through
 * setIClick and is not kept in the bundle.
 */
package com.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.river.comics.us.R;

/**
 * Asks whether a video that was left part-way should start over or resume; either choice goes to
 * IClick and closes the dialog.
 */
public class VideoStatusDialogFragment extends DialogFragment {

    private static final String KEY_TITLE = "title";

    private IClick iClick;

    public static VideoStatusDialogFragment newInstance(String title) {
        VideoStatusDialogFragment fragment = new VideoStatusDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setIClick(IClick iClick) {
        this.iClick = iClick;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_status, container, false);
        TextView tvVideoTitle = view.findViewById(R.id.tvVideoTitle);
        tvVideoTitle.setText(requireArguments().getString(KEY_TITLE));
        view.findViewById(R.id.btnStartOver).setOnClickListener(v -> {
            if (iClick != null) {
                iClick.onStartOverClicked();
            }
            // dismissAllowingStateLoss lets a tap close the dialog even after the host has saved
            // its state, where a plain dismiss would throw.
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.btnResume).setOnClickListener(v -> {
            if (iClick != null) {
                iClick.onResumeClicked();
            }
            dismissAllowingStateLoss();
        });
        return view;
    }

    public interface IClick {
        void onStartOverClicked();

        void onResumeClicked();
    }
}
