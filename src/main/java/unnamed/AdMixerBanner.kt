/*
 * Runs a single AdMixer banner slot as a singleton. attachActivity stores the activity, then
 * initSdk reads the unit id and initializes the SDK. Only after that can attachBanner create the
 * view, give it a listener and attach it. Load results arrive through AdMixerListener, which
 * reports to the shared listener and sets sdkReady, while a two-second timer reports a timeout if
 * no result came first. release pauses and destroys the view.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.admixer.ads.AdInfo
import com.admixer.ads.AdMixer
import com.admixer.ads.AdView
import com.admixer.common.Logger
import lib.page.core.R
import unnamed.BannerManager.BannerListener

object AdMixerBanner : AdBanner() {

    /**
     * Set true by AdMixerListener on load or failure, and reset by the timeout check so the next
     * attach starts false.
     */
    var sdkReady = false
    /**
     * Always the activity given to attachActivity, which is why createAdView can cast it back to
     * Activity.
     */
    var context: Context? = null
        private set

    private var adUnitId: String? = null


    override fun getName(): String {
        return "admixer"
    }

    /**
     * Runs 2000 ms after an attach. It fails and drops the listener only if no load or failure
     * callback arrived, so a result is never reported twice.
     */
    private fun onLoadTimeout(admixerBanner: AdMixerBanner) {
        if (!sdkReady) {
            listener?.onFail(admixerBanner,"CODE ::ADMIXER LOAD TIMEOUT ")
            listener = null
        }
        sdkReady = false
    }

    override fun attachBanner(viewGroup: ViewGroup?, bannerListener: BannerListener): View? {
        super.attachBanner(viewGroup, bannerListener)



        if (!sdkInitialized) {
            listener?.onFail(this,"NOT init SDK")
            return null
        }

        // A second call while attached creates nothing and returns the current banner.
        if( !bannerAttached) {
            bannerAttached = true

            Logger3.info("BannerAdMixer try to attach()!!")
            val banner = createAdView()
            banner.setAdViewListener(AdMixerListener())
            attachView(viewGroup, banner)
            this.banner = banner

            Handler(Looper.getMainLooper()).postDelayed({
                onLoadTimeout(this)
            }, 2000)
        }
        return banner
    }

    override fun release() {
        super.release()
        val banner = this.banner as? AdView
        banner?.let {
            it.onPause()
            it.onDestroy()
        }
    }

    fun createAdView(): AdView {
        adUnitId = AdConfig.getAdUnitId(getName())

        // Falls back to the bundled resource id when the config gives null or empty.
        if (adUnitId.isNullOrEmpty()) {
            adUnitId = context!!.getString(R.string.admixer_adunit_id)
        }

        val adInfo = AdInfo(adUnitId)
        adInfo.setMaxRetryCountInSlot(0)
        val adView = AdView(context)
        adView.setAdInfo(adInfo, context as Activity)
        adView.setAlwaysShowAdView(false)
        return adView
    }

    fun initSdk() {
        val admixerAppIds = ArrayList<String>()

        if (AdConfig.isEnabled(getName())) {

            adUnitId = AdConfig.getAdUnitId(getName())

            if (adUnitId.isNullOrEmpty()) {
                adUnitId = context!!.getString(R.string.admixer_adunit_id)
            }

            adUnitId?.let { adUnitId ->
                admixerAppIds.add(adUnitId)
                AdMixer.init(context!!, context!!.getString(R.string.admixer_media_key), admixerAppIds)
                AdMixer.setTagForChildDirectedTreatment(1)
                Logger3.debug("admixer init :: " + adUnitId)
                sdkInitialized = true
            }
        }
    }



    fun attachActivity(activity: Activity): AdMixerBanner {
        super.setActivity(activity)
        Logger.setLogLevel(Logger.LogLevel.Verbose);
        this.context = activity
        initSdk()
        return this
    }
}
