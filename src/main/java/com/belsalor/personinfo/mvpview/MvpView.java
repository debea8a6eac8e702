/*
 * Base view contract with two no-argument callbacks that presenters invoke around loading work.
 */
package com.belsalor.personinfo.mvpview;

public interface MvpView {
    void onShowLoding();
    void onHideLoding();
}
