/*
 * Loads and shows an outstream video ad inside this layout and reports its progress to a
 * VideoAdListener. loadAd copies the stored privacy and supply-chain values into a new AdLoader.
 * The custom event data it receives carries HTML, which onAdLoaded hands to a VastManager. The
 * prepared VAST configuration is packed into a Bundle for a VideoViewController, whose view is
 * then sized and moved into this layout. A shared stage value gates every step, so a callback that
 * arrives late or twice is ignored. A scroll listener pauses or resumes playback as the view's
 * centre leaves or enters the screen.
 */
package com.velsavia.mobileads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.velsavia.ucx.UcxErrorCode;

import java.util.Map;

import org.json.JSONObject;

import unnamed.Initializer;
import unnamed.JsonConverter;
import unnamed.JsonParser;
import unnamed.Logger3;
import unnamed.ResponseHeader;
import unnamed.VastManager;
import unnamed.VastManagerFactory;
import unnamed.VastVideoConfiguration;

public class VideoAdView extends LinearLayout implements VastManager.Listener, VideoPlayerView.PlaybackListener, VideoViewController.Listener {
    private Context context;
    private String adUnitId;
    private VideoAdListener listener;
    private VideoViewController videoView;
    /**
     * muted keeps the requested mute so resume and creation can reapply it; wasVisible records
     * whether playback was last resumed (true) or paused (false), so scrolling toggles it only on
     * a change.
     */
    private Boolean muted, wasVisible;
    private VastManager vastLoader;
    private Bundle vastBundle;
    private AdLoader adLoader;

    private String supplyChain;
    private String usPrivacy;
    /**
     * -1 means GDPR was never set; loadAd passes GDPR values to the loader only when this is not
     * -1.
     */
    private int gdprStatus;
    private String gdprConsentString;
    private int gdprFlags;
    /**
     * Static, so one value is shared by every VideoAdView; each loadAd copies it into its new
     * AdLoader.
     */
    protected static int deliveryType;

    /**
     * Holds the current step's StageName; each callback checks it so that steps run in order and
     * each at most once per load.
     */
    private StageName stage;

    public VideoAdView(Context context) {
        super(context);
        init(context);
    }

