/*
 * Shows an ExelBid native ad as a banner. start() stores the activity and resolves the ad unit
 * key, marking the banner initialized only when the id handler enables this type, and attach()
 * refuses to work before that. On first attach it inflates the native layout, binds its views,
 * adds the layout hidden to the group and starts a load. NativeAdListener later reports the
 * outcome to the shared listener and toggles visibility. destroy() releases the native ad only if
 * attach() created one.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.onnuridmc.exelbid.ExelBidNative
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.NativeViewBinder
import com.onnuridmc.exelbid.common.OnAdNativeListener
import lib.page.core.BaseApplication2
import lib.page.core.R

@SuppressLint("StaticFieldLeak")
object ExelBidBanner : AdBanner() {

    override fun getType(): String {
        return "exelbid"
    }

    private fun initBannerKey() {
        // A null or empty key from the handler falls back to the bundled ad unit id. When the type
        // is disabled, nothing is set and mInitialized keeps its previous value.
        if (mBannerIdHandler.isEnabled(type)) {
            bannerKey = mBannerIdHandler.getAdKey(type)
            if (bannerKey.isNullOrEmpty()) {
                bannerKey = mActivity!!.getString(R.string.exelbid_adunit_id)
            }
            mInitialized = true
        }
    }

    override fun attach(
        group: ViewGroup?,
        listener: BannerManager.BannerListener
    ): View? {
        super.attach(group, listener)
        // Reports failure instead of building an ad when start() never enabled this type.
        if (!mInitialized) {
            mListener?.onFail(this, "NOT init SDK")
            return null
        }
        // mAttached prevents a second ad from being built, so repeated calls just return mAdView.
        if (!mAttached) {
            mAttached = true
            Log.i("PAGE_APP", "BannerExelBid try to attach()!!")
            // The key is looked up again, so any change in the handler since start() is used.
            bannerKey = mBannerIdHandler.getAdKey(type)
            if (bannerKey.isNullOrEmpty()) {
                bannerKey = mActivity!!.getString(R.string.exelbid_adunit_id)
            }
            Logger3.info("BannerExelBid mBannerKey   $bannerKey")
            val adLayout =
                LayoutInflater.from(BaseApplication2.getAppContext()).inflate(R.layout.view_native_exelbid, null) as RelativeLayout
            val itemLayout = adLayout.findViewById<LinearLayout>(R.id.itemView)
            val mainImageView = adLayout.findViewById<ImageView>(R.id.main_image)
            nativeAd = ExelBidNative(mActivity, bannerKey, NativeAdListener(adLayout, mainImageView!!))
            val viewBinder = NativeViewBinder.Builder(itemLayout)
                .callToActionButtonId(R.id.button)
                .titleTextViewId(R.id.title)
                .textTextViewId(R.id.desc)
                .mainImageId(R.id.main_image)
                .iconImageId(R.id.imageView)
                .build()
            nativeAd.setNativeViewBinder(viewBinder)
            // The layout stays invisible until onLoaded calls show(), and it is hidden again on
            // failure.
            adLayout.visibility = View.INVISIBLE
            attachView(group, adLayout)
            nativeAd.setAdUnitId(bannerKey)
            nativeAd.loadAd()
        }
        return mAdView
    }

    /**
     * Holds the inflated layout so load results can switch its visibility; all other state is read
     * from the ExelBidBanner object.
     */
    class NativeAdListener(
        private val adLayout: RelativeLayout,
        private val mainImageView: ImageView
    ) : OnAdNativeListener {
        override fun onLoaded() {
            ExelBidBanner.setLoading(false)
            Logger3.debug("BannerExelBid   onLoaded" )
            if (ExelBidBanner.mListener != null) {
                ExelBidBanner.mListener!!.onLoad(ExelBidBanner)
            }
            ExelBidBanner.nativeAd.show()
            adLayout.visibility = View.VISIBLE
        }

        override fun onFailed(error: ExelBidError?) {
            ExelBidBanner.setLoading(false)
            if (ExelBidBanner.mListener != null) {
                ExelBidBanner.mListener!!.onFail(ExelBidBanner, error.toString())
            }
            Logger3.debug("BannerExelBid   onAdFailed    $error")
            adLayout.visibility = View.INVISIBLE
        }

        override fun onShow() {
            Logger3.debug("BannerExelBid   onShow   " + mainImageView.width)
        }

        override fun onClick() {
            Logger3.debug("BannerExelBid   onClick" + mainImageView.width)
        }
    }

    fun start(activity: Activity?): ExelBidBanner {
        super.setActivity(activity)
        initBannerKey()
        return this
    }

    /**
     * onDestroy is called on the native ad once attach() has created one.
     */
    override fun destroy() {
        super.destroy()
        if (::nativeAd.isInitialized) {
            nativeAd.onDestroy()
        }
    }

    // No loading state is kept for this banner.
    fun setLoading(loading: Boolean) {}

    private var bannerKey = ""
    /**
     * Assigned only in attach(), which is why destroy() checks isInitialized first.
     */
    lateinit var nativeAd: ExelBidNative
}
