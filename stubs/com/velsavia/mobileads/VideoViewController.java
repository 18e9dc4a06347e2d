// Stand-in for the Velsavia mobile ads SDK (not served), which the vendored VideoAdView and MRAID
// actions in src/main/java/com/velsavia build on. The video player of a prepared VAST ad: create()
// hands its layout to the listener with a blank placeholder view as the video, and prepareVideo()
// reports the video prepared. Only the members the vendored code calls.
package com.velsavia.mobileads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class VideoViewController {

    public interface Listener {
        void onStartActivity(Intent intent);

        void onSetContentView(View view);

        void onFinish();
    }

    private final Context context;
    private final Listener listener;
    private VideoPlayerView.PlaybackListener playbackListener;
    private View view;
    private boolean destroyed;

    public VideoViewController(Context context, Bundle extras, int requestCode, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void create() {
        FrameLayout layout = new FrameLayout(context);
        view = new View(context);
        layout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        listener.onSetContentView(layout);
    }

    public void setPlaybackListener(VideoPlayerView.PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public void prepareVideo() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && playbackListener != null) {
                playbackListener.onVideoPrepared();
            }
        });
    }

    public void setMuted(boolean muted) {
    }

    public View getView() {
        return view;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void setVolume(int volume) {
    }

    public void handleClick() {
    }

    public void destroy() {
        destroyed = true;
    }
}
