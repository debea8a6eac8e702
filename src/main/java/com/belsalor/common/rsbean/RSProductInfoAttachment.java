/*
 * Holds a list of ProductSkuAttachmentVO entries in data; toString prints only that list.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSProductInfoAttachment extends RSBase {
    public List<ProductSkuAttachmentVO> data;

    @Override
    public String toString() {
        return "RQProductInfoAttachment{" +
                "data=" + data +
                '}';
    }
}
