/*
 * Pairs LabelManagementVO entries with totalCount; with no toString override, printing uses the
 * inherited toString.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 该类应用于：客户标签选择
 */

public class RSlabelManagement extends RSBase {
    public List<LabelManagementVO> data;
    public int totalCount;
}
