/*
 * Holds DisplayClass objects, whereas RSfindTerminalDisplayClassList holds the classes as plain
 * strings.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 业务模块选项卡
 */
public class RSqueryTerminalDisplayClass extends RSBase {
    public List<DisplayClass> data;

    @Override
    public String toString() {
        return "RSqueryTerminalDisplayClass{" +
                "data=" + data +
                '}';
    }
}