    public VideoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors end here, so every view starts with unset privacy values ("" and -1)
     * and registers exactly one scroll listener.
     */
    private void init(Context context) {
        this.muted = false;
        this.wasVisible = false;
        this.gdprStatus = -1;
        this.gdprConsentString = "";
        this.gdprFlags = 0;
        this.usPrivacy = "";
        this.stage = Stage.LOAD_AD_STAGE.getValue();

        this.context = context;

        //Add a listener to detect the ad view when the screen roll.
        getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                Rect scrollBounds = new Rect();
                // Acts only when part of the view is on screen and a controller exists; comparing
                // against wasVisible makes each transition trigger one resume or one pause.
                Boolean getLocalRect = getGlobalVisibleRect(scrollBounds);
                if (getLocalRect && videoView != null) {
                    if (isAdVisible() && wasVisible == false) {
                        resumeVideo();
                    } else if (!isAdVisible() && wasVisible == true) {
                        pauseVideo();
                    }
                }
            }
        });
    }

    /**
     * call by loadAd(adUnitId:String)
     */
    private void reset() {
        // loadAd calls this so each new ad starts unmuted, counted as not playing, and at the load
        // stage that onAdLoaded requires.
        this.muted = false;
        this.wasVisible = false;
        this.stage = Stage.LOAD_AD_STAGE.getValue();
    }

    /**
     * call by onScrollChanged()
     *
     * @return if the ad is visible or not.
     */
    private Boolean isAdVisible() {
        // An invisible view or a finished ad never counts as visible, so scrolling cannot restart
        // a finished video.
        if (getVisibility() == View.INVISIBLE) {
            return false;
        } else if (this.stage == Stage.AD_FINISH_STAGE.getValue()) {
            return false;
        }

        // Off screen or not laid out yet: the rect is then not the visible part, so no centre test.
        Rect rect = new Rect();
        if (!getLocalVisibleRect(rect)) {
            return false;
        }

        int top = rect.top;
        int bottom = rect.bottom;
        int right = rect.right;
        int left = rect.left;
        int height = getHeight();
        int width = getWidth();

        // The view's centre must lie inside its visible rect. Example: with height 400, a visible
        // rect from top 250 to bottom 400 fails because 250 > 200, but a rect from top 150 to
        // bottom 400 passes.
        if (bottom < (height / 2)) {
            return false;
        } else if (top > (height / 2)) {
            return false;
        } else if (right < (width / 2)) {
            return false;
        } else if (left > (width / 2)) {
            return false;
        }

        return true;
    }

    /**
     * @callby onScrollChanged()
     */
    private void pauseVideo() {
        if (videoView != null) {
            videoView.pause();
            // wasVisible changes only when a controller exists, so a pause before creation leaves
            // the flag untouched.
            this.wasVisible = false;
        }
    }

    /**
     * @callby onScrollChanged()
     */
    private void resumeVideo() {
        // Reapplies the saved mute flag first, so the resumed video plays at volume 0 or 1 as
        // requested.
        applyMuteState();
        if (videoView != null) {
            videoView.resume();
            this.wasVisible = true;
        }
    }

    private void applyMuteState() {
        if (muted == true) {
            mute();
        } else {
            unMute();
        }
    }

    protected void setVideoAdListener(VideoAdListener videoAdListener) {
        this.listener = videoAdListener;
    }

    public void mute() {
        // The flag is kept even without a controller, so createVideoView and resumeVideo apply it
        // later.
        muted = true;
        if (videoView != null) {
            videoView.setVolume(0);
        }
    }

    public void unMute() {
        muted = false;
        if (videoView != null) {
            videoView.setVolume(1);
        }
    }

    // Ad network params
    public void setUSPrivacy(String usp) {
        usPrivacy = usp;
    }

    public void setGDPR(int gdpr, String consentString, int gdprApplies) {
        gdprStatus = gdpr;
        gdprConsentString = consentString;
        gdprFlags = gdprApplies;
    }

    public void setSupplyChainString(String supply) {
        supplyChain = supply;
    }

    public void setSupplyChainObject(JSONObject supply) {
        // Shares the field with setSupplyChainString, so whichever setter runs last before loadAd
        // wins.
        supplyChain = JsonConverter.toJsonString(supply);
    }

    /**
     * Loads the ad and passes the result to the attached VideoAdView.
     */
    public class AdLoader extends BaseAdLoader {
        /**
         * Receives the load results; loadAd and closeAd set this to null, which makes later
         * results from an old loader drop silently.
         */
        private VideoAdView tvVideo;

        public AdLoader(Context context) {
            super(context);
        }

        public void setTvVideo(VideoAdView video) {
            this.tvVideo = video;
        }

        private void setStartDelay(int startDelay) {
            // Each of these setters does nothing while the inherited requestParams is still null.
            if (requestParams != null) {
                requestParams.setStartDelay(startDelay);
            }
        }

        private void setDeliveryType(int deliveryType) {
            if (requestParams != null) {
                requestParams.setDeliveryType(deliveryType);
            }
        }

        private void setAType(int type) {
        }

        private void setLinearity(int linearity) {
            if (requestParams != null) {
                requestParams.setLinearity(linearity);
            }
        }

        /**
         * Called when the load fails.
         */
        @Override
        protected void onLoadFailed(UcxErrorCode errorCode) {
            if (this.tvVideo != null) {
                this.tvVideo.onFailed(VideoAdView.this, errorCode);
            }
        }

        /**
         * Called when the load succeeds.
         */
        @Override
        protected void onCustomEventLoaded(Map<String, String> customEventData) {
            // Without custom event data there is nothing to render, so the base class's failure
            // path runs with ADAPTER_NOT_FOUND.
            if (customEventData == null) {
                Logger3.log("Couldn't invoke custom event because the server did not specify one.");
                this.handleFailure(UcxErrorCode.ADAPTER_NOT_FOUND);
                return;
            }
            // The JSON string under the CUSTOM_EVENT_DATA header key is parsed to a map, and its
            // Html-Response-Body entry is URL-decoded (for example %20 becomes a space). Any
            // exception on the way is reported as UNSPECIFIED.
            String customEventDataStr = customEventData.get(ResponseHeader.CUSTOM_EVENT_DATA.getKey());
            try {
                Map<String, String> responseParams = JsonParser.parseToMap(customEventDataStr);
                String htmlResponseBody = Uri.decode(responseParams.get("Html-Response-Body"));
                if (this.tvVideo != null) {
                    this.tvVideo.onAdLoaded(this, htmlResponseBody);
                }
            } catch (Exception e) {
                Logger3.log("Failed to create Map from JSON: " + customEventDataStr);
                this.onLoadFailed(UcxErrorCode.UNSPECIFIED);
            }
        }

        @Override
        public void loadAd() {
            super.loadAd();
        }
    }

    public void clickAd() {
        if (videoView != null) {
            videoView.handleClick();
        }
    }

    /**
     * call this method to close the ad manually.
     */
    public void closeAd() {
        // Reports the finish first, at most once thanks to the stage guard. It then detaches and
        // destroys the controller, cancels the VAST manager and unlinks the loader, nulling each
        // one, so a second call does nothing more.
        onVideoFinish();
        if (videoView != null) {
            // Assumes the controller's view is attached to a ViewGroup parent.
            ViewGroup parentView = (ViewGroup) videoView.getView().getParent();
            parentView.removeView(videoView.getView());

            videoView.destroy();
            videoView = null;
        }

        if (vastLoader != null) {
            vastLoader.cancel();
            vastLoader = null;
        }

        if (adLoader != null) {
            adLoader.setTvVideo(null);
            adLoader = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window ends the ad, so the listener gets onAdFinish and every loader and
        // view is released.
        closeAd();
    }

    /**
     * Starts loading an ad for the given ad unit.
     */
    public void loadAd(String adUnitId) {
        // Releases the previous ad's controller and view and unlinks its loaders, so nothing of it
        // outlives this call or delivers a late result into the new load.
        if (videoView != null) {
            ViewGroup parentView = (ViewGroup) videoView.getView().getParent();
            parentView.removeView(videoView.getView());
            videoView.destroy();
            videoView = null;
        }
        if (vastLoader != null) {
            vastLoader.cancel();
        }
        if (adLoader != null) {
            adLoader.setTvVideo(null);
        }
        // Runs after teardown so the new load starts at the load stage, which onAdLoaded needs in
        // order to proceed.
        reset();

        this.adUnitId = adUnitId;
        //new AdLoader's instance
        adLoader = new AdLoader(context);
        adLoader.setAdUnitId(this.adUnitId);
        if (this.supplyChain != null && this.supplyChain.length() > 0) {
            adLoader.setSupplyChainString(this.supplyChain);
        }
        if (this.usPrivacy != null && this.usPrivacy.length() > 0) {
            adLoader.setUSPrivacy(this.usPrivacy);
        }
        if (this.gdprStatus != -1) {
            adLoader.setGDPR(this.gdprStatus, this.gdprConsentString, this.gdprFlags);
        }
        adLoader.setStartDelay(0);
        adLoader.setDeliveryType(deliveryType);
        // Linked just before the request starts, so results from this loader reach this view.
        adLoader.setTvVideo(this);
        adLoader.loadAd();
    }

    public void onAdLoaded(AdLoader adLoader, String htmlData) {
        // Only the first result during the load stage proceeds. The stage moves on before the VAST
        // manager is created, so a repeated call is ignored, and Initializer runs before
        // VastManagerFactory.create.
        if (this.stage == Stage.LOAD_AD_STAGE.getValue()) {
            this.stage = Stage.GET_VAST_STAGE.getValue();
            Initializer.initialize(context);
            vastLoader = VastManagerFactory.create(context);
            vastLoader.prepareVastVideoConfiguration(htmlData, this);
        }
    }

    @Override
    public void onVastVideoConfigurationPrepared(VastVideoConfiguration vastParams) {
        // Both branches require the GET_VAST stage, so a configuration arriving at any other time
        // is dropped. A null configuration becomes NO_FILL through onFailed.
        if (vastParams != null && this.stage == Stage.GET_VAST_STAGE.getValue()) {
            this.stage = Stage.LOAD_VAST_STAGE.getValue();
            // The bundle is read when createVideoView builds the controller, so it must be filled
            // before that call.
            vastBundle = new Bundle();
            vastBundle.putSerializable("vast_video_configuration", vastParams);
            vastBundle.putString("isOutStream", "true");
            createVideoView();
        } else if (vastParams == null && this.stage == Stage.GET_VAST_STAGE.getValue()) {
            this.onFailed(VideoAdView.this, UcxErrorCode.NO_FILL);
        }
    }

    /**
     * Creates the video view controller and lays out its view; playback starts if the ad is visible.
     */
    public void createVideoView() {
        // videoView is assigned before create(), so controller callbacks such as onSetContentView
        // fired from then on can reach it. The playback listener is attached before prepareVideo
        // so that preparation events are delivered here.
        videoView = new VideoViewController(this.context, vastBundle, 0, this);
        videoView.create();
        videoView.setPlaybackListener(this);
        videoView.prepareVideo();
        if (this.muted == true) {
            videoView.setMuted(true);
        }

        // Assumes the view already has a ViewGroup parent, made transparent here; the changed
        // layout params (full height, content width) only take effect after requestLayout.
        ViewGroup parentView = (ViewGroup) videoView.getView().getParent();
        parentView.setBackgroundColor(Color.TRANSPARENT);
        videoView.getView().getLayoutParams().height = LayoutParams.MATCH_PARENT;
        videoView.getView().getLayoutParams().width = LayoutParams.WRAP_CONTENT;
        videoView.getView().requestLayout();

        // If the centre is off screen now, playback waits for onVideoPrepared or a later scroll to
        // resume it.
        if (isAdVisible()) {
            resumeVideo();
        }
    }

    /**
     * onAdLoaded fires when the player is prepared, not when the ad response arrives; onAdFailed
     * and onAdFinish fire at most once per load.
     */
    public interface VideoAdListener {
        void onAdLoaded(VideoAdView view);
        void onAdFailed(VideoAdView view, UcxErrorCode errorCode);
        void onAdProgress(VideoAdView view, float offset, float duration);
        void onAdFinish(VideoAdView view);
    }

    @Override
    public void onVideoProgress(float offset, float duration) {
        // Forwards the player's offset and duration unchanged.
        if (listener != null) {
            listener.onAdProgress(VideoAdView.this, offset, duration);
        }
    }

    /**
     * Moves to the error stage once and notifies the listener.
     */
    public void onFailed(VideoAdView videoaAd, UcxErrorCode erroCode) {
        // The guard reports at most one failure per load; reset in loadAd clears it for the next
        // ad.
        if (this.stage == Stage.AD_ERROR_STAGE.getValue()) {
            return;
        }
        this.stage = Stage.AD_ERROR_STAGE.getValue();
        if (listener != null) {
            listener.onAdFailed(this, erroCode);
        }
    }

    @Override
    public void onVideoPrepared() {
        // Visibility may have changed while the video was preparing, so the playback state is
        // synced once here in either direction.
        if (listener != null) {
            listener.onAdLoaded(VideoAdView.this);
        }

        if (wasVisible == false && isAdVisible()) {
            resumeVideo();
        } else if (wasVisible == true && !isAdVisible()) {
            pauseVideo();
        }
    }

    @Override
    public void onVideoFinish() {
        // Both the player's end and closeAd arrive here; the guard makes the listener hear about
        // it once per load.
        if (this.stage == Stage.AD_FINISH_STAGE.getValue()) {
            return;
        }
        this.stage = Stage.AD_FINISH_STAGE.getValue();
        if (listener != null) {
            listener.onAdFinish(VideoAdView.this);
        }
    }

    @Override
    public void onStartActivity(Intent intent) {
        // Pauses first so the video does not keep playing behind the started activity.
        pauseVideo();
        context.startActivity(intent);
    }

    @Override
    public void onSetContentView(View view) {
        // Moves the controller's view from its current parent into this layout, filling it;
        // without a controller nothing happens.
        if (videoView != null) {
            ViewGroup parentView = (ViewGroup) videoView.getView().getParent();
            parentView.removeView(videoView.getView());
            addView(videoView.getView(), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onFinish() {

    }

    public void onSetRequestedOrientation(int orientation) {

    }

    public void onStartActivityForResult(Class<? extends Activity> clazz, int i, Bundle bundle) {

    }

    /**
     * Stages normally go LOAD, GET_VAST, LOAD_VAST, then end in FINISH or ERROR. The stage field
     * stores the mapped StageName, so comparisons go through getValue.
     */
    public enum Stage {
        LOAD_AD_STAGE(StageName.Load),
        GET_VAST_STAGE(StageName.Get_Vast),
        LOAD_VAST_STAGE(StageName.Load_Vast),
        AD_FINISH_STAGE(StageName.Ad_Finish),
        AD_ERROR_STAGE(StageName.Ad_Error);

        private final StageName value;

        private Stage(StageName stageName) {
            value = stageName;
        }

        public StageName getValue() {
            return value;
        }
    }

    /**
     * Private, one value per Stage, and only reachable through Stage.getValue.
     */
    private enum StageName {
        Load,
        Get_Vast,
        Load_Vast,
        Ad_Finish,
        Ad_Error
    }

}
