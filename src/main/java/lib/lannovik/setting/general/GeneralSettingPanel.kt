/*
 * Builds and styles the general section of the settings screen: seven setting rows, each a layout
 * holding an icon, a title, a summary, an underline and in three rows a checkbox, which this code
 * fills in from SettingPrefs and then colors through ThemeHelper. The header view and the seven
 * row layouts are never assigned here, so they and the base activity must be set before bindItems
 * runs. bindItems first fills every row, then themes every row, because theming uses the child
 * views that the filling step looks up. The protected open handlers flip a toggle, open a dialog
 * or navigate, but nothing in this class calls them. Each change is written to SettingPrefs at
 * once, and the visible row is updated to match.
 */
package lib.lannovik.setting.general

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import lib.wordbit.ActivityNavigator
import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.lannovik.setting.SettingActivity2

import unnamed.AppSession
import unnamed.AutoSoundSettings
import unnamed.SettingPrefs

open class GeneralSettingPanel {
    /**
     * Used only to read string arrays for the theme and sort labels, so setBaseActivity must come
     * before bindItems or the label lookup fails with an uninitialized lateinit error.
     */
    private lateinit var baseActivity: SettingActivity2

    /**
     * Like every *Layout field below, this is never assigned in this class, so it has to be set
     * before bindItems is called.
     */
    protected open lateinit var headerGeneral: TextView

    /**
     * Each row's child views are found by the same ids, searched only inside that row's layout, so
     * the same id gives a different view for each row.
     */
    protected open lateinit var themeLayout: LinearLayout
    protected open lateinit var themeIcon: ImageView
    protected open lateinit var themeTitle: TextView
    protected open lateinit var themeSummary: TextView
    protected open lateinit var themeUnderline: View

    protected open lateinit var useMarksLayout: LinearLayout
    protected open lateinit var useMarksIcon: ImageView
    protected open lateinit var useMarksTitle: TextView
    protected open lateinit var useMarksSummary: TextView
    protected open lateinit var useMarksToggle: CheckBox
    protected open lateinit var useMarksUnderline: View

    protected open lateinit var sortWordsLayout: LinearLayout
    protected open lateinit var sortWordsIcon: ImageView
    protected open lateinit var sortWordsTitle: TextView
    protected open lateinit var sortWordsSummary: TextView
    protected open lateinit var sortWordsUnderline: View

    protected open lateinit var okButtonNextLayout: LinearLayout
    protected open lateinit var okButtonNextIcon: ImageView
    protected open lateinit var okButtonNextTitle: TextView
    protected open lateinit var okButtonNextSummary: TextView
    protected open lateinit var okButtonNextToggle: CheckBox
    protected open lateinit var okButtonNextUnderline: View

    protected open lateinit var buttonSwapLayout: LinearLayout
    protected open lateinit var buttonSwapIcon: ImageView
    protected open lateinit var buttonSwapTitle: TextView
    protected open lateinit var buttonSwapSummary: TextView
    protected open lateinit var buttonSwapToggle: CheckBox
    protected open lateinit var buttonSwapUnderline: View

    protected open lateinit var fontVocbLayout: LinearLayout
    protected open lateinit var fontVocbIcon: ImageView
    protected open lateinit var fontVocbTitle: TextView
    protected open lateinit var fontVocbSummary: TextView
    protected open lateinit var fontVocbUnderline: View

    protected open lateinit var fontPhraseLayout: LinearLayout
    protected open lateinit var fontPhraseIcon: ImageView
    protected open lateinit var fontPhraseTitle: TextView
    protected open lateinit var fontPhraseSummary: TextView
    protected open lateinit var fontPhraseUnderline: View

    open fun setBaseActivity(activity: SettingActivity2) {
        this.baseActivity = activity
    }

    /**
     * Every init step must run before applyThemeToAll, which reads the icon, title, summary,
     * toggle and underline fields that the init steps assign.
     */
    open fun bindItems() {
        initThemeItem()
        initUseMarksItem()
        initSortWordsItem()
        initOkButtonNextItem()
        initButtonSwapItem()
        initFontVocbItem()
        initFontPhraseItem()
        applyThemeToAll()
    }

