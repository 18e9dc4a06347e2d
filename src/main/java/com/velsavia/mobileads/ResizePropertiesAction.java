/*
 * Answers a getResizeProperties request with no data: running it only reports an
 * unsupported-action error, tagged GET_RESIZE_PROPERTIES, to the creative view.
 */
package com.velsavia.mobileads;

import java.util.Map;

class ResizePropertiesAction extends BaseAction {

    ResizePropertiesAction(Map<String, String> params, CreativeWebView creativeWebView) {
        super(params, creativeWebView);
    }

    @Override
    void runAction() {
        creativeView.reportError(JsCommand.Type.GET_RESIZE_PROPERTIES, "Unsupported action getResizeProperties.");
    }
}
