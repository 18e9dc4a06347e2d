/*
 * On creation, this activity hands itself to ActivityNavigator.startAppMode and then calls finish,
 * so it does not remain on the back stack.
 */
package net.lannovik.detr;

import android.os.Bundle;

import lib.wordbit.ActivityNavigator;
import lib.wordbit.LockScreenActivity2;

public class SplashActivity extends LockScreenActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNavigator.INSTANCE.startAppMode(this);
        finish();
    }
}
