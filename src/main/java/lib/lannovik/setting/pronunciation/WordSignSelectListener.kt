/*
 * Stores a non-null word sign choice from WordSignDialog in SettingPrefs.wordSign, and ignores
 * null values and the title.
 */
package lib.lannovik.setting.pronunciation

import unnamed.SettingPrefs

internal class WordSignSelectListener: WordSignDialog.WordSignSelectListener {
    override fun onItemSelected(value: String?, title: String?) {
        if (null != value) {
            SettingPrefs.wordSign = value
        } 
    }
}
