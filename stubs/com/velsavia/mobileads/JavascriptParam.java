// Stand-in for the Velsavia mobile ads SDK (not served), which the vendored VideoAdView and MRAID
// actions in src/main/java/com/velsavia build on. A parameter handed to the creative's script.
package com.velsavia.mobileads;

abstract class JavascriptParam {
    public abstract String toParamString();
}
