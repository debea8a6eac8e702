/*
 * Binds the views: construction looks up three required views by id in the source view and stores
 * them in the activity's fields, failing with a message naming the field if a view is missing or
 * of the wrong type. unbind clears those fields and the target.
 */
package com.belsalor.clientele.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderix.broker.R;

public class EventDetailActivity_ViewBinding<T extends EventDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public EventDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.layout_parent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layout_parent'", RelativeLayout.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Makes unbind single-use: after the first call the target is null, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layout_parent = null;
        target.swipeToLoadLayout = null;
        target.swipe_target = null;

        this.target = null;
    }
}
