/*
 * Singleton banner-ad provider built on AdBanner. attach(activity) stores the activity and calls
 * initPlacement. initPlacement picks the placement ID from AdConfig, or from a string resource if
 * AdConfig has none, and marks the SDK ready only when AdConfig enables this name. loadBanner
 * therefore needs attach first, or it reports "NOT init SDK" through the listener.
 * BannerAdListener passes load and failure events to the current bannerListener and ignores all
 * other callbacks.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.byappsoft.huvleadlib.ANClickThroughAction
import com.byappsoft.huvleadlib.AdListener
import com.byappsoft.huvleadlib.AdView
import com.byappsoft.huvleadlib.BannerAdView
import com.byappsoft.huvleadlib.NativeAdResponse
import com.byappsoft.huvleadlib.ResultCode
import lib.page.core.BaseApplication2
import lib.page.core.R
import unnamed.BannerManager.BannerListener

object HuvleBannerProvider : AdBanner() {
    private var bannerView: BannerAdView? = null
    private var placementId: String? = null
    private var sdkReady = false

    override fun loadBanner(parent: ViewGroup?, adListener: BannerListener): View? {
        super.loadBanner(parent, adListener)
        // Checked after the base loadBanner call, so the failure goes to whatever bannerListener
        // that call leaves in place.
        if (!sdkReady) {
            bannerListener?.onFail(this, "NOT init SDK")
            return null
        }
        // The attached flag keeps a later call from building a second BannerAdView; such a call
        // only returns view.
        if (!attached) {
            attached = true
            Logger3.log("BannerHuvle try to attach()!!")
            bannerView = BannerAdView(mActivity).apply {
                placementID = placementId
                // Width comes from getBannerWidth and the height is fixed at 70.
                setAdSize(getBannerWidth(mActivity), 70)

                setExpandsToFitScreenWidth(true)
                setShouldServePSAs(false)
                setClickThroughAction(ANClickThroughAction.OPEN_DEVICE_BROWSER)
                setResizeAdToFitContainer(false)
                setAdListener(BannerAdListener())

                init()
                startAd()
            }

            attachBanner(parent, bannerView)

        }

        return view
    }

    override fun getName(): String {
        return "huvle"
    }

    /**
     * bannerView keeps its reference after destroy.
     */
    override fun release() {
        super.release()
        bannerView?.destroy()
    }


    @Suppress("DEPRECATION")
    fun getBannerWidth(activity: Activity): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = activity.windowManager
            val metrics = windowManager.currentWindowMetrics
            val insets = metrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            return metrics.bounds.width() - insets.left - insets.right
        } else {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.widthPixels
        }
    }

    fun initPlacement() {
        // When the name is disabled, neither placementId nor sdkReady changes.
        if (AdConfig.isEnabled(name)) {
            placementId = AdConfig.getPlacementId(name)
            if (placementId == null) {
                placementId = BaseApplication2.getAppContext().resources.getString(R.string.huvle_placement_id)
            }
            sdkReady = true
        }
    }

    /**
     * Returns this so a call such as loadBanner can be chained after it.
     */
    fun attach(activity: Activity): HuvleBannerProvider {
        super.setActivity(activity)
        initPlacement()
        return this
    }

    class BannerAdListener : AdListener {
        override fun onAdRequestFailed(adview: AdView?, ecode: ResultCode?) {
            // A null result code passes a null message to onFail.
            bannerListener?.onFail(HuvleBannerProvider, ecode?.message)
        }

        override fun onAdLoaded(adview: AdView?) {
            bannerListener?.onLoad(HuvleBannerProvider)
        }

        override fun onAdLoaded(response: NativeAdResponse?) {
        }

        override fun onLazyAdLoaded(adview: AdView?) {
        }

        override fun onAdExpanded(adview: AdView?) {
        }

        override fun onAdCollapsed(adview: AdView?) {
        }

        override fun onAdClicked(adview: AdView?) {
        }

        override fun onAdClicked(adview: AdView?, clickURL: String?) {
        }

    }
}
