/*
 * In onCreate the fixed order is: set the layout, bind views with ButterKnife, create the
 * presenter by reflection and attach it, then initDatas and initEvents. onDestroy undoes this in
 * reverse, detaching the presenter before unbinding the views.
 */
package com.belsalor.common.base;

import android.os.Bundle;

import java.lang.reflect.ParameterizedType;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP 的 Activity 基类：设置 initLayoutId 的布局，用 ButterKnife 绑定控件，
 * 按第二个类型参数创建 Presenter 并绑定本页面，然后依次调用 initDatas、initEvents。
 */
public abstract class BaseMvpActivity<V extends BaseView, P extends BasePresenter2<V>> extends BaseActivity {

    protected P mPresenter;

    private Unbinder unbinder;

    /**
     * 布局 id
     */
    protected abstract int initLayoutId();

    /**
     * 初始化数据，控件已绑定、Presenter 已创建
     */
    protected abstract void initDatas();

    /**
     * 设置监听
     */
    protected abstract void initEvents();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayoutId());
        // Must follow setContentView, because binding looks views up in that layout.
        unbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        // This cast is unchecked; a subclass that does not implement V fails later, when the
        // presenter uses its view.
        mPresenter.attach(this, (V) this);
        initDatas();
        initEvents();
    }

    /**
     * 由子类声明的 Presenter 类型（第二个类型参数）创建实例
     */
    @SuppressWarnings("unchecked")
    private P createPresenter() {
        // Only the immediate superclass is read, so the concrete activity must extend
        // BaseMvpActivity directly with concrete type arguments; otherwise this cast or the index
        // below fails.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class<P> presenterClass = (Class<P>) type.getActualTypeArguments()[1];
        try {
            // Needs an accessible no-arg constructor; any reflection failure is rethrown unchecked
            // and stops onCreate.
            return presenterClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("无法创建 " + presenterClass.getName(), e);
        }
    }

    @Override
    public void reload() {
    }

    @Override
    protected void onDestroy() {
        // Detach first so presenter callbacks that check mView stop touching views before they are
        // unbound.
        mPresenter.detach();
        unbinder.unbind();
        super.onDestroy();
    }
}
