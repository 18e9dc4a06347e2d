/*
 * Binds the learning screen's content views to the current item and handles the favourite, simple
 * action bar and external-link buttons. bindItem sets the star state and then shows at most one
 * content container for the item type. refresh reapplies the action bar mode, the link button's
 * visibility and the theme. Bookmark toggles go through BookmarkRepository, then update the
 * button, show a toast and may open a reminder dialog once the favourites count passes a
 * threshold. attachFragment must run before these, since they read the lateinit fragment.
 */
package lib.lannovik.learning

import android.os.Handler
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Date
import lib.wordbit.ActivityNavigator
import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.lannovik._deprecate.LearnSettings
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import unnamed.AppDataHolder
import unnamed.BookmarkRepository
import unnamed.CoupangPrefs
import unnamed.GoogleBackupRemindDialog
import unnamed.RatingPolicy
import unnamed.ToastHelper
import unnamed.TextFormatUtil

/**
 * Responsible for handling content views for the learning screen.
 *
 * 단어별 학습 화면의 단어와 설명을 처리합니다.
 */
open class LearningViewHolder {

    protected open lateinit var fragment: LearningFragment

    protected open lateinit var bgLearning: LinearLayout

    /** 커버 레이아웃 */
    protected open lateinit var layoutCover: RelativeLayout

    /** 본문 콘텐츠 레이아웃 */
    protected open lateinit var containerLearningContent: CoordinatorLayout

    /** 학습 레벨 버튼 레이아웃 */
    protected open lateinit var learnLevelButtons: LinearLayout

    /** 하단 네비게이션 */
    protected open lateinit var learningNavigator: LinearLayout

    /** scrollview for main content */
    protected open lateinit var contentScroll: ScrollView

    /** 이미지 뷰 컨테이너 */
    protected open lateinit var containerWordImage: LinearLayout

    /** 단어 콘텐츠 */
    protected open lateinit var containerWord: LinearLayout

    /** 대화 콘텐츠 */
    protected open lateinit var containerTalk: LinearLayout

    /** 패턴 콘텐츠 */
    protected open lateinit var containerPattern: LinearLayout

    /** 미니 액션 버튼 */
    open lateinit var buttonSimpleActionbar: ImageButton

    /** 즐겨찾기 버튼 */
    protected open lateinit var buttonFavorite: ImageButton

    /** 쿠팡 버튼 */
    protected open lateinit var buttonCoupang: ImageButton

    /**
     * Notice text shown beside the link button; it is hidden after a delay and recoloured by
     * applyTheme.
     */
    protected open lateinit var notiCoupang: TextView

    private fun hideCoupangNotice(holder: LearningViewHolder) {
        holder.notiCoupang.visibility = View.GONE
    }

    open fun updateFavoriteState(item: CategoryItem2) {
        // 셀렉션 상태이면 스타 버튼을 안보이게 합니다.
        setFavoriteVisible(item.itemId != ActivityNavigator.constants.selectedItemId)
        setFavoriteSelected(BookmarkRepository.isItemInLevel(AppDataHolder.Levels.all.value(), item.itemId))
    }

