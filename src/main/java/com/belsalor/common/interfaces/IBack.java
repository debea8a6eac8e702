/*
 * Declares one callback, onActivityBackwards, with no arguments and no result.
 */
package com.belsalor.common.interfaces;

public interface IBack {
    void onActivityBackwards();
}
