/*
 * Callback interface whose single method is invoked with the new AuthUrlVo after the authorization
 * URL changes.
 */
package com.mirito.component.developmodel.api;

import com.mirito.component.developmodel.datavo.AuthUrlVo;

public interface OnAuthUrlSwitchListener {
    /**
     * 授权的url地址改变之后触发的回调
     * @param authUrlVo
     */
    public void onAuthUrlSwitch(AuthUrlVo authUrlVo);
}
