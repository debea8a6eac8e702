// A small replacement of SwipeToLoadLayout's OnLoadMoreListener: a pull up at the end asks for more.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {

    void onLoadMore();
}
