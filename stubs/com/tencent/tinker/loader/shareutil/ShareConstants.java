// A stand-in for Tinker's ShareConstants (Tencent hot fix), written from its one caller,
// com.zenderix.broker.Application. Tinker is not served by any registry here.
package com.tencent.tinker.loader.shareutil;

public class ShareConstants {

    /**
     * Patches of every kind (dex, native libraries, resources) are allowed.
     */
    public static final int TINKER_ENABLE_ALL = 0x7;
}
