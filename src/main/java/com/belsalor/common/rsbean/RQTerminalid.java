/*
 * Request carrying only a userId, set through its single constructor.
 */
package com.belsalor.common.rsbean;

public class RQTerminalid {
    public int userId;
    public RQTerminalid(int userId) {
        this.userId = userId;
    }
}
