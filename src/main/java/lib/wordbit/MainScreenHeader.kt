/*
 * Drives the main screen header: a clock that updates once a second, the category name with a
 * position counter, the repeat button state, theme colors and the category dialog flow. A subclass
 * must assign the lateinit views and call attachFragment before use, because date formatting,
 * resource lookups and exiting all read the fragment. startClock schedules a background timer
 * whose task calls updateClockWithRetry, and the clock is hidden when updates keep failing.
 * Choices made in the category dialog update RatingPolicy and AppSession, then hand control back
 * through the abstract onMove or onCategoryChanged so the subclass can redraw.
 */
package lib.wordbit

import lib.lannovik.ItemNavigator
import lib.lannovik.ThemeHelper
import android.app.Activity
import android.content.res.Resources
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import lib.wordbit.category.CategoryDialog
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.CategoryRepository
import unnamed.AppDataHolder
import unnamed.AppSession
import unnamed.BookmarkRepository
import unnamed.DateFormatUtil
import unnamed.HelpDialog
import unnamed.RatingPolicy

/**
 * 메인 화면 헤더(액션바)의 공통 동작 베이스 클래스.
 * 시계, 카테고리 표시, 반복 버튼, 헤더 버튼 동작을 담당한다.
 */
abstract class MainScreenHeader {

    // base-activity/fragment
    protected open lateinit var mBaseFragment: Fragment

    protected open lateinit var actionbar: LinearLayout
    /**
     * setFunctionsVisible always shows this row and simple_actionbar_bottom in opposite states, so
     * after a call exactly one of the two rows is visible.
     */
    protected open lateinit var layout_functions: LinearLayout
    // 기능 버튼 줄 대신 보이는 하단 바
    protected open lateinit var simple_actionbar_bottom: LinearLayout

    // clock
    protected open lateinit var text_clock: TextView
    /**
     * Visible only in 12-hour mode, where updateClock fills it with AM or PM.
     */
    protected open lateinit var text_ampm: TextView
    protected open lateinit var text_date: TextView
    /**
     * Null until startClock first runs. stopClock cancels the timer but keeps the reference, and
     * startClock then replaces it with a new one.
     */
    private var clockTimer: Timer? = null

    // search/setting
    protected open lateinit var button_search: ImageButton
    protected open lateinit var button_setting: ImageButton

    // more
    protected lateinit var moreButton: ImageButton

    // category
    protected open lateinit var button_category: RelativeLayout
    protected open lateinit var text_category: TextView
    protected open lateinit var text_category_count: TextView
    protected open lateinit var icon_category_more: ImageView

    // bookmark/wrong/repeat
    protected open lateinit var button_repeat: Button
    protected open lateinit var button_wordlist: ImageButton
    protected open lateinit var button_wronglist: ImageButton

    // ═══════════════════════════════════════════════════════════════════
    // ── UI update ────────────────────────────────────────────────────
    // ═══════════════════════════════════════════════════════════════════

    open fun setFunctionsVisible(visible: Boolean) {
        layout_functions.visibility = if (visible) View.VISIBLE else View.GONE
        simple_actionbar_bottom.visibility = if (visible) View.GONE else View.VISIBLE
    }

