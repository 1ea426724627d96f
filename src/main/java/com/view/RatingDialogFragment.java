/*
 * Shows a rating bar started at the rating given to newInstance. On submit it passes the bar's
 * value to the IRate listener and then dismisses the dialog. The rating travels in the arguments
 * bundle, while the listener is a plain field set by setIRate; when no listener is set, submit
 * only closes the dialog.
 */
package com.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.river.comics.us.R;

/**
 * Asks for a rating: the bar starts at the current one, and submit hands the chosen value to
 * IRate and closes the dialog.
 */
public class RatingDialogFragment extends DialogFragment {

    private static final String KEY_RATING = "rating";

    private IRate iRate;

    public static RatingDialogFragment newInstance(float rating) {
        RatingDialogFragment fragment = new RatingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putFloat(KEY_RATING, rating);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setIRate(IRate iRate) {
        this.iRate = iRate;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rating, container, false);
        RatingBar rbRating = view.findViewById(R.id.rbRating);
        // requireArguments throws if the fragment was created without newInstance, because then
        // there is no bundle to read.
        rbRating.setRating(requireArguments().getFloat(KEY_RATING));
        view.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            if (iRate != null) {
                iRate.onRatingChanged(rbRating.getRating());
            }
            dismissAllowingStateLoss();
        });
        return view;
    }

    public interface IRate {
        void onRatingChanged(float rating);
    }
}
