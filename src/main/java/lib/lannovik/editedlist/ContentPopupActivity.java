/*
 * Shows one repository item at a time in a dialog-style activity, with prev/next stepping through
 * an optional id list and a bookmark toggle. onCreate reads the intent extras, resolves the
 * current item and hands this activity to each presenter. Every onResume and every prev/next step
 * calls showContent, which reveals the one container matching the item's type. It then calls
 * updateContent, which binds the item to that container's presenter, refreshes the navigation and
 * bookmark buttons, and binds the learn-level buttons. Back, the close button and onStop all
 * finish the activity.
 */
package lib.lannovik.editedlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import lib.wordbit.ActivityNavigator;
import lib.wordbit.LockScreenActivity2;
import lib.lannovik.R;
import lib.lannovik.ThemeHelper;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.data.CategoryRepository;
import lib.lannovik.data.Item2;

import unnamed.AccountHolder;
import unnamed.BookmarkRepository;
import unnamed.Logger3;
import unnamed.SettingPrefs;
import unnamed.TextFormatUtil;
import unnamed.ToastHelper;

public class ContentPopupActivity extends LockScreenActivity2 {
    private int mIconId;
    private int mTitleId;

    /**
     * Ids for prev/next, in the order given by the list extra; empty when that extra is absent.
     */
    private List<Integer> mContentList = new ArrayList<>();
    private CategoryItem2 mCurrentItem;

    LinearLayout layout_title;
    ConstraintLayout layout_content;
    ImageView icon;
    TextView title;
    ImageButton button_favorite;
    ScrollView scroll;
    LinearLayout container_word_image;
    LinearLayout container_word;
    LinearLayout container_talk;
    LinearLayout container_pattern;
    ImageButton button_prev;
    ImageButton button_next;
    Button button_close;
    LinearLayout layout_buttons;

    ImagePresenter mWordImageSub;
    ItemVisibilityPresenter mWordSub;
    ItemScrollPresenter mTalkSub;
    ScrollingItemPresenter mPatternSub;
    PopupPresenter mLearnLevelButtons;

    private void applyTheme() {
        layout_title.setBackgroundResource(ThemeHelper.getDialogHeaderBackground());
        layout_content.setBackgroundColor(ThemeHelper.getBgContentColor());
        button_favorite.setImageResource(ThemeHelper.getFavoriteIcon());
        layout_buttons.setBackgroundResource(ThemeHelper.getButtonDialogBackground());

        ThemeHelper.applyDefaultDialogButtonStyle(button_close);

        ThemeHelper.applyPrevButtonStyle(button_prev);
        ThemeHelper.applyNextButtonStyle(button_next);
    }

    private void close() {
        // Result code 1020 is set for both the back key and the close button. onStop finishes
        // without setting it.
        setResult(1020);
        finish();
    }

    private void initialize() {
        // parsingData must run first so mCurrentItem is resolved before onResume binds it.
        // Presenters only receive the activity here.
        parsingData();
        mLearnLevelButtons.setActivity(this);
        mWordImageSub.setActivity(this);
        mWordSub.setActivity(this);
        mTalkSub.setActivity(this);
        mPatternSub.setActivity(this);
    }

    private void parsingData() {
        Intent intent = getIntent();

        // Cleared first so parsing again does not append the ids a second time.
        mContentList.clear();
        // Read as a Serializable and cast unchecked. A missing extra gives null and leaves the
        // list empty, which later hides both prev and next.
        List<Integer> list = (List<Integer>) intent.getSerializableExtra("list");
        if (list != null) {
            mContentList.addAll(list);
        }

        mIconId = intent.getIntExtra("icon", -1);
        mTitleId = intent.getIntExtra("title", -1);

        int itemId = intent.getIntExtra("item_id", -1);
        Logger3.log("ITEM_ID :: " +  itemId);
        mCurrentItem = CategoryRepository.instance.findItemById(itemId);
    }

    private void showContent() {
        // All four are hidden first so that switching between item types leaves only one visible.
        // A type matching no branch leaves all hidden.
        container_word_image.setVisibility(View.GONE);
        container_word.setVisibility(View.GONE);
        container_talk.setVisibility(View.GONE);
        container_pattern.setVisibility(View.GONE);

        Item2.ItemType type = mCurrentItem.getItem().getType();
        // The image check must precede the plain WORD branch and match updateContent, which picks
        // mWordImageSub under the same condition.
        if (type == Item2.ItemType.WORD && mCurrentItem.getCategory().isImageType()) {
            container_word_image.setVisibility(View.VISIBLE);
        } else if (type == Item2.ItemType.WORD) {
            container_word.setVisibility(View.VISIBLE);
        } else if (type == Item2.ItemType.TALK) {
            container_talk.setVisibility(View.VISIBLE);
        } else if (type == Item2.ItemType.PATTERN) {
            container_pattern.setVisibility(View.VISIBLE);
        }
    }

