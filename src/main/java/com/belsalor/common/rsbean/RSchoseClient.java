/*
 * Holds ChoseClientVO entries, set through the sole constructor, so there is no no-argument
 * constructor.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 选择客户列表
 */

public class RSchoseClient extends RSBase {

    public List<ChoseClientVO> data;

    public RSchoseClient(List<ChoseClientVO> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RSchoseClient{" +
                "data=" + data +
                '}';
    }
}
