package com.belsalor.common.base;

import android.content.Context;

/**
 * MVP 的 Presenter 基类：持有 View 和 Context，由 BaseMvpActivity 绑定和解绑。
 * 解绑后 mView 为 null，回调里先判断 mView 再用。
 */
public abstract class BasePresenter2<V> {

    protected V mView;

    protected Context mContext;

    public void attach(Context context, V view) {
        mContext = context;
        mView = view;
    }

    public void detach() {
        mView = null;
    }
}