    private void updateContent() {
        // Mirrors the branches of showContent; updateUi and the learn-level buttons run whatever
        // the type.
        switch (mCurrentItem.getItem().getType()) {
            case WORD:
                if (mCurrentItem.getCategory().isImageType()) {
                    mWordImageSub.bindItem(mCurrentItem);
                } else {
                    mWordSub.bindItem(mCurrentItem);
                }
                break;

            case TALK:
                mTalkSub.bind(mCurrentItem);
                break;

            case PATTERN:
                mPatternSub.bind(mCurrentItem);
                break;
        }

        updateUi();

        mLearnLevelButtons.bindItem(mCurrentItem);
    }

    private void updatePreNextButton() {
        int size = mContentList.size();
        if (size == 0) {
            this.button_prev.setVisibility(View.GONE);
            this.button_next.setVisibility(View.GONE);
        } else {
            // Example: list [3, 8, 4] with item 3 gives position 0, so prev turns INVISIBLE,
            // keeping its space, and next stays. With item 4, position 2 equals size - 1 and next
            // is hidden instead. A one-id list hides both with GONE.
            int position = mContentList.indexOf(mCurrentItem.getId());
            this.button_prev.setVisibility(View.VISIBLE);
            this.button_next.setVisibility(View.VISIBLE);

            if (size == 1) {
                this.button_prev.setVisibility(View.GONE);
                this.button_next.setVisibility(View.GONE);
            } else if (position == 0) {
                this.button_prev.setVisibility(View.INVISIBLE);
            } else if (position == size - 1) {
                this.button_next.setVisibility(View.INVISIBLE);
            }
        }

        // With button swap set, RTL direction reverses the order in which layout_buttons places
        // its children.
        if (SettingPrefs.instance.getButtonSwap()) {
            this.layout_buttons.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            this.layout_buttons.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    private void updateUi() {
        updatePreNextButton();
        setFavoriteIcon(mCurrentItem);
    }

    CategoryItem2 getCurrentItem() {
        return mCurrentItem;
    }

    public void initView() {
        // Both ids default to -1 when their extra is missing, so the header is filled only when
        // both were supplied.
        if (mIconId > 0 && mTitleId > 0) {
            icon.setImageResource(mIconId);
            title.setText(getString(mTitleId));
        }

        applyTheme();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    void onClickBookmarkButton(View view) {
        updateFavoriteItem();
    }

    void onClickButtonNext() {
        // INVISIBLE and GONE views take no clicks, and next is hidden on the last position. So
        // while the current item is in the list, position + 1 stays in range.
        int position = mContentList.indexOf(mCurrentItem.getId());

        int nextItemId = mContentList.get(position + 1);

        mCurrentItem = CategoryRepository.instance.findItemById(nextItemId);
        showContent();
        updateContent();
    }

    void onClickButtonPrev() {
        int position = mContentList.indexOf(mCurrentItem.getId());

        // prev is hidden at position 0, which keeps position - 1 at zero or above for an item in
        // the list.
        int prevItemId = mContentList.get(position - 1);
        mCurrentItem = CategoryRepository.instance.findItemById(prevItemId);
        showContent();
        updateContent();
    }

    void onClickClose() {
        close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeHelper.applyLightActivityTheme(this);
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();

        ActivityNavigator.INSTANCE.setActivity(this);

        showContent();
        updateContent();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Finishing here closes the activity as soon as it is no longer visible, so it is never
        // resumed.
        finish();
    }

    protected void selectFavoriteIcon(boolean isBookmarkItem) {
        if (isBookmarkItem) {
            button_favorite.setSelected(true);
        } else {
            button_favorite.setSelected(false);
        }
    }

    void setFavoriteIcon(CategoryItem2 item) {
        // The button is hidden only for the item whose id equals the excluded id from
        // ActivityNavigator's constants. Its selected state is still set below.
        boolean show = !(item.getId() == ActivityNavigator.INSTANCE.getConstants().getExcludedItemId());
        showFavoriteIcon(show);

        // Selected when the item's id is bookmarked for the current account.
        boolean bookmarkItem = BookmarkRepository.INSTANCE.isItemInLevel(AccountHolder.Holder.INSTANCE.getAccountId(), item.getId());
        selectFavoriteIcon(bookmarkItem);
    }

    protected void showFavoriteIcon(boolean show) {
        button_favorite.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void updateFavoriteItem() {
        // Ignores clicks before an item is resolved. The boolean from toggle is used as the new
        // selected state.
        if (mCurrentItem == null) return;
        boolean selected = BookmarkRepository.INSTANCE.toggle(mCurrentItem);
        updateFavoriteIcon(selected);
    }

    protected void updateFavoriteIcon(boolean selected) {
        TextFormatUtil.animateClick(button_favorite);
        selectFavoriteIcon(selected);

        // The toast follows the new state: saved when selected, deleted otherwise.
        if (selected) {
            ToastHelper.INSTANCE.showTop(R.string.bookmark_saved, 0);
        } else {
            ToastHelper.INSTANCE.showTop(R.string.bookmark_delete, 0);
        }
    }

}
