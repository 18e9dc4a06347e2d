// Stand-in for the MAN ad SDK (com.mmc.man; not served). The request data of a banner; only the members
// the app calls.
package com.mmc.man.data;

public class AdData {
    private String adslot;
    private int userAgeLevel;
    private String apiModule;

    public void major(String adType, String version, int publisherId, int mediaId, int sectionId,
                      String site, String countryId, String appName, int width, int height) {
        this.adslot = publisherId + "/" + mediaId + "/" + sectionId;
    }

    public String getAdslot() {
        return adslot;
    }

    public int getUserAgeLevel() {
        return userAgeLevel;
    }

    public void setUserAgeLevel(int userAgeLevel) {
        this.userAgeLevel = userAgeLevel;
    }

    public void isPermission(String location, String phone) {
    }

    public void setApiModule(String module, String version) {
        this.apiModule = module;
    }

    public String getApiModule() {
        return apiModule;
    }
}
