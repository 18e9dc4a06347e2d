// Stand-in for the Huvle ad SDK (com.byappsoft.huvleadlib; not served). Only the members the app uses.
package com.byappsoft.huvleadlib;

public interface NativeAdResponse {
}
