package lib.lannovik.setting.pronunciation

import android.content.Context
import lib.lannovik.R
import lib.lannovik.setting.SettingOptionAdapter
import unnamed.SettingPrefs

/** The word-sign choices: shown only when pressed, always, or never. */
class WordSignItemAdapter(context: Context) : SettingOptionAdapter(
    context, arrayOf("only_press", "always", "never"), R.array.titles_word_sign, { SettingPrefs.wordSign })
