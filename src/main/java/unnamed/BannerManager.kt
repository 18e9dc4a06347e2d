package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.page.core.BaseApplication2
import lib.page.core.R

/**
 * AdManager 에서 받아온 광고 전용 배너 매니저
 *
 */
class BannerManager(
    lifecycleOwner: LifecycleOwner,
    refreshTime: Long
) {
    /**
     * Consecutive load failures since the last load, refresh or attach; reloadAdIfNeeded compares
     * it with AdManager's failLimit.
     */
    private var failCount = 0

    /**
     * Admob 전용 배너 클래스
     *
     */
    private lateinit var admobBanner: AdmobBanner

    /**
     * Admob 네이티브 광고 클래스
     *
     */
    private lateinit var admobNativeBanner: AdmobNativeBanner

    /**
     * InMobi 전용 배너 클래스
     *
     */
    private lateinit var inMobiBanner: InMobiBanner

    /**
     * Facebook 전용 배너 클래스
     *
     */
    private lateinit var facebookBanner: FacebookBanner

    /**
     * MAN 전용 배너 클래스
     *
     */
    private lateinit var manBanner: BannerAdManager

    /**
     * AdPopcorn 전용 배너 클래스
     *
     */
    private lateinit var adPopcornBanner: AdPopcornBanner

    /**
     * AdPopcorn Native 전용 배너 클래스
     *
     */
    private lateinit var adPopcornNativeBanner: AdPopcornNativeBanner

    /**
     * Tnk 전용 배너 클래스
     *
     */
    private lateinit var tnkBanner: TnkBanner

    /**
     * Cauly 전용 배너 클래스
     *
     */
    private lateinit var caulyBanner: CaulyBanner

    /**
     * AdLib 전용 배너 클래스
     *
     */
    private lateinit var adLibBanner: AdLibBanner

    /**
     * AdMixer 전용 배너 클래스
     *
     */
    private lateinit var adMixerBanner: AdMixerBanner

    /**
     * Pubnative 전용 배너 클래스
     *
     */
    private lateinit var pubNativeBanner: PubnativeBannerAd

    /**
     * Pubnative Native 전용 배너 클래스
     *
     */
    private lateinit var pubNativeNativeBanner: PubNativeNativeAd

    /**
     * VelsaVia 전용 배너 클래스
     *
     */
    private lateinit var velsaviaBanner: VelsaviaBanner

    /**
     * ExelBid 전용 배너 클래스
     *
     */
    private lateinit var exelBidBanner: ExelBidBanner

    /**
     * Huvle 전용 배너 클래스
     *
     */
    private lateinit var huvleBanner: HuvleBannerProvider

    /**
     * AdPie 전용 배너 클래스
     *
     */
    private lateinit var adPieBanner: AdPieBanner

    /**
     * IronSource 전용 배너 클래스
     *
     */
    private lateinit var ironSourceBanner: IronSourceBanner

    /**
     * AppLovin 전용 배너 클래스
     *
     */
    private lateinit var appLovinBanner: AppLovinBanner

    /**
     * 광고가 부착 된 액티비티 객체
     *
     */
    private var activity: Activity? = null

    /**
     * 광고를 붙일 컨테이너 레이아웃
     *
     */
    private var container: ViewGroup? = null

    /**
     * 광고 타입을 표시할 텍스트 객체
     *
     */
    private var typeText: TextView? = null

    /**
     * 네트워크에 광고 로드를 요청함을 알리는 접두사
     *
     */
    private val requestPrefix = "request_ad_"

    /**
     * 네트워크에서 광고 로드가 완료되었음을 알리는 접두사
     *
     */
    private val loadedPrefix = "loaded_ad_"

    /**
     * 네트워크에서 광고 로드가 실패 했음을 알리는 접두사
     *
     */
    private val errorPrefix = "error_ad_"

    /**
     * 배너 로그 기록 활성화 여부
     *
     */
    private val analyticsEnabled = true

    /**
     * The activity layout must contain this id for attachActivity to attach anything.
     */
    private val containerId = R.id.ad_container

    /**
     * 부착 유무
     *
     */
    private var attached = false

    /**
     * 등록 된 배너 목록
     *
     */
    private val banners: MutableList<AdBanner> = mutableListOf()

    /**
     * 배너 이벤트 리스너
     *
     */
    private val listener = object: BannerListener {
        override fun onLoad(banner: AdBanner) {
            Logger3.log("JDI", "onLoad $banner , ${this@BannerManager}")
            Logger3.log("${banner.providerName} banner onLoad")
            logLoadEvent(loadedPrefix, banner)
            banner.loading = false
            // A successful load resets the counter, so later failures get the full failLimit
            // budget again.
            failCount = 0
        }

        override fun onRequest(banner: AdBanner) {
            Logger3.log("JDI", "onRequest ${banner.providerName} ,${this@BannerManager}")
            logLoadEvent(requestPrefix, banner)
        }

        // Failures count toward failCount before the retry, and the failed view is taken out of
        // the container before destroy, so the next provider starts from an empty container.
        override fun onFail(banner: AdBanner, message: String?) {
            Logger3.error("JDI", "onFail ${banner.providerName}, message:${message} ,${this@BannerManager}")
            Logger3.warn("${banner.providerName} banner onFail, reason: $message")
            logFailEvent(errorPrefix, banner, message)
            banner.loading = false
            failCount++
            banner.view?.let {
                container?.removeView(it)
            }
            banner.destroy()
            reloadAdIfNeeded()
        }

    }

    /**
     * 배너 광고 지원 리스너
     *
     */
    interface BannerListener {
        /**
         * 광고 요청을 날렸을 때
         *
         * @param banner
         */
        fun onRequest(banner: AdBanner)

        /**
         * 광고 데이터 수신 완료 시
         *
         * @param banner
         */
        fun onLoad(banner: AdBanner)

        /**
         * 광고 데이터 수신 실패 시
         *
         * @param banner
         * @param message 실패 사유
         */
        fun onFail(banner: AdBanner, message: String?)
    }

    init {
        Logger3.log("JDI", "Initialize BannerManager : $refreshTime")
        Logger3.log("JDI", "crrState : ${lifecycleOwner.lifecycle.currentState}")
        // launch plus repeatOnLifecycle(STARTED) restarts this block each time the
        // owner returns to STARTED and cancels it on stop, so the timer starts over from a full
        // refreshTime after every resume instead of firing right away.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                var startTime = System.currentTimeMillis()
                Logger3.info("JDI", "Start Timer")
                delay(refreshTime)

                // Each cycle destroys all banners, resets the failure budget, asks AdManager for a
                // fresh order and shows the new current ad, so refreshTime is the rotation period.
                while(true) {
                    removeAllBanners()
                    failCount = 0
                    AdManager.getInstance().refresh()
                    showBanner()

                    Logger3.info("JDI", "Reset Timer : ${System.currentTimeMillis() - startTime}")
                    startTime = System.currentTimeMillis()
                    Logger3.info("JDI", "Start Timer")

                    delay(refreshTime)
                }
            }
        }
    }

    /**
     * Needs activity set first; several providers use activity!! and throw if it is null.
     */
    private fun initBanners() {
        admobBanner = AdmobBanner.also { it.init(activity!!) }
        banners.add(admobBanner)

        admobNativeBanner = AdmobNativeBanner.also { it.init(activity) }
        banners.add(admobNativeBanner)

        inMobiBanner = InMobiBanner.getInstance(activity)
        banners.add(inMobiBanner)

        facebookBanner = FacebookBanner.getInstance(activity)
        banners.add(facebookBanner)

        manBanner = BannerAdManager.also { it.init(activity!!) }
        banners.add(manBanner)

        adPopcornBanner = AdPopcornBanner.getInstance(activity)
        banners.add(adPopcornBanner)

        adPopcornNativeBanner = AdPopcornNativeBanner.also { it.init(activity) }
        banners.add(adPopcornNativeBanner)

        tnkBanner = TnkBanner.getInstance(activity)
        banners.add(tnkBanner)

        caulyBanner = CaulyBanner.getInstance(activity)
        banners.add(caulyBanner)

        adLibBanner = AdLibBanner.getInstance(activity)
        banners.add(adLibBanner)

        pubNativeBanner = PubnativeBannerAd.also { it.withActivity(activity!!) }
        banners.add(pubNativeBanner)

        pubNativeNativeBanner = PubNativeNativeAd.also { it.attach(activity!!) }
        banners.add(pubNativeNativeBanner)

        adMixerBanner = AdMixerBanner.also { it.attachActivity(activity!!) }
        banners.add(adMixerBanner)

        velsaviaBanner = VelsaviaBanner.also { it.init(activity) }
        banners.add(velsaviaBanner)

        exelBidBanner = ExelBidBanner.also { it.start(activity) }
        banners.add(exelBidBanner)

        huvleBanner = HuvleBannerProvider.also { it.attach(activity!!) }
        banners.add(huvleBanner)

        adPieBanner = AdPieBanner.also { it.init(activity!!) }
        banners.add(adPieBanner)

        ironSourceBanner = IronSourceBanner.also { it.init(activity) }
        banners.add(ironSourceBanner)

        appLovinBanner = AppLovinBanner.also { it.init(activity) }
        banners.add(appLovinBanner)
    }

    /**
     * 등록 된 배너 광고 전부 제거
     *
     */
    private fun removeAllBanners() {
        Logger3.error("JDI", "removeBannerOnPause")
        // Only destroys; the list is kept so the same provider objects are reused on the next
        // showBanner.
        banners.forEach {
            it.destroy()
        }
    }

    /**
     * 광고 로드 실패 시 실패 한도 만큼 교체를 시도함
     *
     */
    private fun reloadAdIfNeeded() {
        val ad = AdManager.getInstance()
        val failLimit = ad.failLimit
        // Retries only while consecutive failures stay under failLimit; with a failLimit of 3, the
        // third failure in a row stops rotation until the next timer cycle, onLoad or
        // attachActivity resets failCount.
        if(failCount < failLimit) {
            ad.reset()
            showBanner()
        }
    }

    /**
     * Firebase Analytics 사용 통계
     *
     * @param messagePrefix
     * @param banner: AdBanner
     */
    private fun logLoadEvent(messagePrefix: String, banner: AdBanner) {
        if(analyticsEnabled) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(BaseApplication2.getAppContext())
            val bundle = Bundle()

            bundle.putString("PACKAGE", BaseApplication2.getAppContext().packageName)

            // bannerKey is read inside try so an exception there only drops BANNER_KEY, not the
            // whole event.
            try {
                bundle.putString("BANNER_KEY", banner.bannerKey)
            } catch (ignore: Exception) {

            }

            // The event name is prefix plus provider name, e.g. "loaded_ad_" + "admob" gives
            // "loaded_ad_admob".
            firebaseAnalytics.logEvent(messagePrefix + banner.providerName, bundle)
        }
    }

    /**
     * Firebase Analytics 사용 통계
     *
     * @param messagePrefix: 접두사
     * @param banner: AdBanner
     */
    private fun logFailEvent(messagePrefix: String, banner: AdBanner, error: String?) {
        if(analyticsEnabled) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(BaseApplication2.getAppContext())
            val bundle = Bundle()

            bundle.putString("PACKAGE", BaseApplication2.getAppContext().packageName)

            try {
                bundle.putString("BANNER_KEY", banner.bannerKey)
            } catch (ignore: Exception) {

            }

            // A null message is stored under ERROR_MSG as is; the event is still logged.
            bundle.putString("ERROR_MSG", error)
            firebaseAnalytics.logEvent(messagePrefix + banner.providerName, bundle)
        }
    }

    /**
     * 현재 광고를 컨테이너 뷰에 표시
     *
     */
    private fun showBanner() {
        // stopBanners clears this flag, so timer cycles and retries from failure callbacks attach
        // nothing while stopped.
        if(!attached) return

        val ad = AdManager.getInstance()
        val type = ad.currentAd()
        // attached only becomes true in attachActivity after container was found non-null.
        val bannerCount = container!!.childCount

        Logger3.debug("JDI", "showBanner : $type, $this")
        Logger3.trace("CHILD_COUNT :: $bannerCount, TYPE :: $type")

        // Clears the previous ad's views so the container holds only the banner attached below.
        if (bannerCount > 0) {
            container?.removeAllViews()
        }

        typeText?.let {
            it.text = type
        }

        when(type) {
            "admob" -> {
                admobBanner.attachBanner(container, listener)
            }
            "admob_n" -> {
                admobNativeBanner.attachBanner(container, listener)
            }
            "inmobi" -> {
                inMobiBanner.attachBanner(container, listener)
            }
            "facebook" -> {
                facebookBanner.attachBanner(container, listener)
            }
            "man" -> {
                manBanner.attachBanner(container, listener)
            }
            "adpopcorn" -> {
                adPopcornBanner.attachBanner(container, listener)
            }
            "adpopcorn_n" -> {
                adPopcornNativeBanner.attachBanner(container, listener)
            }
            "tnk" -> {
                tnkBanner.attachBanner(container, listener)
            }
            "cauly" -> {
                caulyBanner.attachBanner(container, listener)
            }
            "adlib" -> {
                adLibBanner.attachBanner(container, listener)
            }
            "pubnative" -> {
                pubNativeBanner.createView(container, listener)
            }
            "pubnative_n" -> {
                pubNativeNativeBanner.createView(container, listener)
            }
            "off" -> {
                failCount++
                reloadAdIfNeeded()
            }
            "aps" -> {
                failCount++
                reloadAdIfNeeded()
            }
            "admixer" -> {
                adMixerBanner.attachBanner(container, listener)
            }
            "velsavia" -> {
                velsaviaBanner.attachBanner(container, listener)
            }
            "exelbid" -> {
                exelBidBanner.attach(container, listener)
            }
            "huvle" -> {
                huvleBanner.loadBanner(container, listener)
            }
            "adpie" -> {
                adPieBanner.attachBanner(container, listener)
            }
            "ironsource" -> {
                ironSourceBanner.attach(container, listener)
            }
            "applovin" -> {
                appLovinBanner.attachBanner(container, listener)
            }
            else -> {
                failCount++
                reloadAdIfNeeded()
            }
        }
    }

    /**
     * 액티비티의 광고 컨테이너에 배너를 부착
     *
     */
    fun attachActivity(activity: Activity) {
        failCount = 0
        this.activity = activity
        container = activity.findViewById(containerId)
        typeText = activity.findViewById(R.id.ad_type)
        // Clears the list before initBanners refills it, so attaching another activity does not
        // register each provider twice.
        banners.clear()
        // Without the ad_container view the manager is unattached, even after an earlier attach,
        // and the lateinit banner fields stay unset for this call; showBanner reads them only when
        // attached is true.
        attached = false
        if(container != null) {
            attached = true
            initBanners()
            AdManager.getInstance().refresh()
            showBanner()
        }
    }

    /**
     * 화면에 붙은 광고 전부 제거
     *
     */
    fun stopBanners() {
        // Cleared before destroying so showBanner stops attaching new banners from now on.
        attached = false
        failCount = 0
        removeAllBanners()
    }
}
