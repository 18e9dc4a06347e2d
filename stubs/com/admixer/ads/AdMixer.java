// Stand-in for the AdMixer ad SDK (com.admixer; not served). Only the members the app calls.
package com.admixer.ads;

import android.content.Context;

import java.util.ArrayList;

public class AdMixer {

    public static void init(Context context, String mediaKey, ArrayList<String> adUnitIds) {
    }

    public static void setTagForChildDirectedTreatment(int tag) {
    }
}
