/*
 * Shows one HyBid native ad inside a banner slot, as a singleton that holds all of its view and ad
 * state. attach(activity) binds the activity and initializes the SDK, but only when the zone is
 * enabled in AdConfig. createView must come after that, or it reports "NOT init SDK" and returns
 * null. On its first successful call, createView inflates the layout and stores the child views,
 * keeps the layout hidden, and starts an asynchronous ad request. NativeAdRequestListener then
 * either shows the layout, fills it through bindAd and reports onLoad, or hides it and reports
 * onFail. The last bound ad is kept so that release can stop its tracking.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.squareup.picasso.Picasso
import lib.page.core.BaseApplication2
import lib.page.core.R
import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.models.NativeAd
import net.pubnative.lite.sdk.request.HyBidNativeAdRequest

public object PubNativeNativeAd : BannerAdBase(), NativeAd.Listener {
    /**
     * The view fields stay null until createView first inflates the layout, and bindAd checks each
     * one for null before it touches it.
     */
    private var iconView: ImageView? = null
    private var bannerView: ImageView? = null
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var choicesContainer: FrameLayout? = null
    private var adContainer: ViewGroup? = null
    private var ctaButton: Button? = null
    private var appToken: String? = null
    /**
     * This is the ad most recently bound by bindAd, kept only so that release can stop its
     * tracking.
     */
    private var nativeAd: NativeAd? = null

    /**
     * The same key gates SDK setup in initSdk and selects the configured zone id in createView.
     */
    override fun getZoneKey(): String {
        return "pubnative_n"
    }

    /**
     * Receives the request result for the layout created in createView, and shows or hides that
     * layout to match the outcome.
     */
    public class NativeAdRequestListener(private val layout: RelativeLayout) : HyBidNativeAdRequest.RequestListener {
        override fun onRequestSuccess(ad: NativeAd) {
            layout.visibility = View.VISIBLE
            // The views are filled before onLoad fires, so a listener that reacts to onLoad sees a
            // populated ad.
            PubNativeNativeAd.bindAd(ad)

            val listener: BannerManager.BannerListener? = PubNativeNativeAd.bannerListener
            if (listener != null) {
                listener.onLoad(PubNativeNativeAd)
            }
        }

        override fun onRequestFail(error: Throwable?) {
            // The ad stays GONE, so it takes no space, and the error text passed on is null when
            // the throwable or its message is missing.
            layout.visibility = View.GONE

            val listener: BannerManager.BannerListener? = PubNativeNativeAd.bannerListener
            if (listener != null) {
                listener.onFail(PubNativeNativeAd, error?.message)
            }
        }
    }

    /**
     * Each element follows the same rule: if the ad lacks the field, the view is made INVISIBLE,
     * which keeps its layout space; otherwise it is made visible and filled. For example, an ad
     * with a title but no description shows the title and leaves a blank gap where the description
     * would be.
     */
    private fun bindAd(ad: NativeAd) {
        nativeAd = ad
        if (ad.title == null) {
            if (titleView != null) {
                titleView!!.visibility = View.INVISIBLE
            }
        } else {
            if (titleView != null) {
                titleView!!.visibility = View.VISIBLE
            }
            if (titleView != null) {
                titleView!!.text = ad.title
            }
        }

        if (ad.description == null) {
            if (descriptionView != null) {
                descriptionView!!.visibility = View.INVISIBLE
            }
        } else {
            if (descriptionView != null) {
                descriptionView!!.visibility = View.VISIBLE
            }
            if (descriptionView != null) {
                descriptionView!!.text = ad.description
            }
        }

        if (ad.callToActionText == null) {
            if (ctaButton != null) {
                ctaButton!!.visibility = View.INVISIBLE
            }
        } else {
            if (ctaButton != null) {
                ctaButton!!.visibility = View.VISIBLE
            }
            if (ctaButton != null) {
                ctaButton!!.text = ad.callToActionText
            }

            if (ctaButton != null) {
                // A call-to-action label is always drawn at 10sp, whatever the layout sets.
                ctaButton!!.textSize = 10f
            }
        }

        if (ad.bannerUrl == null) {
            if (bannerView != null) {
                bannerView!!.visibility = View.INVISIBLE
            }
        } else {
            if (bannerView != null) {
                bannerView!!.visibility = View.VISIBLE
            }

            // Picasso fetches and decodes the image asynchronously, so the banner view can appear
            // empty for a moment before the image arrives.
            Picasso.get().load(ad.bannerUrl).into(bannerView)
        }
        if (ad.iconUrl == null) {
            if (iconView != null) {
                iconView!!.visibility = View.INVISIBLE
            }
        } else {
            if (iconView != null) {
                iconView!!.visibility = View.VISIBLE
            }
            Picasso.get().load(ad.iconUrl).into(iconView)
        }
        // The content-info view is built for the bound activity, so attach must already have
        // supplied one.
        if (ad.getContentInfo(activity) == null) {
            if (choicesContainer != null) {
                choicesContainer!!.visibility = View.INVISIBLE
            }
        } else {
            if (choicesContainer != null) {
                choicesContainer!!.visibility = View.VISIBLE
            }
            if (choicesContainer != null) {
                choicesContainer!!.addView(ad.getContentInfo(activity))
            }
        }

        // Tracking is started on the whole container with this object as the listener, so
        // impressions and clicks arrive at onAdImpression and onAdClick.
        ad.startTracking(adContainer, this)
    }

    override fun createView(root: ViewGroup?, listener: BannerManager.BannerListener): View? {
        super.createView(root, listener)

        // isInitialized is set only by initSdk, so a missing attach call or a disabled zone ends
        // here.
        if (!isInitialized) {
            val listener: BannerManager.BannerListener? = bannerListener
            if (listener != null) {
                listener.onFail(PubNativeNativeAd, "NOT init SDK")
            }

            return null
        }

        // The isAttached guard makes inflation and the ad request happen once, and later calls
        // only return adView.
        if (!isAttached) {
            isAttached = true
            Logger3.info("BannerPubNative_Native try to attach()!!")

            val inflater = LayoutInflater.from(BaseApplication2.getAppContext())
            val view = inflater.inflate(R.layout.view_native_pubnative, null) as RelativeLayout
            this.adContainer = view.findViewById(R.id.ad_container)
            iconView = view.findViewById(R.id.ad_icon)
            bannerView = view.findViewById(R.id.ad_banner)
            titleView = view.findViewById(R.id.ad_title)
            descriptionView = view.findViewById(R.id.ad_description)
            choicesContainer = view.findViewById(R.id.ad_choices)
            ctaButton = view.findViewById(R.id.ad_call_to_action)

            attachView(root, view)
            // The layout is hidden until NativeAdRequestListener learns whether an ad arrived.
            view.visibility = View.GONE

            // Fall back to the bundled zone id when none is configured for this key
            var zoneId = AdConfig.getZoneId(getZoneKey())
            if (zoneId == null) {
                zoneId = BaseApplication2.getAppContext()
                    .getResources().getString(R.string.pubnative_native_zone_id)
            }

            // The request completes asynchronously, and its listener holds this specific layout to
            // show or hide.
            HyBidNativeAdRequest()
                .load(zoneId, NativeAdRequestListener(view))
        }
        return adView
    }

    /**
     * Does nothing when no ad has been bound yet.
     */
    override fun release() {
        if (nativeAd != null) {
            nativeAd!!.stopTracking()
        }
    }

    /**
     * Returns early when the zone is disabled and leaves isInitialized false, which makes
     * createView fail.
     */
    private fun initSdk() {
        if (!AdConfig.isEnabled(getZoneKey())) return
        appToken = BaseApplication2.getAppContext().getResources().getString(R.string.pubnative_app_token)
        // The SDK is initialized with the application taken from the bound activity, so
        // bindActivity must run first.
        HyBid.initialize(appToken, activity.application)

        isInitialized = true
    }

    /**
     * Binds the activity before initSdk because initSdk reads activity.application, and returns
     * the singleton so calls can be chained.
     */
    fun attach(activity: Activity): PubNativeNativeAd {
        super.bindActivity(activity)
        initSdk()

        return this
    }

    /**
     * Both tracking callbacks only log, and they change no state.
     */
    override fun onAdImpression(ad: NativeAd?, view: View?) {
        Logger3.debug("onAdImpression")
    }

    override fun onAdClick(ad: NativeAd?, view: View?) {
        Logger3.debug("onAdClick")
    }
}
