package lib.lannovik.setting.pronunciation

import android.content.Context
import lib.lannovik.R
import lib.lannovik.setting.SettingOptionAdapter
import unnamed.SettingPrefs

/** The furigana choices, keyed as PronunciationSettings.getFuriganaText maps them. */
class FuriganaItemAdapter(context: Context) : SettingOptionAdapter(
    context, arrayOf("only_press", "always", "never"), R.array.titles_furigana, { SettingPrefs.furigana })
