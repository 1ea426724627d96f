/*
 * Activity that shows the home layout, binds its drawer view and reports a_container as its main
 * container, with empty UI setup and listener hooks. The layout is set and views are bound before
 * the base class's onCreate is called.
 */
package com.ui.home.episode.detail.pdfViewer;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.river.comics.us.R;
import com.ui.core.activity.BaseActivity;
import com.ui.home.DrawerView;

public class ComicBookPDFActivity extends BaseActivity {

    @BindView(R.id.dvMenuOptions)
    DrawerView drawerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setUpUI() {
    }

    @Override
    public void attachEventListeners() {

    }

    @Override
    public int getMainContainerId() {
        return R.id.a_container;
    }

    @Override
    public Context getContext() {
        return this;
    }

}
