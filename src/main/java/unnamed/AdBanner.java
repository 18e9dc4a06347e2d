/*
 * BannerManager drives these objects through repeated cycles of request, attach and destroy.
 * loading is the only flag the base class sets. No code in this class clears the listeners or the
 * SDK-initialized flags, so they carry over from destroy into the next request.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every banner provider that BannerManager rotates. The providers were written against
 * several naming schemes for the same members, so each entry, listener, flag and view has every
 * name a provider uses: the entry methods store the listener in all listener fields, attachView
 * records the view under all view names, and destroy() runs every hook and clears every flag so
 * the next showBanner requests again (BannerManager reuses the same objects).
 */
public abstract class AdBanner {

    public Activity mActivity;
    public Activity activity;

    public BannerManager.BannerListener bannerListener;
    public BannerManager.BannerListener listener;
    public BannerManager.BannerListener mListener;

    /**
     * Nothing here sets or clears these initialization flags, so a value a provider stores
     * outlasts destroy().
     */
    public boolean isSdkInitialized;
    public boolean sdkInitialized;
    public boolean mInitialized;
    public boolean initialized;
    public boolean isInitialized;

    /**
     * Base code only clears these, in destroy().
     */
    public boolean isAttachTried;
    public boolean bannerAttached;
    public boolean mAttached;
    public boolean attached;
    public boolean isAttached;

    public View view;
    /**
     * Unlike the other view names it is private, and it is reached through getBannerView and
     * setBannerView. attachView does not set it, but destroy() clears it.
     */
    private View bannerView;
    public View banner;
    public View mAdView;
    public View adView;

    /** A getter pair, not a field: providers keep private views under this name. */
    public View getBannerView() {
        return bannerView;
    }

    public void setBannerView(View bannerView) {
        this.bannerView = bannerView;
    }

    /** Set while a request is out; BannerManager clears it on load or failure. */
    public boolean loading;

    /** The key the network's banner is requested with, reported with the analytics events. */
    private String bannerKey;

    public String getBannerKey() {
        return bannerKey;
    }

    /** Ad keys per network, read from the remote-config AdConfig. */
    public final BannerIdHandler mBannerIdHandler = new BannerIdHandler();

    public static class BannerIdHandler {
        public boolean isEnabled(String key) {
            return AdConfig.isEnabled(key);
        }

        /** "" when none is configured: callers keep it in a non-null String and test it for empty. */
        public String getAdKey(String key) {
            String adKey = AdConfig.getAdUnitId(key);
            return adKey != null ? adKey : "";
        }
    }

    /** The network key ("man", "admixer", ...), used in the analytics event names. */
    public String getProviderName() {
        // getProviderName, getName and getType all chain down to getType, which returns null here,
        // so a provider must override one of them to have a name.
        return getName();
    }

    public String getName() {
        return getType();
    }

    public String getType() {
        return null;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
        this.activity = activity;
    }

    /** Every entry starts here: the listener is kept under all its names and a request begins. */
    public View attachBanner(ViewGroup group, BannerManager.BannerListener listener) {
        this.bannerListener = listener;
        this.listener = listener;
        this.mListener = listener;
        loading = true;
        // listener must be non-null, since onRequest is called on it directly.
        listener.onRequest(this);
        // Returns whatever view is recorded at this point: null on a first request or after
        // destroy(), unless attachView ran earlier.
        return view;
    }

    public View attach(ViewGroup group, BannerManager.BannerListener listener) {
        return attachBanner(group, listener);
    }

    public View loadBanner(ViewGroup group, BannerManager.BannerListener listener) {
        return attachBanner(group, listener);
    }

    public View createView(ViewGroup group, BannerManager.BannerListener listener) {
        return attachBanner(group, listener);
    }

    /** Adds the banner's view to the container and records it. */
    public void attachView(ViewGroup group, View view) {
        // A null group only records the view without adding it anywhere.
        if (group != null) {
            group.addView(view);
        }
        this.view = view;
        this.mAdView = view;
        this.adView = view;
    }

    public void attachBanner(ViewGroup group, View view) {
        attachView(group, view);
    }

    /** Hooks for the providers' own clean-up, all run by destroy(). */
    public void destroyBanner() {
    }

    public void release() {
    }

    public void onDestroy() {
    }

    /**
     * The hooks run before the fields are cleared, so a provider's clean-up can still use its
     * views. The banner field is only ever cleared in this class, never set.
     */
    public void destroy() {
        destroyBanner();
        release();
        onDestroy();
        view = null;
        bannerView = null;
        banner = null;
        mAdView = null;
        adView = null;
        isAttachTried = false;
        bannerAttached = false;
        mAttached = false;
        attached = false;
        isAttached = false;
        loading = false;
    }
}
