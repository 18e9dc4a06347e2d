// Stand-in for the Velsavia mobile ads SDK (not served), which the vendored VideoAdView and MRAID
// actions in src/main/java/com/velsavia build on. Only the members they use.
package com.velsavia.ucx;

public enum UcxErrorCode {
    ADAPTER_NOT_FOUND,
    UNSPECIFIED,
    NO_FILL
}
