/*
 * Common response envelope of success, message, desc and serviceTime, extended by most RS classes
 * here, which add their payload.
 */
package com.belsalor.common.rsbean;

public class RSBase {
    public boolean success;
    public String message;
    public String desc;
    public String serviceTime;

    public RSBase() {

    }

    /**
     * Sets three fields and leaves serviceTime null.
     */
    public RSBase(boolean success, String message, String desc) {
        this.success = success;
        this.message = message;
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "RSBase{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", desc='" + desc + '\'' +
                ", serviceTime='" + serviceTime + '\'' +
                '}';
    }
}
