/*
 * Serializable value pairing a display name with an integer environment mode; both fields are
 * public and can change after construction.
 */
package com.mirito.component.developmodel.datavo;

import java.io.Serializable;

/**
 * 一个可切换的授权地址环境：显示的名称和环境类型（ApiUrls.RequestInterfaceType 的取值）
 */
public class AuthUrlVo implements Serializable {
    public String name;
    public int mode;

    public AuthUrlVo(String name, int mode) {
        this.name = name;
        this.mode = mode;
    }
}
