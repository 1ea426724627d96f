package com.ui.home;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.river.comics.us.R;

/**
 * The navigation drawer: the screen's content, and a start-side panel listing the Menu entries.
 */
public class DrawerView extends DrawerLayout {

    public DrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lists the entries that the adapter holds; a new adapter replaces the old list.
     */
    public void setMenuAdapter(MenuAdapter menuAdapter) {
        RecyclerView rvMenu = findViewById(R.id.rvMenu);
        rvMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMenu.setAdapter(menuAdapter);
    }

    public void open(boolean open) {
        if (open) {
            openDrawer(GravityCompat.START);
        } else {
            closeDrawer(GravityCompat.START);
        }
    }

    public boolean isOpen() {
        return isDrawerOpen(GravityCompat.START);
    }

    public void lock(boolean lock) {
        setDrawerLockMode(lock ? LOCK_MODE_LOCKED_CLOSED : LOCK_MODE_UNLOCKED);
    }
}