    open fun setRepeatButtonVisible(visible: Boolean) {
        button_repeat.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // 테마
    open fun applyTheme() {
        // Colors and icons are read from ThemeHelper on each call, so calling this again after a
        // theme change refreshes the header.
        actionbar.setBackgroundColor(ThemeHelper.getActionbarColor())
        ThemeHelper.applyTextColors(text_clock, text_ampm, text_date)
        button_search.setImageResource(ThemeHelper.getSearchIcon())
        button_setting.setImageResource(ThemeHelper.getSettingIcon())
        icon_category_more.setImageResource(ThemeHelper.getCategoryMoreIcon())
        text_category.setTextColor(ThemeHelper.getTextDetail2Color())
    }

    // clock
    open fun startClock() {
        // Any running timer is cancelled first, so repeated calls never leave two timers updating
        // the clock.
        stopClock()

        clockTimer = Timer()
        val clockUpdateTask: TimerTask = object : TimerTask() {
            override fun run() {
                updateClockWithRetry()
            }
        }

        // The first tick comes after 50 ms and then every 1000 ms, and it runs on the timer's own
        // thread rather than the main thread.
        clockTimer!!.schedule(clockUpdateTask, 50, 1000)
    }

    open fun stopClock() {
        if (clockTimer != null) {
            clockTimer!!.cancel()
            // A cancelled Timer cannot be scheduled again, which is why startClock always builds a
            // new one. purge drops the cancelled tasks from its queue.
            clockTimer!!.purge()
        }
    }

    open fun updateClock() {
        val currentTime = System.currentTimeMillis()
        val calendarTime = Calendar.getInstance()
        // The same flag chooses both whether the AM/PM label is shown and which pattern is used,
        // so the two always agree within one update.
        val is24HourFormat = DateFormatUtil.uses24HourFormat()
        if (is24HourFormat) {
            text_ampm.visibility = View.GONE
        } else {
            val amPm = calendarTime[Calendar.AM_PM]
            text_ampm.visibility = View.VISIBLE
            text_ampm.text = if (amPm == Calendar.AM) "AM" else "PM"
        }

        // 시각 매번 갱신
        if (is24HourFormat) {
            text_clock.text = formatTime(currentTime, "HH:mm") //24-hours format: "18:33"
        } else {
            // For example, at 18:33 in 12-hour mode this prints 06:33, and the label above shows
            // PM.
            text_clock.text = formatTime(currentTime, "hh:mm")
        }

        text_date.text = formatDateLine(currentTime)
    }

    private fun formatDateLine(millis: Long): String {
        // Both calls use the fragment's context, so attachFragment must have run first.
        val date = DateUtils.formatDateTime(mBaseFragment.getContext(), millis, DateUtils.FORMAT_SHOW_DATE)
        val weekday = DateUtils.formatDateTime(mBaseFragment.getContext(), millis, DateUtils.FORMAT_SHOW_WEEKDAY)
        // 요일의 첫 글자를 대문자로 바꾼다.
        val firstLetter = weekday.substring(0, 1)
        // replaceFirst changes only the first match, which is the weekday's own first character,
        // so for example monday becomes Monday.
        val weekdayCapitalized = Regex(firstLetter).replaceFirst(weekday, firstLetter.uppercase(Locale.getDefault()))

        // In English the weekday goes on the first line, for example Monday above the date; other
        // languages put the date first.
        return if (ActivityNavigator.getConstants().isEnglish()) {
            // 영문: 요일 / 날짜
            String.format("%s\n%s", weekdayCapitalized, date)
        } else {
            // 그 외: 날짜 / 요일
            String.format("%s\n%s", date, weekdayCapitalized)
        }
    }

    open fun formatTime(time: Long, format: String): String {
        // A negative time returns an empty string instead of a formatted date.
        if (time < 0) {
            return ""
        }

        // In English, Locale.US is used so the output does not follow the device locale; other
        // languages use the default locale.
        val formatter = if (ActivityNavigator.getConstants().isEnglish()) SimpleDateFormat(format, Locale.US) else SimpleDateFormat(format)

        val date = Date(time)
        return formatter.format(date)
    }

    open fun hideClockViews() {
        text_clock.visibility = View.GONE
        text_ampm.visibility = View.GONE
        text_date.visibility = View.GONE
    }

    protected open fun hideRepeatButton() {
        button_repeat.visibility = View.GONE
        applyTheme()
    }

    open fun updateRepeatButton() {
        // The selected state marks repeat mode, and the text shows the count, so a count of 3
        // shows 3. Both are cleared when repeat mode is off.
        if (AppSession.getInstance().isRepeating()) {
            val repeatCount = AppSession.getInstance().getRepeatCount()
            button_repeat.text = repeatCount.toString()
            button_repeat.setSelected(true)
        } else {
            button_repeat.text = ""
            button_repeat.setSelected(false)
        }
    }


    // More Dialog
    protected open fun showHelpDialog() {
        HelpDialog().show()
    }

    protected open fun showCategoryAfterAd() {
        // The dialog opens at once when repeat mode is off or stopping was already confirmed.
        // Otherwise it opens only after the user confirms, and nothing happens without
        // confirmation.
        if (!AppSession.getInstance().isRepeating() || AppSession.isStopConfirmed()) {
            showCategoryDialog()
            return
        }

        // 반복 중이면 확인을 받은 뒤 다이얼로그를 띄운다.
        AppSession.confirmStopRepeat(object : AppSession.OnConfirmListener {
            override fun onConfirmed() {
                showCategoryDialog()
            }
        })
    }

    protected open fun enableLearningMode() {
        ActivityNavigator.showSearchInMain(true)
    }

    protected open fun exitApp() {
        // Settings are opened before the hosting activity finishes. requireActivity throws if the
        // fragment is no longer attached.
        ActivityNavigator.openSettings()

        val activity: Activity = mBaseFragment.requireActivity()
        activity.finish()
    }

    // ═══════════════════════════════════════════════════════════════════
    // ── Category sub dialog ──────────────────────────────────────────
    // ═══════════════════════════════════════════════════════════════════

    /**
     * 다이얼로그에서 상위 카테고리를 선택했을 때 반영하고 현재 위치로 다시 이동한다.
     */
    private fun applySelectedCategory(selectedCategory: String) {
        RatingPolicy.setTopLevelCategory(selectedCategory)

        // Repeat mode is switched off before onMove, so the subclass redraw already sees it off.
        AppSession.getInstance().setRepeating(false)

        onMove(ItemNavigator.Move.CURRENT)
    }

    /**
     * 다이얼로그에서 목록을 선택했을 때 반영한다.
     * 마지막 항목이 있으면 그 항목을 현재 항목으로 두고 true 를 돌려준다.
     */
    private fun applyCategoryList(items: MutableList<Array<String>>): Boolean {
        // The list is stored even when there is no last item, in which case the method returns
        // false without notifying the subclass.
        RatingPolicy.setCategoryList(items)

        val itemLast = CategoryRepository.getLastItem()

        if (itemLast != null) {
            CategoryRepository.setCurrentItem(itemLast)
            AppSession.setRepeatState(false)

            onCategoryChanged(ItemNavigator.Move.CURRENT)
            return true
        }

        return false
    }

    protected open fun showCategoryDialog() {
        val dialog = CategoryDialog()
        // Each listener forwards the dialog's result to a private apply method. The list
        // listener's value is the Boolean that applyCategoryList returns.
        dialog.setOnCategorySelectedListener { selectedCategory ->
            applySelectedCategory(
                selectedCategory
            )
        } // 다이얼로그에서 선택된 카테고리를 받아 처리.
        dialog.setOnListSelectedListener { items ->
            applyCategoryList(
                items
            )
        } // 목록을 선택한 경우
        dialog.show()
    }

    /**
     * The subclass implements this to redraw after a list is chosen; it is called with CURRENT
     * only when a last item was restored.
     */
    protected abstract fun onCategoryChanged(move: ItemNavigator.Move?)
    /**
     * The subclass implements this to move; it is called with CURRENT after a top-level category
     * is picked.
     */
    protected abstract fun onMove(move: ItemNavigator.Move?)

    open fun attachFragment(fragment: Fragment) {
        this.mBaseFragment = fragment
    }

    // ═══════════════════════════════════════════════════════════════════
    // ── Category text UI ──────────────────────────────────────────────
    // ═══════════════════════════════════════════════════════════════════

    /**
     * 현재 카테고리 이름과 위치 (현재/전체) 를 표시한다.
     */
    open fun updateCategoryInfo(categoryItem: CategoryItem2) {
        // Category lists show the item's stored position as it is. Other list types show a
        // top-level title and a 0-based index plus one.
        if (RatingPolicy.getListType() == AppDataHolder.ListType.category()) {
            val cat = categoryItem.getCategory()
            val itemPosition = categoryItem.getPosition()
            val name = cat.getName()
            // Locale.US keeps the digits fixed, so position 3 of 40 shows (3/40).
            val positionText = String.format(Locale.US, "(%d/%d)", itemPosition, cat.getSize())
            setCategoryTexts(name, positionText)
        } else {
            val categoryId = RatingPolicy.getTopLevelCategory().toInt()
            var categoryTitle: String? = null
            val resources: Resources = mBaseFragment.resources
            // Ids 1 to 4 and the favorite and wrong levels each pick a fixed title; any other id
            // leaves the title null.
            if (categoryId == 4) {
                categoryTitle = resources.getString(R.string.dialog_category_toplevel_unknown_uncertain_title)
            } else if (categoryId == 1) {
                categoryTitle = resources.getString(R.string.dialog_category_toplevel_unknown_title)
            } else if (categoryId == 2) {
                categoryTitle = resources.getString(R.string.dialog_category_toplevel_uncertain_title)
            } else if (categoryId == 3) {
                categoryTitle = resources.getString(R.string.dialog_category_toplevel_learned_title)
            } else if (categoryId == AppDataHolder.Levels.favorite()) {
                categoryTitle = resources.getString(R.string.favorite_text)
            } else if (categoryId == AppDataHolder.Levels.wrong()) {
                categoryTitle = resources.getString(R.string.wrong_text)
            }

            // Zero or negative ids leave both texts unchanged. The total is the size of the cached
            // level items, so index 4 of 20 shows (5/20).
            if (categoryId > 0) {
                val curIndex = RatingPolicy.getCurrentIndex()
                val wordlistSize: Int = BookmarkRepository.cachedLevelItems().size
                positionTextFor(curIndex, wordlistSize).let { setCategoryTexts(categoryTitle, it) }
            }
        }
    }

    // 위치는 0 부터 시작하므로 +1 해서 보여준다.
    private fun positionTextFor(curIndex: Int, size: Int): String =
        String.format(Locale.US, "(%d/%d)", curIndex + 1, size)

    private fun setCategoryTexts(categoryText: String?, positionText: String?) {
        text_category.setText(categoryText)
        text_category_count.setText(positionText)
    }

    protected open fun openClock() {
        ActivityNavigator.launchAppByName("clock")
    }

    protected open fun openCalendar() {
        ActivityNavigator.launchAppByName("calendar")
    }

    // ═══════════════════════════════════════════════════════════════════
    // ── 클릭 위임 ──
    // ═══════════════════════════════════════════════════════════════════

    open fun clickSettingButton() {
        // The click goes through the button's own listener, so it behaves the same as a real tap.
        button_setting.performClick()
    }

    open fun clickCategoryButton() {
        button_category.performClick()
    }

    // 최대 4번 시도하고, 그래도 실패하면 시계를 숨긴다.
    protected open fun updateClockWithRetry() {
        var attempt = 0
        // Each tick makes up to four tries, and the first success returns at once.
        while (attempt < 4) {
            try {
                updateClock()
                return
            } catch (e: Exception) {
                e.printStackTrace()
                attempt++
            }
        }

        try {
            // After four failures the clock views are hidden. Any exception from hiding is
            // swallowed so it does not escape the timer task, and the timer keeps firing.
            hideClockViews()
        } catch (ignore: Exception) {
        }
    }
}
