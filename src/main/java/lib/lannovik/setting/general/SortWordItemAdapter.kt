package lib.lannovik.setting.general

import android.content.Context
import lib.lannovik.R
import lib.lannovik.setting.SettingOptionAdapter
import unnamed.SettingPrefs

/** The word orders, keyed in the order of R.array.titles_sort_words. */
class SortWordItemAdapter(context: Context) : SettingOptionAdapter(
    context, arrayOf("random", "planned", "alphabet"), R.array.titles_sort_words, { SettingPrefs.displayOrder })
