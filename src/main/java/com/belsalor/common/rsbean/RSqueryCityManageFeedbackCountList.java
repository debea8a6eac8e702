/*
 * Holds FeedBackReplyCountVO entries in data with no total count; toString prints only that list.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSqueryCityManageFeedbackCountList extends RSBase {
    public List<FeedBackReplyCountVO> data ;

    @Override
    public String toString() {
        return "RSqueryCityManageFeedbackCountList{" +
                "data=" + data +
                '}';
    }
}
