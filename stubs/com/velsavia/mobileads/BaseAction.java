// Stand-in for the Velsavia mobile ads SDK (not served), which the vendored VideoAdView and MRAID
// actions in src/main/java/com/velsavia build on. An MRAID action on a creative view.
package com.velsavia.mobileads;

import java.util.Map;

abstract class BaseAction {
    protected final Map<String, String> params;
    protected final CreativeWebView creativeView;

    BaseAction(Map<String, String> params, CreativeWebView creativeView) {
        this.params = params;
        this.creativeView = creativeView;
    }

    abstract void runAction();
}
