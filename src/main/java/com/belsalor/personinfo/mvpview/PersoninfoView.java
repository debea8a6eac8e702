/*
 * Adds one callback that the presenter invokes after it has refilled the item list it was handed.
 */
package com.belsalor.personinfo.mvpview;

public interface PersoninfoView extends MvpView {
    void setItemData();
}
