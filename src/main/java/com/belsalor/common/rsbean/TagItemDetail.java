/*
 * Serializable pair of an item id and its tag description, with a toString for logging.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;

public class TagItemDetail implements Serializable {
    public String itemId;
    public String tagDesc;

    @Override
    public String toString() {
        return "TagItemDetail{" +
                "itemId='" + itemId + '\'' +
                ", tagDesc='" + tagDesc + '\'' +
                '}';
    }
}
