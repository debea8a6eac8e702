/*
 * Serializable holder for a list of selected large-cargo products. The list starts empty, so
 * callers can add to it without a null check.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectProductResult implements Serializable {
    public List<LargeCargoProductVO> resultdatas = new ArrayList<>();
}