    private fun initThemeItem() {
        // The !! throws a NullPointerException if the row layout lacks this id, so every row
        // layout must contain all the ids used for it.
        themeIcon = themeLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        themeTitle = themeLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
        themeSummary = themeLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!

        themeUnderline = themeLayout.findViewById<View>(R.id.underline)!!
        themeIcon.setImageResource(R.drawable.setting_theme)
        themeTitle.setText(R.string.title_theme)
        // getThemeLabel can return null when the stored theme key has no title, and the summary
        // then shows no text.
        themeSummary.text = getThemeLabel()
    }


    private fun initUseMarksItem() {
        useMarksIcon = useMarksLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        useMarksTitle = useMarksLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
        useMarksSummary = useMarksLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
        useMarksToggle = useMarksLayout.findViewById<CheckBox>(R.id.check_item_setting_toggle)!!

        useMarksUnderline = useMarksLayout.findViewById<View>(R.id.underline)!!
        useMarksIcon.setImageResource(R.drawable.setting_emoji)
        useMarksTitle.setText(R.string.title_use_mark)
        useMarksSummary.setText(R.string.des_use_mark)
        // The checkbox is shown only in the three rows that have a toggle; the other rows never
        // touch it.
        useMarksToggle.visibility = View.VISIBLE
        useMarksToggle.isChecked = isUseMarksOn()
    }

    private fun initSortWordsItem() {
        sortWordsIcon = sortWordsLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        sortWordsTitle = sortWordsLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
        sortWordsSummary = sortWordsLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!

        sortWordsUnderline = sortWordsLayout.findViewById<View>(R.id.underline)!!
        sortWordsIcon.setImageResource(R.drawable.setting_random)
        sortWordsTitle.setText(R.string.title_sort_words)
        sortWordsSummary.text = getSortWordsLabel()
    }

    private fun initOkButtonNextItem() {
        okButtonNextIcon = okButtonNextLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        okButtonNextTitle = okButtonNextLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
        okButtonNextSummary = okButtonNextLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
        okButtonNextToggle = okButtonNextLayout.findViewById<CheckBox>(R.id.check_item_setting_toggle)!!

        okButtonNextUnderline = okButtonNextLayout.findViewById<View>(R.id.underline)!!
        okButtonNextIcon.setImageResource(R.drawable.setting_nextword)
        okButtonNextTitle.setText(R.string.title_ok_button_next)
        okButtonNextToggle.visibility = View.VISIBLE
        // The saved value drives both the checkbox and which of the two summary strings is shown,
        // so the summary describes the current state from the start.
        val ischecked = isOkButtonNextOn()
        okButtonNextToggle.isChecked = ischecked
        okButtonNextSummary.setText(if (ischecked) R.string.des_ok_button_next_on else R.string.des_ok_button_next_off)
    }

    /**
     * Shows a message only while the session is in random order and does nothing otherwise.
     */
    private fun showRandomOrderUnsupported() {
        if (AppSession.get().isRandomOrder) {
            val rString = R.string.des_not_support_random_order
            AutoSoundSettings.showMessage(rString, null)
        }
    }

    private fun initButtonSwapItem() {
        buttonSwapIcon = buttonSwapLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        buttonSwapTitle = buttonSwapLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
        buttonSwapSummary = buttonSwapLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
        buttonSwapToggle = buttonSwapLayout.findViewById<CheckBox>(R.id.check_item_setting_toggle)!!

        buttonSwapUnderline = buttonSwapLayout.findViewById<View>(R.id.underline)!!
        buttonSwapIcon.setImageResource(R.drawable.setting_swaphoriz)
        buttonSwapTitle.setText(R.string.title_button_swap)
        buttonSwapToggle.visibility = View.VISIBLE
        val ischecked = isButtonSwapOn()
        buttonSwapToggle.isChecked = ischecked
        buttonSwapSummary.setText(if (ischecked) R.string.des_button_swap_on else R.string.des_button_swap_off)
    }

