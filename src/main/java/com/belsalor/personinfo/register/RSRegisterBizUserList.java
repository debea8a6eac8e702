/*
 * A response holding one page of RegisterBizUser entries in data. toString prints only that list,
 * not the RSBase fields.
 */
package com.belsalor.personinfo.register;

import com.belsalor.common.rsbean.RSBase;

import java.util.List;

public class RSRegisterBizUserList extends RSBase {

    public List<RegisterBizUser> data;

    @Override
    public String toString() {
        return "RSRegisterBizUserList{" +
                "data=" + data +
                '}';
    }
}
