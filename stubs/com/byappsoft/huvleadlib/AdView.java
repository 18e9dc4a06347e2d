// Stand-in for the Huvle ad SDK (com.byappsoft.huvleadlib; not served). The base of its ad views: a plain placeholder
// view in one visible colour. Only the members the app uses.
package com.byappsoft.huvleadlib;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFFB0BEC5);
    }
}
