/*
 * Gson fills this class through its no-argument constructor, so the field initializers run first
 * and only fields present in the JSON overwrite them.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The remote-config value "ad_configure" as Gson reads it (BaseActivity2, AdManager): how often the
 * banner rotates, how many failures in a row are retried, the providers in rotation order and
 * each provider's ad key (unit, placement or zone id). Missing fields keep the defaults below.
 */
public class AdConfig2 {

    @SerializedName("ad_refresh_time")
    private long refreshTime = 20000L;

    /**
     * With the default of 0, no failure in a row is retried.
     */
    @SerializedName("ad_fail_limit")
    private int failLimit = 0;

    /**
     * A provider's position in the list is its rotation position; AdManager indexes it with start
     * and current.
     */
    @SerializedName("ad_order")
    private List<String> order = new ArrayList<>();

    @SerializedName("ad_keys")
    private Map<String, String> keys = new HashMap<>();

    public long getRefreshTime() {
        return refreshTime;
    }

    public int getFailLimit() {
        return failLimit;
    }

    public List<String> getOrder() {
        return order;
    }

    public Map<String, String> getKeys() {
        return keys;
    }
}
