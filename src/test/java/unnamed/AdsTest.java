/*
 * Drives banner rotation through AdActivity, using the ad SDK classes on the test classpath. Each
 * of those classes posts its answer to the main looper and fails only while its static failWith is
 * set. Each test sets those switches, runs the looper by hand (idle for due work, advance for
 * timed refreshes), then reads the ad_type label and the ad_container children.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.admixer.ads.AdView;
import com.byappsoft.huvleadlib.BannerAdView;
import com.onnuridmc.exelbid.ExelBidNative;
import com.velsavia.mobileads.VideoAdView;

import net.pubnative.lite.sdk.views.HyBidBannerAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import lib.page.core.BaseActivity2;
import lib.page.core.R;

/**
 * Banner rotation as every BaseActivity2 runs it, over the shipped remote-config defaults
 * (order admixer, exelbid, huvle, ...; refresh 20 s; fail limit 3).
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** A screen of the app's kind: a BaseActivity2 whose layout has the banner container. */
    public static class AdActivity extends BaseActivity2 {
        /**
         * container_banner supplies the ad_container and ad_type views that the tests look up;
         * without it, findViewById would return null.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.container_banner);
        }
    }

    /**
     * failWith is static and read on every load, so a value left set would make the next test's
     * loads fail too.
     */
    @After
    public void clearFailures() {
        AdView.failWith = null;
        ExelBidNative.failWith = null;
        BannerAdView.failWith = null;
        HyBidBannerAdView.failWith = null;
    }

    /**
     * Runs every main-looper task that is due now, including the load answers the SDK classes
     * post.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward by ms milliseconds and runs each delayed task that falls due,
     * such as the next refresh.
     */
    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void showsBannerAndRotatesWhileStarted() {
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class).setup();
        idle();
        ViewGroup container = controller.get().findViewById(R.id.ad_container);
        TextView type = controller.get().findViewById(R.id.ad_type);
        assertEquals("admixer", type.getText().toString());
        // Exactly one child: the AdMixer view, whose load succeeds because no failWith is set.
        assertEquals(1, container.getChildCount());
        assertEquals(AdView.class, container.getChildAt(0).getClass());

        // 20000 ms is one 20 s refresh, so exactly one rotation happens, to the second network.
        // Still having one child means the old banner was replaced, not joined.
        advance(20000);
        assertEquals("exelbid", type.getText().toString());
        assertEquals(1, container.getChildCount());

        controller.pause().stop();
        // Three refresh periods pass while stopped and the label does not change, so no rotation
        // runs while the activity is stopped.
        advance(60000);
        assertEquals("exelbid", type.getText().toString());
        controller.destroy();
    }

    @Test
    public void failsOverToNextProviderAndStopsAtFailLimit() {
        AdView.failWith = "no fill";
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class).setup();
        idle();
        TextView type = controller.get().findViewById(R.id.ad_type);
        ViewGroup container = controller.get().findViewById(R.id.ad_container);
        // The AdMixer failure is handled within the same idle, so exelbid is already showing.
        assertEquals("exelbid", type.getText().toString());
        assertEquals(1, container.getChildCount());
        controller.pause().stop().destroy();

        // Every network fails now; the next screen's round starts at exelbid.
        ExelBidNative.failWith = "no fill";
        BannerAdView.failWith = "no fill";
        HyBidBannerAdView.failWith = "no fill";
        controller = Robolectric.buildActivity(AdActivity.class).setup();
        idle();
        type = controller.get().findViewById(R.id.ad_type);
        container = controller.get().findViewById(R.id.ad_container);
        // exelbid, huvle and pubnative fail in a row: the third failure reaches the limit of 3.
        assertEquals("pubnative", type.getText().toString());
        // After the limit no banner is left in the container, and the label keeps the last network
        // tried.
        assertEquals(0, container.getChildCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void screenWithoutContainerAfterAnAttachShowsNothing() {
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class).setup();
        Activity bare = Robolectric.buildActivity(Activity.class).setup().get();
        idle();
        BannerManager manager = new BannerManager(controller.get(), 20000);
        // This second manager's round starts at exelbid.
        ExelBidNative.failWith = "no fill";
        manager.attachActivity(controller.get());
        // Reattached at once to an activity with no ad_container, before the exelbid failure's
        // posted answer has run.
        manager.attachActivity(bare);
        // The failure's retry must find the manager unattached, not a missing container.
        idle();
        controller.pause().stop().destroy();
    }

    @Test
    public void videoAdLoadedAgainReplacesThePreviousPlayer() {
        VideoAdView video = new VideoAdView(RuntimeEnvironment.getApplication());
        // The load is answered on the main looper, so the child appears only after idle().
        video.loadAd("unit");
        idle();
        assertEquals(1, video.getChildCount());
        video.loadAd("unit");
        idle();
        // A second load still leaves one child, so the earlier view was removed rather than kept
        // beside the new one.
        assertEquals(1, video.getChildCount());
    }
}
