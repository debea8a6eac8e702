/*
 * The response that QueryStreetListPresenter reads: a list of CountyRegionVO, which it checks for
 * null. toString prints the list.
 */
package com.belsalor.personinfo.register;

import com.belsalor.common.rsbean.RSBase;

import java.util.List;

public class RSQueryStreet extends RSBase {

    public List<CountyRegionVO> data;

    @Override
    public String toString() {
        return "RSQueryStreet{" +
                "data=" + data +
                '}';
    }
}
