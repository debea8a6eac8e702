/*
 * Response with one DataVisualizationVO as data; toString omits the RSBase fields.
 */
package com.belsalor.common.rsbean;

public class RSDataVisualization  extends RSBase{
    public DataVisualizationVO data;

    @Override
    public String toString() {
        return "RSDataVisualization{" +
                "data=" + data +
                '}';
    }
}
