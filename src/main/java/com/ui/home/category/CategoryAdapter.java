/*
 * Renders categories as full-width banner rows with an optional title and passes image taps to an
 * ICategory listener. CategoryFragment supplies the list through setCategoryList and empties it
 * with clear before a refresh. Whether titles show is read from the showTitle preference each time
 * a row is bound, so a change appears on the next bind.
 */
package com.ui.home.category;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.data.models.category.Category;
import com.river.comics.us.R;

import iCode.utility.PrefHelper;
import iCode.utility.ScreenUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import libraries.image.loader.ImageLoaderRequestBuilder;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivCategory;
        private TextView tvCategoryName;


        public ViewHolder(View itemView) {
            super(itemView);
            ivCategory = itemView.findViewById(R.id.ivCategory);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            // The image area is half as tall as the screen is wide: a 1080-pixel-wide screen gives
            // 1080 by 540. The image loader below resizes to the same size.
            ivCategory.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtility.getScreenWidth(), ScreenUtility.getScreenWidth() / 2));
        }
    }

    private Activity context;
    private List<Category> categoryList;
    /**
     * Set through setICategory; CategoryFragment does this in attachEventListeners.
     */
    private ICategory iCategory = null;

    public CategoryAdapter(Activity context) {
        this.context = context;
        this.categoryList = new ArrayList<>();
    }

    public void setICategory(ICategory iCategory) {
        this.iCategory = iCategory;
    }

    /**
     * The given list is kept as the same object, so a later clear also empties the caller's list.
     */
    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rowView = inflater.inflate(R.layout.row_category, parent, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final Category category = categoryList.get(position);
        new ImageLoaderRequestBuilder(context)
                .load(category.getFeatureImage())
                .placeHolder(R.drawable.bg_rectangle_placeholder_)
                .errorHolder(R.drawable.bg_rectangle_placeholder_)
                .resize(ScreenUtility.getScreenWidth(), ScreenUtility.getScreenWidth() / 2)
                .centerCrop()
                .into(viewHolder.ivCategory);


        // Read on every bind; null means no showTitle value has been stored.
        String showTitle = PrefHelper.getInstance().getString("showTitle",null);
        Log.i("checkSwitchVal","checkSwitchVal->"+showTitle);

        viewHolder.tvCategoryName.setText(category.getName());

        // Titles are hidden when the value is missing or equals no; any other value, such as yes,
        // shows them.
        if (Objects.equals(showTitle,"no") || showTitle == null){
            viewHolder.tvCategoryName.setVisibility(View.GONE);
        }else {
            viewHolder.tvCategoryName.setVisibility(View.VISIBLE);
        }



        // Only the image forwards taps; the title text does not.
        viewHolder.ivCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iCategory.onCategoryClicked(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Does not notify the RecyclerView, so the caller has to call notifyDataSetChanged afterwards,
     * as CategoryFragment does.
     */
    public void clear() {
        categoryList.clear();
    }

    public interface ICategory {

        void onCategoryClicked(Category category);
    }
}
