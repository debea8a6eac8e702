/*
 * Response with the hot keywords as a list of strings; toString appends the RSBase fields.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSGetHotKeyWords extends RSBase {

    public List<String> data;

    @Override
    public String toString() {
        return "RSGetHotKeyWords{" +
                "data=" + data +
                "} " + super.toString();
    }
}