    open fun updateCoupangVisibility() {

        val languagePair = ActivityNavigator.constants.languagePairCode
        // The button and notice appear only for these six language pair codes; for any other code
        // both are hidden and no stored preference changes.
        if (languagePair != "enkr" && languagePair != "jpkr" && languagePair != "chkr"
            && languagePair != "krvn" && languagePair != "kren"&& languagePair != "krru") {
            notiCoupang.visibility = View.GONE
            buttonCoupang.visibility = View.GONE

            return
        }

        if(languagePair == "krvn" || languagePair == "kren" || languagePair == "krru") {
            // The three codes beginning with kr force step to 4 on every call.
            CoupangPrefs.step = 4
        }

        CoupangPrefs.setMaxCount(15)

        // The day check runs only while count is below 4. An eight-digit yyyyMMdd value grows with
        // the date, so a later day is always the larger integer. lastDay must hold digits or
        // parseInt throws NumberFormatException.
        if (CoupangPrefs.count < 4) {
            // 새로운 날을 계산하는 방식임.
            val currDay = SimpleDateFormat("yyyyMMdd").format(Date())
            val currentDate = java.lang.Integer.parseInt(currDay)
            val savedDate = java.lang.Integer.parseInt(CoupangPrefs.lastDay)

            if (currentDate > savedDate) {
                CoupangPrefs.step = 4
            }
        }

        // A count of 0 or 1 hides both views, and from 2 upward the button shows; for example, a
        // count of 3 shows it while the day check above still runs.
        if (CoupangPrefs.count < 2) {
            buttonCoupang.visibility = View.GONE
            notiCoupang.visibility = View.GONE
        } else {
            buttonCoupang.visibility = View.VISIBLE

            if (CoupangPrefs.showNotice) {
                notiCoupang.visibility = View.VISIBLE

                // 7초 후 사라지게 함.
                Handler().postDelayed({ hideCoupangNotice(this) }, 7000)
            } else {
                notiCoupang.visibility = View.GONE
            }
        }
    }


    open fun setSimpleMode(simpleMode: Boolean) {
        LearnSettings.setActionBarShown(simpleMode)

        // The button is selected when the passed flag is false, so its selected look is the
        // inverse of the value stored.
        buttonSimpleActionbar.isSelected = !simpleMode
    }

    open fun showContainerForItem() {
        // All four containers are hidden first, so a null item or an unlisted type leaves none
        // visible and switching items never leaves two shown.
        containerWordImage.visibility = View.GONE
        containerWord.visibility = View.GONE
        containerTalk.visibility = View.GONE
        containerPattern.visibility = View.GONE

        val item = fragment.currentItem
        if (item != null) {
            val type = item.item.type
            // A word with an image takes the image container; only words without one reach the
            // plain word container.
            if (type == Item2.ItemType.WORD && item.wordInfo.hasImage()) {
                containerWordImage.visibility = View.VISIBLE
            } else if (type == Item2.ItemType.WORD) {
                containerWord.visibility = View.VISIBLE
            } else if (type == Item2.ItemType.TALK) {
                containerTalk.visibility = View.VISIBLE
            } else if (type == Item2.ItemType.PATTERN) {
                containerPattern.visibility = View.VISIBLE
            }
        }
    }

    protected open fun onFavoriteClick(v: View) {
        toggleBookmark()
    }

    /** 북마크 여부를 결정합니다. */
    protected open fun toggleBookmark() {
        val item = fragment.currentItem

        // With no current item, the click does nothing.
        if (item != null) {
            // 1. 즐겨찾기 토글
            val saved = BookmarkRepository.toggle(item)

            onBookmarkChanged(saved)
        }
    }

    /** 선택된 아이템의 북마크 상태가 변경될 때 토스트 메시지를 표시합니다.
     * Show toast message when bookmark is saved or deleted */
    protected open fun onBookmarkChanged(saved: Boolean) {
        TextFormatUtil.animateClick(buttonFavorite)
        setFavoriteSelected(saved)

        if (saved) {
            ToastHelper.showTop(R.string.bookmark_saved, Toast.LENGTH_SHORT)
            // The reminder check runs only on a save, never on a delete.
            showReviewIfNeeded()
        } else {
            ToastHelper.showTop(R.string.bookmark_delete, Toast.LENGTH_SHORT)
        }

    }

    protected open fun onSimpleActionBarClick(v: View) {
        // Reads the stored flag once and passes its inverse to both setSimpleMode and the
        // fragment, so the stored value and the fragment's action bar change together.
        val actionBarShown = LearnSettings.isActionBarShown()
        setSimpleMode(!actionBarShown)

        fragment.showSimpleActionBar(!actionBarShown)
    }

