// Stand-in for the PubNative HyBid ad SDK (net.pubnative.lite.sdk; not served). Only the members the app uses.
package net.pubnative.lite.sdk.models;

public enum AdSize {
    /**
     * Only one size here; the real enum has several.
     */
    SIZE_320x50(320, 50);

    private final int width;
    private final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
