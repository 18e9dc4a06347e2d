/*
 * Runs by asking the creative view's display controller to perform its action; the params only go
 * to the base class.
 */
package com.velsavia.mobileads;

import java.util.Map;

class DisplayControllerAction extends BaseAction {

    DisplayControllerAction(Map<String, String> params, CreativeWebView creativeWebView) {
        super(params, creativeWebView);
    }

    @Override
    void runAction() {
        creativeView.getDisplayController().performAction();
    }
}
