/*
 * Response with a list of CaptainContactVO as data; toString omits the RSBase status fields.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSCaptainContactList extends RSBase {
    public List<CaptainContactVO> data;

    @Override
    public String toString() {
        return "RSCaptainContactList{" +
                "data=" + data +
                '}';
    }
}
