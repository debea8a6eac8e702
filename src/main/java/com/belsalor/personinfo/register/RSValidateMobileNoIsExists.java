/*
 * A response with one flag. RegisterPresenter shows its already-registered dialog only when both
 * success and this exist flag are true.
 */
package com.belsalor.personinfo.register;

import com.belsalor.common.rsbean.RSBase;

public class RSValidateMobileNoIsExists extends RSBase {

    public boolean exist;

    @Override
    public String toString() {
        return "RSValidateMobileNoIsExists{" +
                "exist=" + exist +
                "} " + super.toString();
    }
}
