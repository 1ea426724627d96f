package com.ui.core;

/**
 * Holds the view; it is null while the view is inactive, and callbacks check it before use.
 */
public class BasePresenter<V> implements IBasePresenter<V> {

    protected V view;

    @Override
    public void onViewActive(V view) {
        this.view = view;
    }

    @Override
    public void onViewInactive() {
        view = null;
    }
}
