/*
 * Fills six settings rows (other languages, share, feedback, rating, tutorial, shortcut) with
 * icons and text, styles them, and starts the matching page, share sheet or tutorial. Nothing in
 * this class assigns the row containers or headerSupport, so they must be set, for example by a
 * subclass overriding them, before setupAllItems runs, or reading them throws
 * UninitializedPropertyAccessException. setupAllItems first looks up each row's child views and
 * then applies theme colours, which read those children. setBaseActivity must come before any
 * launcher method, since each of those except openTutorialGuide starts its intent through
 * baseActivity.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.page.core.BaseApplication2
import lib.wordbit.ActivityNavigator
import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.lannovik.setting.SettingActivity2

open class SettingsItemsHelper(
) {
    /**
     * Only styled, through ThemeHelper.applyTextViewStyle in applyAllThemes; no text is set on it
     * here.
     */
    protected open lateinit var headerSupport: TextView
    /**
     * Private and lateinit, set only by setBaseActivity; calling a launcher that uses it before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var baseActivity: SettingActivity2

    /**
     * Every row group is a container plus an icon, title, summary and underline found inside it by
     * the same shared ids, so each row is expected to use the same item layout.
     */
    protected open lateinit var itemOtherLanguages: LinearLayout
    protected open lateinit var itemOtherLanguagesIcon: ImageView
    protected open lateinit var itemOtherLanguagesTitle: TextView
    protected open lateinit var itemOtherLanguagesSummary: TextView
    protected open lateinit var itemOtherLanguagesUnderline: View

    protected open lateinit var itemShare: LinearLayout
    protected open lateinit var itemShareIcon: ImageView
    protected open lateinit var itemShareTitle: TextView
    protected open lateinit var itemShareSummary: TextView
    protected open lateinit var itemShareUnderline: View

    protected open lateinit var itemFeedback: LinearLayout
    protected open lateinit var itemFeedbackIcon: ImageView
    protected open lateinit var itemFeedbackTitle: TextView
    protected open lateinit var itemFeedbackSummary: TextView
    protected open lateinit var itemFeedbackUnderline: View

    protected open lateinit var itemGoPlaystore: LinearLayout
    protected open lateinit var itemGoPlaystoreIcon: ImageView
    protected open lateinit var itemGoPlaystoreTitle: TextView
    protected open lateinit var itemGoPlaystoreSummary: TextView
    protected open lateinit var itemGoPlaystoreUnderline: View

    protected open lateinit var itemTutorial: LinearLayout
    protected open lateinit var itemTutorialIcon: ImageView
    protected open lateinit var itemTutorialTitle: TextView
    protected open lateinit var itemTutorialSummary: TextView
    protected open lateinit var itemTutorialUnderline: View


    protected open lateinit var itemShortcut: LinearLayout
    protected open lateinit var itemShortcutIcon: ImageView
    protected open lateinit var itemShortcutTitle: TextView
    protected open lateinit var itemShortcutSummary: TextView
    protected open lateinit var itemShortcutUnderline: View
    /**
     * The shortcut row's standard icon slot (image_item_setting_icon), which is hidden; its
     * visible icon is the separate short_icon view.
     */
    protected open lateinit var shortcutSettingIcon: ImageView

    /**
     * The !! on each lookup throws NullPointerException at once if the row's layout lacks that id,
     * instead of failing later.
     */
    private fun setupFeedbackItem() {
        itemFeedbackIcon = itemFeedback.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        itemFeedbackTitle = itemFeedback.findViewById<TextView>(R.id.text_item_setting_title)!!
        itemFeedbackSummary = itemFeedback.findViewById<TextView>(R.id.text_item_setting_summary)!!
        itemFeedbackUnderline = itemFeedback.findViewById<View>(R.id.underline)!!

        itemFeedbackIcon.setImageResource(R.drawable.setting_send)
        itemFeedbackTitle.setText(R.string.title_voice_of_customer)
        itemFeedbackSummary.setText(R.string.des_voice_of_customer)
    }

    private fun setupRatingItem() {
        itemGoPlaystoreIcon = itemGoPlaystore.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        itemGoPlaystoreTitle = itemGoPlaystore.findViewById<TextView>(R.id.text_item_setting_title)!!
        itemGoPlaystoreSummary = itemGoPlaystore.findViewById<TextView>(R.id.text_item_setting_summary)!!
        itemGoPlaystoreUnderline = itemGoPlaystore.findViewById<View>(R.id.underline)!!

        itemGoPlaystoreIcon.setImageResource(R.drawable.setting_rating)
        itemGoPlaystoreTitle.setText(R.string.setting_go_google_play_title)
        itemGoPlaystoreSummary.setText(R.string.setting_go_google_play_description)
    }

    private fun setupOtherLanguagesItem() {
        itemOtherLanguagesIcon = itemOtherLanguages.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        itemOtherLanguagesTitle = itemOtherLanguages.findViewById<TextView>(R.id.text_item_setting_title)!!
        itemOtherLanguagesSummary = itemOtherLanguages.findViewById<TextView>(R.id.text_item_setting_summary)!!
        itemOtherLanguagesUnderline = itemOtherLanguages.findViewById<View>(R.id.underline)!!

        // The URL comes from app resources through BaseApplication2's context, the same string
        // openOtherLanguagesPage later opens.
        val url = BaseApplication2.getAppContext().getResources().getString(R.string.url_other_languages)

        // The children are assigned before this check, so even when the row is hidden,
        // applyOtherLanguagesTheme can still style them without hitting an unset field.
        if (TextUtils.isEmpty(url) == false) {
            itemOtherLanguagesIcon.setImageResource(R.drawable.setting_otherlanguages)
            itemOtherLanguagesTitle.setText(R.string.title_other_language)
            itemOtherLanguagesSummary.setText(R.string.des_other_language)
        } else {
            // An empty or null resource string removes the row from the layout entirely rather
            // than leaving a row that opens nothing.
            itemOtherLanguages.setVisibility(View.GONE)
        }
    }

    private fun setupShareItem() {
        itemShareIcon = itemShare.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        itemShareTitle = itemShare.findViewById<TextView>(R.id.text_item_setting_title)!!
        itemShareSummary = itemShare.findViewById<TextView>(R.id.text_item_setting_summary)!!
        itemShareUnderline = itemShare.findViewById<View>(R.id.underline)!!

        itemShareIcon.setImageResource(R.drawable.setting_share)
        itemShareTitle.setText(R.string.title_share)
        itemShareSummary.setText(R.string.des_share)
    }

    private fun setupShortcutItem() {
        // The row shows only when the language pair code is exactly "enkr", "jpkr" or "chkr"; any
        // other code hides it.
        if(ActivityNavigator.getConstants().getLanguagePairCode().equals("enkr") || ActivityNavigator.getConstants().getLanguagePairCode().equals("jpkr") || ActivityNavigator.getConstants().getLanguagePairCode().equals("chkr")) {
            itemShortcut.setVisibility(View.VISIBLE)
        } else {
            itemShortcut.setVisibility(View.GONE)
        }

        // Lookups run whatever the visibility, because applyShortcutTheme reads these fields
        // either way.
        itemShortcutIcon = itemShortcut.findViewById<ImageView>(R.id.short_icon)!!
        itemShortcutTitle = itemShortcut.findViewById<TextView>(R.id.text_item_setting_title)!!
        itemShortcutSummary = itemShortcut.findViewById<TextView>(R.id.text_item_setting_summary)!!
        itemShortcutUnderline = itemShortcut.findViewById<View>(R.id.underline)!!
        shortcutSettingIcon = itemShortcut.findViewById<ImageView>(R.id.image_item_setting_icon)!!

        // The row's own icon appears and the standard icon slot is hidden, so only one icon shows.
        itemShortcutIcon.setImageResource(R.drawable.icon_shortcut)
        itemShortcutIcon.setVisibility(View.VISIBLE)
        shortcutSettingIcon.setVisibility(View.GONE)

        itemShortcutTitle.setText(R.string.title_short_cut)
        itemShortcutSummary.setText(R.string.des_short_cut)
        // The summary text is set but the view is hidden, so only the title is visible.
        itemShortcutSummary.setVisibility(View.GONE)
    }

    private fun setupTutorialItem() {
        itemTutorialIcon = itemTutorial.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        itemTutorialTitle = itemTutorial.findViewById<TextView>(R.id.text_item_setting_title)!!
        itemTutorialSummary = itemTutorial.findViewById<TextView>(R.id.text_item_setting_summary)!!
        itemTutorialUnderline = itemTutorial.findViewById<View>(R.id.underline)!!

        itemTutorialIcon.setImageResource(R.drawable.setting_tutorial)
        itemTutorialTitle.setText(R.string.title_guide)
        // No summary text is set for the tutorial row; it is hidden, while applyTutorialTheme
        // still colours it.
        itemTutorialSummary.setVisibility(View.GONE)
    }

    /**
     * Must run after every setup method, since each apply method reads child fields those methods
     * assign.
     */
    private fun applyAllThemes() {
        ThemeHelper.applyTextViewStyle(headerSupport)
        applyOtherLanguagesTheme()
        applyShareTheme()
        applyFeedbackTheme()
        applyRatingTheme()
        applyTutorialTheme()
        applyShortcutTheme()
    }

    private fun applyFeedbackTheme() {
        ThemeHelper.applySettingItemStyle(itemFeedback, itemFeedbackTitle)
        itemFeedbackSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        itemFeedbackUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyRatingTheme() {
        ThemeHelper.applySettingItemStyle(itemGoPlaystore, itemGoPlaystoreTitle)
        itemGoPlaystoreSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        itemGoPlaystoreUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyOtherLanguagesTheme() {
        ThemeHelper.applySettingItemStyle(itemOtherLanguages, itemOtherLanguagesTitle)
        itemOtherLanguagesSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        itemOtherLanguagesUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyShareTheme() {
        ThemeHelper.applySettingItemStyle(itemShare, itemShareTitle)
        itemShareSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        itemShareUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    /**
     * Unlike the other rows, this one uses fixed hex colours for background and title instead of
     * ThemeHelper, so only its underline follows the theme.
     */
    private fun applyShortcutTheme() {
        itemShortcut.setBackgroundColor(Color.parseColor("#E7cbb2"))
        itemShortcutTitle.setTextColor(Color.parseColor("#894f21"))
        itemShortcutSummary.setTextColor(Color.WHITE)
        itemShortcutUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyTutorialTheme() {
        ThemeHelper.applySettingItemStyle(itemTutorial, itemTutorialTitle)
        itemTutorialSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        itemTutorialUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    /**
     * Setup order among rows does not matter, but all six must finish before applyAllThemes; an
     * override that skips one leaves its children unset and the theme step throws.
     */
    protected open fun setupAllItems() {
        setupOtherLanguagesItem()
        setupShareItem()
        setupFeedbackItem()
        setupRatingItem()
        setupTutorialItem()
        setupShortcutItem()

        applyAllThemes()
    }

    open fun setBaseActivity(baseActivity: SettingActivity2) {
        this.baseActivity = baseActivity
    }

    /**
     * Opens the resource URL in whatever app handles ACTION_VIEW; NEW_TASK lets the launch start
     * its own task. If no app can handle the URI, startActivity throws ActivityNotFoundException.
     */
    protected open fun openVoiceOfCustomer() {
        val url: String = BaseApplication2.getAppContext().getResources().getString(R.string.url_voice_of_customer)
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        baseActivity.startActivity(intent)
    }

    /** 구글 플레이 페이지로 이동한다. */
    protected open fun openGooglePlayPage() {
        // Same pattern as openVoiceOfCustomer, but with the google_url_5 resource string.
        val url: String = BaseApplication2.getAppContext().getResources().getString(R.string.google_url_5)
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        baseActivity.startActivity(intent)
    }

    /**
     * Sends the google_url_3 resource string as plain text through a chooser titled by
     * select_app_for_share. The NEW_TASK flag is set on the wrapped SEND intent, not on the
     * chooser that is actually started.
     */
    protected open fun shareApp() {
        val wrapperIntent = Intent(Intent.ACTION_SEND)
        wrapperIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        wrapperIntent.setAction(Intent.ACTION_SEND)
        wrapperIntent.setType("text/plain")
        wrapperIntent.putExtra(Intent.EXTRA_TEXT, BaseApplication2.getAppContext().getResources().getString(R.string.google_url_3))
        baseActivity.startActivity(Intent.createChooser(wrapperIntent, BaseApplication2.getAppContext().getResources().getString(R.string.select_app_for_share)))
    }

    protected open fun openShortcutGuide() {
        var shortcutUrl = ""
        // Maps the language pair code to a fixed URL. For example "jpkr" picks its own URL, while
        // a code with no branch leaves shortcutUrl empty.
        when(ActivityNavigator.getConstants().getLanguagePairCode()) {
            "chkr" -> shortcutUrl = "https://shortcut.example/chkr"
            "dekr" -> shortcutUrl = "https://shortcut.example/dekr"
            "enkr" -> shortcutUrl = "https://shortcut.example/enkr"
            "jpkr" -> shortcutUrl = "https://shortcut.example/jpkr"
        }
        // The empty-string check is how an unmatched code turns into a silent no-op instead of
        // parsing an empty URI.
        if (!shortcutUrl.equals("")) {
            val uri = Uri.parse(shortcutUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            baseActivity.startActivity(intent)
        }
    }

    /**
     * Delegates to ActivityNavigator without going through baseActivity, so it does not depend on
     * setBaseActivity.
     */
    protected open fun openTutorialGuide() {
        ActivityNavigator.openTutorial()
    }

    /**
     * Does not recheck for an empty URL; it relies on setupOtherLanguagesItem having hidden the
     * row when the resource is empty.
     */
    protected open fun openOtherLanguagesPage() {
        val url: String = BaseApplication2.getAppContext().getResources().getString(R.string.url_other_languages)
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        baseActivity.startActivity(intent)
    }
}
