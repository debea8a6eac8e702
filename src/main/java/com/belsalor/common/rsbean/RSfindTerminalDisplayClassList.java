/*
 * Holds display class names as plain strings, unlike RSqueryTerminalDisplayClass, which holds
 * DisplayClass objects.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSfindTerminalDisplayClassList extends RSBase {
    public List<String> data;

    @Override
    public String toString() {
        return "RSfindTerminalDisplayClassList{" +
                "data=" + data +
                '}';
    }
}
