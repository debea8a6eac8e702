package com.zenderix.broker;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * Tinkerd的入口
 */

public class Application extends TinkerApplication {
    public Application() {
        // The app's own startup code lives in com.belsalor.MainApplication, which Tinker loads
        // through TinkerLoader.
        super(ShareConstants.TINKER_ENABLE_ALL,
                "com.belsalor.MainApplication",
                "com.tencent.tinker.loader.TinkerLoader",
                false);
    }
}
