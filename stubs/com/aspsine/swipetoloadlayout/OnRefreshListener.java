// A small replacement of SwipeToLoadLayout's OnRefreshListener: a pull down asks for a refresh.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {

    void onRefresh();
}
