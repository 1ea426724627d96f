package com.ui.core;

/**
 * A presenter is told when its view comes to the front and when it leaves.
 */
public interface IBasePresenter<V> {

    void onViewActive(V view);

    void onViewInactive();
}
