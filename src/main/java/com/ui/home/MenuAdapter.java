/*
 * Shows the filtered drawer menu in a RecyclerView, one text row per Menu entry, and reports taps
 * to an IClick listener. The entry list is computed once in the constructor from the login and
 * subscription flags, so a change of state needs a new adapter.
 */
package com.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.river.comics.us.R;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvOption;


        public ViewHolder(View itemView) {
            super(itemView);
            tvOption = itemView.findViewById(R.id.tvOption);
        }
    }

    private Context context;
    private List<Menu> menus;
    /**
     * Must be set through setIClick before any row is tapped, since onClick calls it directly.
     */
    private IClick iClick;

    public MenuAdapter(Context context, boolean isLogin, boolean isSubscription) {
        this.context = context;
        this.menus = Menu.getMenus(isLogin, isSubscription);
    }

    public void setIClick(IClick iClick) {
        this.iClick = iClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rowView = inflater.inflate(R.layout.row_menu, parent, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        TextView tvOption = viewHolder.tvOption;
        // Uses the holder's current absolute position to choose the label.
        tvOption.setText(menus.get(viewHolder.getAbsoluteAdapterPosition()).getName(context));
        tvOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up again at tap time, so the entry reported is the one at
                // the row's position when it is clicked, not when it was bound.
                iClick.onMenuClick(menus.get(viewHolder.getAbsoluteAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    public interface IClick {

        void onMenuClick(Menu menu);
    }
}
