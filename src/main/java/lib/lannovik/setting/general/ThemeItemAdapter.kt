package lib.lannovik.setting.general

import android.content.Context
import lib.lannovik.R
import lib.lannovik.setting.SettingOptionAdapter
import unnamed.SettingPrefs

/** The themes, keyed in the order of R.array.titles_theme_color (as GeneralSettingPanel reads it). */
class ThemeItemAdapter(context: Context) : SettingOptionAdapter(
    context,
    arrayOf("random", "theme2", "theme4", "theme6", "theme8", "theme10", "theme12",
        "theme1", "theme3", "theme5", "theme7", "theme9", "theme11"),
    R.array.titles_theme_color,
    { SettingPrefs.themeType })
