// Stand-in for the Velsavia mobile ads SDK (not served), which the vendored VideoAdView and MRAID
// actions in src/main/java/com/velsavia build on. Only the members the vendored code uses.
package com.velsavia.mobileads;

public class VideoPlayerView {
    public interface PlaybackListener {
        void onVideoProgress(float offset, float duration);

        void onVideoPrepared();

        void onVideoFinish();
    }
}
