/*
 * Serializable pair of a display name and an integer mode value, both public and set once by the
 * constructor.
 */
package com.mirito.component.developmodel.datavo;

import java.io.Serializable;

public class DevelopModeVo implements Serializable {
    public String modeName;
    public int mode;

    public DevelopModeVo(String modeName, int mode) {
        this.modeName = modeName;
        this.mode = mode;
    }
}
