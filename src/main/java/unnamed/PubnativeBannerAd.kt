/*
 * Supplies a 320x50 HyBid banner to the AdBanner framework under the provider name "pubnative".
 * withActivity must come first: it stores the activity and initializes the SDK, but only when
 * AdConfig enables this provider. createView reports failure while uninitialized. Otherwise it
 * builds, loads and attaches the banner once, then returns the cached bannerView on later calls.
 * Load results reach the current listener through PubnativeAdListener.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import lib.page.core.BaseApplication2
import lib.page.core.R
import unnamed.BannerManager.BannerListener
import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.models.AdSize
import net.pubnative.lite.sdk.views.HyBidBannerAdView
import net.pubnative.lite.sdk.views.PNAdView

object PubnativeBannerAd : AdBanner() {
    private var appToken: String? = null

    private fun createBannerView() = HyBidBannerAdView(activity).apply {
        setAdSize(AdSize.SIZE_320x50)
    }

    private fun initSdk() {
        if( AdConfig.isEnabled(getProviderName())) {
            appToken = BaseApplication2.getAppContext().resources.getString(R.string.pubnative_app_token)
            HyBid.initialize(appToken, activity.application)
            // Stays false when the provider is disabled, which makes every createView call fail.
            initialized = true
        }
    }

    /**
     * Passes load success or failure to the shared listener; impressions and clicks are only
     * logged.
     */
    class PubnativeAdListener: PNAdView.Listener {
        override fun onAdLoaded() {
            listener?.onLoad(PubnativeBannerAd)
        }

        override fun onAdLoadFailed(error: Throwable?) {
            listener?.onFail(PubnativeBannerAd, error?.message)
        }

        override fun onAdImpression() {
            Logger3.info("BannerPubNative onAdImpression()")
        }

        override fun onAdClick() {
            Logger3.info("BannerPubNative onAdClick()")
        }
    }


    override fun createView(rootView: ViewGroup?, listener: BannerListener): View? {
        super.createView(rootView, listener)

        if( !initialized ) {
            this.listener?.onFail(PubnativeBannerAd, "NOT init SDK")
            return null
        }

        // The flag is set before loading, so a repeat call never creates or attaches a second
        // banner.
        if( !attached ) {
            attached = true
            Logger3.debug("BannerPubNative try to attach()!!")
            createBannerView().run {
                // A zone id from AdConfig takes precedence; the string resource is only the
                // fallback.
                var zoneId: String =
                    AdConfig.getZoneId(getProviderName())
                        ?: BaseApplication2.getAppContext().resources.getString(R.string.pubnative_zone_id)
                load(zoneId, PubnativeAdListener())
                attachView(rootView, this)

                bannerView = this
            }
        }

        return bannerView
    }

    override fun getProviderName(): String {
        return "pubnative"
    }

    override fun onDestroy() {
        // Only a HyBid banner view is destroyed; a null bannerView is skipped.
        super.onDestroy()
        (bannerView as?HyBidBannerAdView)?.destroy()
    }

    fun withActivity(activity: Activity): PubnativeBannerAd {
        super.setActivity(activity)

        initSdk()

        return this
    }
}
