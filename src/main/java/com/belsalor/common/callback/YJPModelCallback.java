/*
 * Takes the parse class from the subclass's generic argument and funnels results into two hooks:
 * success with the typed result, and failed with a CallBackType code, any exception, and the typed
 * error body when its class matches.
 */
package com.belsalor.common.callback;

import com.belsalor.common.rsbean.RSBase;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;

/**
 * 易久批回调
 *
 * @param <T>
 */
public abstract class YJPModelCallback<T extends RSBase> extends ModelCallback {

    /**
     * 使用泛型，来表示当前 T 是什么类型  通过反射
     */
    private Class<T> entityClass;

    @SuppressWarnings("unchecked")
    public YJPModelCallback() {
        // Reads the direct superclass's type argument, so it works only for a subclass naming a
        // concrete class, e.g. new YJPModelCallback<MyResult>() {...}; a raw subclass or a
        // type-variable argument throws ClassCastException here.
        Type type = getClass().getGenericSuperclass();
        ParameterizedType pt = (ParameterizedType) type;
        entityClass =  (Class<T>) pt.getActualTypeArguments()[0];
    }

    @Override
    protected Class<?> getModleClass() {
        return entityClass;
    }

    @Override
    public void before(Request request) {

    }

    @Override
    public void after() {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNetworknotvalide() {
        failed(CallBackType.NetworkNotValide, null, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSericeErr(RSBase t) {
        // The error body is passed only if it is an instance of the parse class; the plain RSBase
        // ModelCallback builds for an empty reply therefore yields null unless T is RSBase itself.
        failed(CallBackType.ServiceErr, null, entityClass.isInstance(t) ? (T) t : null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSericeExp(Exception e) {
        failed(CallBackType.ServiceErr, e, null);
    }

    /**
     * 请求错误
     * @param callBackType 错误类型
     * @param e 异常
     * @param t 对象
     */
    public void failed(int callBackType, Exception e, T t) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(RSBase t) {
        // The cast holds because ModelCallback parsed the reply with entityClass.
        success((T) t);
    }

    /**
     * 请求成功
     *
     * @param t
     */
    public abstract void success(T t);
}
