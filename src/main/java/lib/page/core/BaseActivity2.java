/*
 * Base activity that reads a banner refresh interval from Firebase Remote Config when it is
 * created and builds a BannerManager with it. That manager is attached in onStart and its banners
 * are stopped in onStop. Subclasses inherit this lifecycle wiring through mAdController.
 */
package lib.page.core;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import org.json.JSONObject;

import unnamed.AdConfig2;
import unnamed.BannerManager;
import unnamed.Logger3;

public abstract class BaseActivity2 extends FragmentActivity
        implements LifecycleOwner {

    /**
     * Fallback refresh time, used whenever remote config cannot supply one; it is public and
     * non-final, so other code can change it before an activity is created.
     */
    public static Long DEFAULT_AD_TIME = 20000L;
    protected BannerManager mAdController;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }


    /**
     * 초기화
     *
     */
    private void initialize(){
        Long adTime = DEFAULT_AD_TIME;

        try {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();


            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);


            mFirebaseRemoteConfig.fetchAndActivate();

            // Reads whatever values are active at this moment; the JSON parse below throws for
            // empty or non-JSON text, which sends control to the outer catch and keeps the
            // default.
            String strConfig = mFirebaseRemoteConfig.getString("ad_configure");

            JSONObject rootObject = new JSONObject(strConfig);

            try {
                adTime = rootObject.optLong("ad_refresh_time", DEFAULT_AD_TIME);
            }catch (Exception e){
                e.printStackTrace();
            }


            Gson gsonTool = new Gson();
            // When Gson yields an object, its refresh time replaces the value from optLong, so the
            // Gson result wins.
            AdConfig2 adConfig = gsonTool.fromJson(strConfig, AdConfig2.class);

            if(adConfig != null) {

                adTime = adConfig.getRefreshTime();
            }

        }catch (Exception e){

        }

        // Runs after the try in every case, so mAdController is non-null from onCreate until
        // onDestroy.
        mAdController = new BannerManager(this, adTime);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger3.log("ad start");
        mAdController.attachActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger3.log("ad stopOnPause");
        mAdController.stopBanners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdController = null;
    }

}
