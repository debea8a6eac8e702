/*
 * Response with one CodeSettingVO as data; toString omits the RSBase fields.
 */
package com.belsalor.common.rsbean;

public class RSCodeSetting extends RSBase{

    public CodeSettingVO data;

    @Override
    public String toString() {
        return "RSCodeSetting{" +
                "data=" + data +
                '}';
    }
}
