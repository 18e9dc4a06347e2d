// Stand-in for the Velsavia mobile ads SDK (not served), which the vendored VideoAdView and MRAID
// actions in src/main/java/com/velsavia build on. Only the members the vendored code uses.
package com.velsavia.mobileads;

public class JsCommand {
    public enum Type {
        GET_RESIZE_PROPERTIES
    }
}
