/*
 * A callback that receives a progress value together with its maximum.
 */
package com.belsalor.common.widgets.numberProgressBar;

public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
