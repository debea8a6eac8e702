/*
 * Generic presenter base that keeps the view passed to attach in mView for subclasses.
 */
package com.belsalor.personinfo.presenter;

/**
 * 我的模块 Presenter 基类，持有界面
 */
public class BasePresenter<V> {
    /**
     * Null until attach is called.
     */
    protected V mView;

    public void attach(V view) {
        this.mView = view;
    }
}
