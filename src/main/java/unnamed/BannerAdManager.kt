/*
 * Serves banner ads from one ad SDK under the provider name "man", as a singleton built on
 * AdBanner. init stores the activity and starts the SDK only when AdConfig enables this provider.
 * attachBanner then builds one AdManView from the configured unit id, fills the shared AdData,
 * attaches a BannerAdListener and sends the request. The listener reports errors and failures to
 * bannerListener as text. On success it moves to the UI thread, checks the API module and the
 * response code, and only then adds the view to the root group and stores it as bannerView.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.mmc.man.AdListener
import com.mmc.man.data.AdData
import com.mmc.man.view.AdManView
import lib.page.core.BaseApplication2
import lib.page.core.R

object BannerAdManager : AdBanner() {

    private var adSlot: String? = null
    private val adData = AdData()

    /**
     * Call this before attachBanner. It sets the activity that createBannerView and the callbacks
     * use, and attachBanner reports failure while isSdkInitialized is false.
     */
    fun init(activity: Activity): BannerAdManager {
        setActivity(activity)
        initSdk()
        return this
    }

    class BannerAdListener(private val view: AdManView, private val group: ViewGroup?) : AdListener {

        override fun onAdEvent(source: Any?, adslot: String?, eventType: String?, message: String?, jsonDataString: String?) {
        }

        override fun onAdErrorCode(source: Any?, adslot: String?, errorType: String?, message: String?, jsonDataString: String?) {
            // The failure text joins slot, type, message and JSON with " : ". A null part appears
            // as the text "null".
            BannerAdManager.bannerListener?.onFail(BannerAdManager, adslot + " : " + errorType + " : " + message + " : " + jsonDataString)
        }

        override fun onAdSuccessCode(source: Any?, adslot: String?, successType: String?, responseCode: String?, jsonDataString: String?) {
            // The result is handled on the UI thread, because attaching the banner changes views.
            BannerAdManager.mActivity.runOnUiThread { this.handleResult(adslot, successType, responseCode, jsonDataString, view, group) }

        }

        override fun onAdFailCode(source: Any?, adslot: String?, failType: String?, responseCode: String?, jsonDataString: String?) {
            BannerAdManager.bannerListener?.onFail(BannerAdManager, adslot + " : " + failType + " : " + responseCode + " : " + jsonDataString)
        }

        override fun onPermissionSetting(context: Any?, permission: String?) {}

        private fun handleResult(adslot: String?, successType: String?, responseCode: String?, jsonDataString: String?, view: AdManView, group: ViewGroup?) {
            // When the shared AdData reports API module "1", the success callback is still
            // reported to bannerListener as a failure and the view is not attached.
            if ("1" == adData.getApiModule()) {
                BannerAdManager.bannerListener?.onFail(BannerAdManager, adslot + " : " + successType + " : " + responseCode + " : " + jsonDataString)
            } else {
                BannerAdManager.mActivity.runOnUiThread({ attachOnSuccess(responseCode, view, group) })
            }
        }

        private fun attachOnSuccess(responseCode: String?, view: AdManView, group: ViewGroup?) {
            // Any response code other than "200" leaves the view unattached and sends neither
            // onLoad nor onFail.
            if ("200" == responseCode) {
                BannerAdManager.bannerListener?.onLoad(BannerAdManager)
                view.addBannerView(group)
                BannerAdManager.bannerView = view
            }
        }
    }

    override fun getProviderName(): String? {
        return "man"
    }

    private fun createBannerView(): AdManView? {
        // The unit id must be three slash-separated integers. A missing part or a non-number
        // throws, is caught, is reported to the listener as a failure, and gives null.
        adSlot = AdConfig.getUnitId(providerName)
        adSlot?.let {
            try {
                val countryId = BaseApplication2.getActivityHolder().getCountryId()
                val app_name = BannerAdManager.mActivity.getString(R.string.app_name)
                val site = BannerAdManager.mActivity.getString(R.string.google_url_5)
                // Example: the unit id "100/200/300" yields 100, 200 and 300, which become the
                // three numeric slot arguments of major.
                val slotParts = it.split("/").toTypedArray()
                val slotId = Integer.parseInt(slotParts[0])
                adData.major("bannerid", "1", slotId, Integer.parseInt(slotParts[1]),
                        Integer.parseInt(slotParts[2]), site, countryId, app_name, 320, 50)
                // 나이레벨설정
                adData.userAgeLevel = 1
                // 권한옵션 설정
                adData.isPermission("0", "0")
                // apiModule설정
                adData.setApiModule("0", "0")
                return AdManView(BannerAdManager.mActivity)
            } catch (e: Exception) {
                e.printStackTrace()
                bannerListener?.onFail(this, e.message)
            }

        }
        return null
    }

    /**
     * 광고 매니저 초함화
     */
    private fun initSdk() {
        if (AdConfig.isEnabled(providerName)) {
            AdManView.init(mActivity, null)
            isSdkInitialized = true
        }
    }

    override fun attachBanner(rootView: ViewGroup?, listener: BannerManager.BannerListener): View? {
        super.attachBanner(rootView, listener)

        if (!isSdkInitialized) {
            bannerListener?.onFail(this, "NOT init SDK")
            return null
        }
        // Only a call that finds isAttachTried false builds and requests a view. While the flag
        // stays set, later calls just return the current bannerView.
        if (!isAttachTried) {
            isAttachTried = true
            Logger3.log("BannerMan try to attach()!!")
            // When createBannerView returns null, the safe calls skip setData and request. Any
            // failure has already been reported inside createBannerView.
            val view = createBannerView()
            view?.setData(adData, BannerAdListener(view, rootView))
            view?.request(Handler())
        }
        return bannerView
    }

    override fun destroyBanner() {
        super.destroyBanner()
        // Only an AdManView gets onDestroy; any other bannerView is handled by super.destroyBanner
        // alone.
        if (bannerView is AdManView) {
            val view = bannerView as AdManView
            view.onDestroy()
        }

    }
}
