/*
 * Holds a list of TerminalInfo objects in data, the same element type used by
 * RSfindTerminalsByFilterCondition.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSclientDetail extends RSBase {

    public List<TerminalInfo> data;

    @Override
    public String toString() {
        return "RSclientDetail{" +
                "data=" + data +
                '}';
    }
}
