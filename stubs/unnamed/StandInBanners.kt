// Stand-ins for the banner providers of the ad networks that can't be had here (AdMob, InMobi,
// Facebook, AdPopcorn, TNK, Cauly, AdLib, Velsavia, AdPie, IronSource, AppLovin: neither their
// SDKs nor the app's provider classes for them exist). BannerManager names them, so each is a
// plain provider that loads a placeholder banner in one visible colour and reports it through the
// listener, the same way the stand-in SDKs of the providers present do; it fails only when a
// caller (a test) sets StandInBanner.failWith.
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

abstract class StandInBanner(private val key: String) : AdBanner() {

    override fun getProviderName(): String = key

    fun init(activity: Activity?) {
        setActivity(activity)
    }

    override fun attachBanner(group: ViewGroup?, listener: BannerManager.BannerListener): View? {
        super.attachBanner(group, listener)
        if (!attached) {
            attached = true
            val placeholder = View(mActivity)
            placeholder.setBackgroundColor(0xFFB0BEC5.toInt())
            placeholder.minimumHeight = (50 * mActivity.resources.displayMetrics.density).toInt()
            attachView(group, placeholder)
            val failure = failWith
            Handler(Looper.getMainLooper()).post {
                if (view !== placeholder) return@post
                if (failure != null) bannerListener?.onFail(this, failure) else bannerListener?.onLoad(this)
            }
        }
        return view
    }

    companion object {
        /** When set, every stand-in network's load fails with this message. */
        @JvmField
        var failWith: String? = null
    }
}

object AdmobBanner : StandInBanner("admob")

object AdmobNativeBanner : StandInBanner("admob_n")

object AdPopcornNativeBanner : StandInBanner("adpopcorn_n")

object VelsaviaBanner : StandInBanner("velsavia")

object AdPieBanner : StandInBanner("adpie")

object IronSourceBanner : StandInBanner("ironsource")

object AppLovinBanner : StandInBanner("applovin")

class InMobiBanner private constructor() : StandInBanner("inmobi") {
    companion object {
        private val instance = InMobiBanner()
        fun getInstance(activity: Activity?) = instance.also { it.init(activity) }
    }
}

class FacebookBanner private constructor() : StandInBanner("facebook") {
    companion object {
        private val instance = FacebookBanner()
        fun getInstance(activity: Activity?) = instance.also { it.init(activity) }
    }
}

class AdPopcornBanner private constructor() : StandInBanner("adpopcorn") {
    companion object {
        private val instance = AdPopcornBanner()
        fun getInstance(activity: Activity?) = instance.also { it.init(activity) }
    }
}

class TnkBanner private constructor() : StandInBanner("tnk") {
    companion object {
        private val instance = TnkBanner()
        fun getInstance(activity: Activity?) = instance.also { it.init(activity) }
    }
}

class CaulyBanner private constructor() : StandInBanner("cauly") {
    companion object {
        private val instance = CaulyBanner()
        fun getInstance(activity: Activity?) = instance.also { it.init(activity) }
    }
}

class AdLibBanner private constructor() : StandInBanner("adlib") {
    companion object {
        private val instance = AdLibBanner()
        fun getInstance(activity: Activity?) = instance.also { it.init(activity) }
    }
}
