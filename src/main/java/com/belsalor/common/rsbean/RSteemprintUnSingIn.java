/*
 * Response that holds only a list of unsigned visit records and builds on RSBase, as the other
 * response types here do.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSteemprintUnSingIn extends RSBase {
    public List<VisitUnSignInRecordVO> data;

    @Override
    public String toString() {
        return "RSteemprintUnSingIn{" +
                "data=" + data +
                '}';
    }
}
