/*
 * Activity with no layout that sends the user to the system draw-over-other-apps permission
 * screen, then routes onward when that screen returns. The request code comes from the launching
 * intent's request_code extra. onActivityResult handles codes 10001 and 10002 and finishes the
 * activity in every case.
 */
package lib.wordbit;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;

import lib.page.core.BaseApplication2;

import unnamed.SettingPrefs;

public class DrawOverlayPermissionActivity extends Activity {
    private void requestOverlayPermission(int requestCode){
        // A missing extra defaults to 0, so the activity finishes at once without asking for
        // anything.
        if(requestCode > 0) {
            startActivityForResult(
                    new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())),
                    requestCode);
        }else{
            finish();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For code 10001, a granted permission opens the PIN screen; otherwise PIN use is turned
        // off, the stored PIN is blanked and settings open instead.
        if(requestCode == 10001){
            if (Settings.canDrawOverlays(BaseApplication2.getAppContext()))
            {
                ActivityNavigator.INSTANCE.openPinScreen();
            }else{
                SettingPrefs.instance.setUsePin(false);
                SettingPrefs.instance.setPincode("");

                ActivityNavigator.INSTANCE.openSettings();
            }
        }else if(requestCode == 10002){
            ActivityNavigator.INSTANCE.startAppMode(this);
        }

        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestOverlayPermission(getIntent().getIntExtra("request_code", 0));
    }
}
