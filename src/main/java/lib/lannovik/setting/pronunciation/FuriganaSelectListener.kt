/*
 * Stores a non-null furigana choice from FuriganaDialog in SettingPrefs.furigana, and ignores null
 * values and the title.
 */
package lib.lannovik.setting.pronunciation

import unnamed.SettingPrefs

internal class FuriganaSelectListener: FuriganaDialog.OnFuriganaSelectedListener {
    override fun onSelected(value: String?, title: String?) {
        if (null != value) {
            SettingPrefs.furigana = value
        } 
    }
}
