/*
 * A full-screen translucent dialog with no title, built on the current activity (which must be
 * non-null), with the theme for the app's locale applied.
 */
package lib.wordbit

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import lib.wordbit._deprecate.ThemeApplier

/**
 * 뒤를 어둡게 처리하는 반투명 다이얼로그.
 */
open class TranslucentDialog : Dialog(ActivityNavigator.currentActivity!!, android.R.style.Theme_Translucent_NoTitleBar) {

    init {
        val context: Context = getContext()
        ThemeApplier.apply(context, ActivityNavigator.getConstants().getLocale())

        val lp = WindowManager.LayoutParams()
        // The attributes are freshly built, so applying them dims everything behind the dialog by
        // 0.8.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lp.dimAmount = 0.8f
        getWindow()
        val window = getWindow()
        if (window != null) {
            window.setAttributes(lp)
        }
    }
}