    private fun initFontVocbItem() {
        fontVocbIcon = fontVocbLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        fontVocbTitle = fontVocbLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
        fontVocbSummary = fontVocbLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
        fontVocbUnderline = fontVocbLayout.findViewById<View>(R.id.underline)!!

        fontVocbIcon.setImageResource(R.drawable.setting_fontsize)
        fontVocbTitle.setText(R.string.title_font_vobcab)
        // The font rows hide their summary, though applyFontVocbTheme and applyFontPhraseTheme
        // still set its color.
        fontVocbSummary.visibility = View.GONE
    }

    private fun initFontPhraseItem() {
        fontPhraseIcon = fontPhraseLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        fontPhraseTitle = fontPhraseLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
        fontPhraseSummary = fontPhraseLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
        fontPhraseUnderline = fontPhraseLayout.findViewById<View>(R.id.underline)!!

        fontPhraseIcon.setImageResource(R.drawable.setting_fontsize)
        fontPhraseTitle.setText(R.string.title_font_phrase)
        fontPhraseSummary.visibility = View.GONE
    }

    private fun applyThemeToAll() {
        // The header is styled here rather than in an init step, so it is themed only when
        // bindItems runs.
        ThemeHelper.applyTextViewStyle(headerGeneral)
        applyThemeItemTheme()
        applyUseMarksTheme()
        applySortWordsTheme()
        applyOkButtonNextTheme()
        applyButtonSwapTheme()
        applyFontVocbTheme()
        applyFontPhraseTheme()
    }

