/*
 * Forwards AdMixer view callbacks to AdMixerBanner's listener and marks that a result arrived, so
 * the banner's load timeout stays silent.
 */
package unnamed

import com.admixer.ads.AdView
import com.admixer.ads.AdViewListener

class AdMixerListener : AdViewListener {
    override fun onReceivedAd(adUnitId: String?, adView: AdView?) {

        AdMixerBanner.apply {
            listener?.onLoad(this)
        }.sdkReady = true
    }

    override fun onFailedToReceiveAd(code: Int, message: String?, adView: AdView?) {

        // Dropping the listener after a failure stops any later report to it.
        AdMixerBanner.apply {
            listener?.onFail(this,"CODE :: " + code + "\n" + message + "\n" + adView)
        }.apply {
            sdkReady = true
            listener = null
        }
    }

    override fun onClickedAd(adUnitId: String?, adView: AdView?) {
        Logger3.debug("BannerAdMixer onClickedAd()!!")
    }
}