    /** 테마 설정을 반영합니다. */
    open fun applyTheme() {
        // 아이콘 적용
        buttonFavorite.setImageResource(ThemeHelper.getFavoriteIcon())
        buttonSimpleActionbar.setImageResource(ThemeHelper.getSimpleActionbarIcon())

        notiCoupang.setTextColor(ThemeHelper.getPlainTextColors())

        // 테두리 적용
        bgLearning.setBackgroundColor(ThemeHelper.getActionbarColor())
        containerLearningContent.setBackgroundResource(ThemeHelper.getDetailBgIcon())
    }

    protected open fun showReviewDialog() {
        val dialog = GoogleBackupRemindDialog()
        dialog.show()
    }

    /** 즐겨찾기 수가 기준을 넘으면 대화상자를 표시합니다. */
    protected open fun showReviewIfNeeded() {
        val targetCount = BookmarkRepository.countAppData(AppDataHolder.Levels.favorite())
        // Both bounds are exclusive: with a threshold of 50, counts 51 to 899 show the dialog,
        // while 50 and anything from 900 up do not.
        if (targetCount > RatingPolicy.backupRemindThreshold && targetCount < 900) {
            showReviewDialog()
        }
    }

    /** 즐겨찾기 버튼을 갱신합니다. Update favorite button state */
    protected open fun setFavoriteSelected(saved: Boolean) {
        buttonFavorite.isSelected = saved
    }

    /** 뷰를 최상단으로 이동합니다. */
    open fun scrollToTop() {
        contentScroll.fullScroll(View.FOCUS_UP)
    }

    /** 즐겨찾기 버튼 표시 여부를 설정합니다. */
    protected open fun setFavoriteVisible(visible: Boolean) {
        buttonFavorite.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** 보조 UI 상태를 현재 설정에 맞게 반영합니다. */
    open fun refresh() {
        // Passing the stored flag back in leaves it unchanged and only resyncs the button's
        // selected state.
        setSimpleMode(LearnSettings.isActionBarShown())
        updateCoupangVisibility()


        // 테마 반영
        applyTheme()
    }

    open fun attachFragment(fragment: Fragment) {
        // Throws ClassCastException unless the fragment is a LearningFragment.
        this.fragment = fragment as LearningFragment
    }

    /** Shows the current item's card and its favourite state. */
    open fun bindItem(item: CategoryItem2) {
        updateFavoriteState(item)
        showContainerForItem()
    }

    /** 커버 표시 여부를 설정합니다. */
    open fun setCoverVisible(visible: Boolean) {
        layoutCover.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Listeners start  ---------

    protected open fun onLayoutCoverClick(v: View) {
    }

    protected open fun onCoupangClick(v: View) {

        // The click is recorded before any URL opens, including for codes that match no branch
        // below; those codes open nothing.
        CoupangPrefs.recordClick()

        when (ActivityNavigator.constants.languagePairCode) {
            "enkr" -> {
                ActivityNavigator.openUrl("https://link.coupang.com/re/AFFHOME?lptag=AFFILIATE_TAG_PLACEHOLDER&subid=wordenkr" +
                        "&traceid=V0-189-879dd1202e5c73b2")
            }

            "chkr" -> {
                ActivityNavigator.openUrl("https://coupa.ng/b9CJuI")
            }

            "jpkr" -> {
                ActivityNavigator.openUrl("https://coupa.ng/b9CJs8")
            }

            "dekr" -> {
                ActivityNavigator.openUrl("https://coupa.ng/b9CJxE")
            }

            "krvn" -> {
                ActivityNavigator.openUrl("https://coupa.ng/b9CJxE")
            }
            "kren" -> {
                ActivityNavigator.openUrl("https://coupa.ng/b9CJxE")
            }
            "krru" -> {
                ActivityNavigator.openUrl("https://coupa.ng/b9CJxE")
            }

        }
    }
}
