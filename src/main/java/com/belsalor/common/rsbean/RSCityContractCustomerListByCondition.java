/*
 * Response with a list of CityContractCustomerListVO as data and without a count field; toString
 * omits the RSBase fields.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSCityContractCustomerListByCondition extends RSBase {
    public List<CityContractCustomerListVO> data;

    @Override
    public String toString() {
        return "RSCityContractCustomerListByCondition{" +
                "data=" + data +
                '}';
    }
}
