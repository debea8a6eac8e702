/*
 * Holds a list of NearbyClientVO entries in data, printed without RSBase output.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSNearbyClient extends RSBase {
    public List<NearbyClientVO> data;

    @Override
    public String toString() {
        return "RSNearbyClient{" +
                "data=" + data +
                '}';
    }
}