    private fun applyThemeItemTheme() {
        ThemeHelper.applySettingItemStyle(themeLayout, themeTitle)
        // Only the theme row sets its title color directly, in addition to what
        // applySettingItemStyle does to the title.
        themeTitle.setTextColor(ThemeHelper.getSettingItemTitleColor())
        themeSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        themeUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyUseMarksTheme() {
        ThemeHelper.applySettingItemStyle(useMarksLayout, useMarksTitle)
        useMarksSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        // The checkbox drawable is set only in the three rows that have a toggle.
        useMarksToggle.setButtonDrawable(ThemeHelper.getCheckboxThemeIcon())
        useMarksUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applySortWordsTheme() {
        ThemeHelper.applySettingItemStyle(sortWordsLayout, sortWordsTitle)
        sortWordsSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        sortWordsUnderline.setBackgroundColor(ThemeHelper.getDividerListColor() )
    }

    private fun applyOkButtonNextTheme() {
        ThemeHelper.applySettingItemStyle(okButtonNextLayout, okButtonNextTitle)
        okButtonNextSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        okButtonNextToggle.setButtonDrawable(ThemeHelper.getCheckboxThemeIcon())
        okButtonNextUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyButtonSwapTheme() {
        ThemeHelper.applySettingItemStyle(buttonSwapLayout, buttonSwapTitle)
        buttonSwapSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        buttonSwapToggle.setButtonDrawable(ThemeHelper.getCheckboxThemeIcon())
        buttonSwapUnderline.setBackgroundColor(ThemeHelper.getDividerListColor() )
    }

    private fun applyFontVocbTheme() {
        ThemeHelper.applySettingItemStyle(fontVocbLayout, fontVocbTitle)
        fontVocbSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        fontVocbUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyFontPhraseTheme() {
        ThemeHelper.applySettingItemStyle(fontPhraseLayout, fontPhraseTitle)
        fontPhraseSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        fontPhraseUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    protected open fun showThemeDialog() {
        val themeDialog = ThemeDialog()
        // The listener saves the choice and reopens settings, so this panel's rows are not updated
        // in place after a theme is picked.
        themeDialog.setListener(OptionChoiceListener())
        themeDialog.show()
    }

    // Pairs each stored theme key with its localized title, in resource order
    private fun getThemeLabel(): String? {
        // The keys are matched to the titles by position, so the resource array must be in this
        // order: for example the stored key "theme4" is at index 2 and gets the third title.
        val list = arrayOf("random", "theme2", "theme4", "theme6", "theme8", "theme10", "theme12",
                "theme1", "theme3", "theme5", "theme7", "theme9", "theme11")
        val themes = baseActivity.getResources().getStringArray(R.array.titles_theme_color)
        val titles = HashMap<String, String>()
        // The loop runs over the resource array, so that array must have at most 13 entries; with
        // fewer entries, the keys past its length get no title and the lookup returns null.
        for (i in themes.indices) {
            val key = list[i]
            val title = themes[i]
            titles.put(key, title)
        }
        // A stored key that is not in the map, including one with no title, gives null.
        return titles[SettingPrefs.instance.themeType]
    }

    private fun isUseMarksOn(): Boolean {
        return SettingPrefs.instance.userMarks
    }

    private fun isButtonSwapOn(): Boolean {
        return SettingPrefs.instance.buttonSwap
    }

    private fun isOkButtonNextOn(): Boolean {
        return SettingPrefs.instance.okButtonNext
    }

    // Pairs each stored sort key with its localized title, in resource order
    private fun getSortWordsLabel(): String? {
        // As with the theme keys, position decides the match: "planned" is at index 1 and takes
        // the second entry of the sort titles array.
        val list = arrayOf("random", "planned", "alphabet")
        val orders = baseActivity.getResources().getStringArray(R.array.titles_sort_words)
        val titles = HashMap<String, String>()
        for(i in orders.indices) {
            val key = list[i]
            var title = orders[i]
            titles.put(key, title)
        }
        return titles.get(SettingPrefs.instance.displayOrder)
    }

    protected open fun toggleUseMarks() {
        // The new value is the opposite of the current check state. For example, if the box is
        // checked, checked is true, so the box is cleared and false is saved.
        val checked = useMarksToggle.isChecked
        useMarksToggle.isChecked = !checked
        SettingPrefs.instance.userMarks = !checked
        // The new state of the toggle is also passed to AutoSoundSettings.setEnabled, and the two
        // other toggles do the same.
        AutoSoundSettings.setEnabled(!checked)
    }

    protected open fun toggleButtonSwap() {
        val checked = buttonSwapToggle.isChecked
        buttonSwapToggle.isChecked = !checked
        SettingPrefs.instance.buttonSwap = !checked

        // The summary is chosen from the new value (!checked), not from the old one, so it matches
        // the box after the flip.
        buttonSwapSummary.setText(if (!checked) R.string.des_button_swap_on else R.string.des_button_swap_off)
        AutoSoundSettings.setEnabled(!checked)
    }

    protected open fun toggleOkButtonNext() {
        val checked = okButtonNextToggle.isChecked
        okButtonNextToggle.isChecked = !checked
        SettingPrefs.instance.okButtonNext = !checked

        okButtonNextSummary.setText(if (!checked) R.string.des_ok_button_next_on else R.string.des_ok_button_next_off)
        AutoSoundSettings.setEnabled(!checked)
    }

    protected open fun onSortWordsClicked() {
        // While the session is in random order, the dialog is not opened and only the message is
        // shown, so displayOrder cannot be changed from here in that mode.
        if (AppSession.get().isRandomOrder) {
            showRandomOrderUnsupported()
        } else {
            val sortWordDialog = SortWordDialog()
            sortWordDialog.setListener(object : SortWordDialog.OnSortSelectedListener {
                override fun onSelected(key: String?, title: String?) {
                    // The !! throws a NullPointerException if the dialog reports a null key; the
                    // title is shown as it is given, and the displayed text is not looked up again
                    // from the sort titles.
                    SettingPrefs.instance.displayOrder = key!!
                    sortWordsSummary.text = title
                }
            })
            sortWordDialog.show()
        }
    }

    /**
     * Both font rows only hand off to ActivityNavigator, and this panel stores nothing for them.
     */
    protected open fun openVocabSize() {
        ActivityNavigator.openVocabSize()
    }

    protected open fun openPhraseSize() {
        ActivityNavigator.openPhraseSize()
    }

    // Stores the chosen theme and reopens the settings screen
    private
    /**
     * As a nested class, not an inner one, it cannot reach the panel's views, so it works only
     * through SettingPrefs and ActivityNavigator.
     */
    class OptionChoiceListener : ThemeDialog.OnThemeSelectedListener {
        override fun onSelected(theme: String?) {
            // A null theme is ignored: nothing is saved and settings are not reopened.
            if (theme != null) {
                SettingPrefs.instance.themeType = theme
                ActivityNavigator.openSettings()
            }
        }
    }

}
