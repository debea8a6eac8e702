/*
 * A response whose data is a plain list of strings. Its toString prints only that list.
 */
package com.belsalor.personinfo.register;

import com.belsalor.common.rsbean.RSBase;

import java.util.List;

public class RSCityByProvince extends RSBase {

    public List<String> data;

    @Override
    public String toString() {
        return "RSQueryStreet{" +
                "data=" + data +
                '}';
    }
}
