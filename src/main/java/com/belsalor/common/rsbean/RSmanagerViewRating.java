/*
 * Wraps one ManagerViewRatingVO in data; toString prints only that field.
 */
package com.belsalor.common.rsbean;

public class RSmanagerViewRating extends RSBase {
    public ManagerViewRatingVO data;

    @Override
    public String toString() {
        return "RSmanagerViewRating{" +
                "data=" + data +
                '}';
    }
}
