package com.belsalor.common.tools;

/**
 * Reports success, with whether a patch was applied, or failure.
 */
public interface HotRepairResultListener {

    /**
     * 应用成功
     *
     * @param isPatch 是否打补丁
     */
    void onRepairSuccess(boolean isPatch);

    /**
     * 应用失败
     */
    void onRepairFailed();
}
