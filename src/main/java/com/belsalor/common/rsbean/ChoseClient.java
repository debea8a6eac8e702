/*
 * Serializable wrapper around a list of ChoseClientVO; the constructor stores the list reference
 * it is given, not a copy.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.util.List;

/**
 * 选择的客户
 */

public class ChoseClient implements Serializable {
    public List<ChoseClientVO> data;//选择的客户

    public ChoseClient(List<ChoseClientVO> data) {
        this.data = data;
    }
}
