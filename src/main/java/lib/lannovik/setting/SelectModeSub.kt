/*
 * Keeps four radio buttons in step with the study mode string held in SettingPrefs, one of
 * "study", "cover", "quiz" or "random". initView checks the button that matches the stored mode
 * and then styles the header and buttons for the current theme. The select methods only write a
 * new mode string; the checked state is read back from SettingPrefs the next time initView runs.
 */
package lib.lannovik.setting

import android.graphics.Color
import android.widget.RadioButton
import android.widget.TextView
import lib.lannovik.ThemeHelper
import lib.lannovik._deprecate.TextColorUtils
import unnamed.SettingPrefs
import unnamed.FontHelper

open class SelectModeSub {

    protected open lateinit var headerSelectMode: TextView

    protected open lateinit var radioStudy: RadioButton
    protected open lateinit var radioCover: RadioButton
    protected open lateinit var radioQuiz: RadioButton
    protected open lateinit var radioRandom: RadioButton

    // create --------------------------------------------------------------------------------------
    open fun initialize(activity: SettingActivity2) {
    }

    /**
     * Binding comes first, and applyHeaderStyle goes on to style the radio buttons as well.
     */
    internal open fun initView() {
        bindCurrentMode()
        applyHeaderStyle()
    }

    private fun bindCurrentMode() {
        setCheckedMode(SettingPrefs.getStudyMode())
    }

    private fun applyHeaderStyle() {

        // The header color depends only on whether the dark theme is active.
        if (ThemeHelper.isDarkTheme()) {
            headerSelectMode.setTextColor(Color.parseColor("#7e7e7e"))
        } else {
            headerSelectMode.setTextColor(Color.parseColor("#4a4a4a"))
        }

        FontHelper.applyFont(headerSelectMode, "font/Quicksand-Bold.ttf")

        applyRadioStyles()
    }

    private fun applyRadioStyles() {


        FontHelper.applyFont(radioStudy, "font/Asap-Bold.ttf")
        FontHelper.applyFont(radioCover, "font/Asap-Bold.ttf")
        FontHelper.applyFont(radioQuiz, "font/Asap-Bold.ttf")
        FontHelper.applyFont(radioRandom, "font/Asap-Bold.ttf")

        // change background
        radioStudy.setBackgroundResource(ThemeHelper.getStudyModeLeftBackground())
        // Together with radioStudy's left background above, each button takes the ThemeHelper
        // variant for its place: center, right, and the all variant for random.
        radioCover.setBackgroundResource(ThemeHelper.getStudyModeCenterBackground())
        radioQuiz.setBackgroundResource(ThemeHelper.getStudyModeRightBackground())
        radioRandom.setBackgroundResource(ThemeHelper.getStudyModeAllBackground())

        // Each button gets four colors; in the dark theme the first three are equal, in the light
        // theme the third differs from the first two, and Color.GRAY is the last in both.
        if (ThemeHelper.isDarkTheme()) {
            TextColorUtils.setTextColor(radioStudy, Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.GRAY)
            TextColorUtils.setTextColor(radioCover, Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.GRAY)
            TextColorUtils.setTextColor(radioQuiz, Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.GRAY)
            TextColorUtils.setTextColor(radioRandom, Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.GRAY)

        } else {
            TextColorUtils.setTextColor(radioStudy, Color.parseColor("#4a4a4a"), Color.parseColor("#4a4a4a"), Color.parseColor("#ffffff"), Color.GRAY)
            TextColorUtils.setTextColor(radioCover, Color.parseColor("#4a4a4a"), Color.parseColor("#4a4a4a"), Color.parseColor("#ffffff"), Color.GRAY)
            TextColorUtils.setTextColor(radioQuiz, Color.parseColor("#4a4a4a"), Color.parseColor("#4a4a4a"), Color.parseColor("#ffffff"), Color.GRAY)
            TextColorUtils.setTextColor(radioRandom, Color.parseColor("#4a4a4a"), Color.parseColor("#4a4a4a"), Color.parseColor("#ffffff"), Color.GRAY)
        }
    }


    // update view ---------------------------------------------------------------------------------
    private fun setCheckedMode(mode: String) {

        // contentEquals compares characters, so "quiz" checks only radioQuiz; a stored value
        // matching none of the four leaves every button unchecked.
        radioStudy.setChecked(mode.contentEquals("study"))
        radioCover.setChecked(mode.contentEquals("cover"))
        radioQuiz.setChecked(mode.contentEquals("quiz"))
        radioRandom.setChecked(mode.contentEquals("random"))
    }

    // behavior ------------------------------------------------------------------------------------
    protected open fun selectStudy() {
        // Writes the mode only; nothing here changes which radio button is checked.
        SettingPrefs.setStudyMode("study")
    }

    protected open fun selectCover() {
        SettingPrefs.setStudyMode("cover")
    }

    protected open fun selectQuiz() {
        SettingPrefs.setStudyMode("quiz")
    }

    protected open fun selectRandom() {
        SettingPrefs.setStudyMode("random")
    }

}
