// Stand-in for the Velsavia mobile ads SDK (not served), which the vendored VideoAdView and MRAID
// actions in src/main/java/com/velsavia build on. The web view an MRAID creative runs in; errors
// are only logged. Only the members the vendored code uses.
package com.velsavia.mobileads;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

public class CreativeWebView extends WebView {

    public enum PlacementType {
        INLINE,
        INTERSTITIAL
    }

    public static class DisplayController {
        public void performAction() {
        }
    }

    private final DisplayController displayController = new DisplayController();

    public CreativeWebView(Context context) {
        super(context);
    }

    public DisplayController getDisplayController() {
        return displayController;
    }

    public void reportError(JsCommand.Type command, String message) {
        Log.w("CreativeWebView", command + ": " + message);
    }
}
