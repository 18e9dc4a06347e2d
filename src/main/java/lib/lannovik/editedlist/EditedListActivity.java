/*
 * Shows the item ids stored under one level as a list that the user can open, reorder by dragging
 * and delete from. onCreate only reads the level from the intent. initView must run after the view
 * fields are bound, because it themes those views, sets the header and builds the adapter for the
 * level. The Edit and OK buttons switch the adapter between normal and edit mode through
 * refreshData, which also swaps the list for an empty-state view. Delete-all asks for
 * confirmation, then clears the level in BookmarkRepository and reloads.
 */
package lib.lannovik.editedlist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import lib.wordbit.ActivityNavigator;
import lib.wordbit.LockScreenActivity2;
import lib.lannovik.R;
import lib.lannovik.ThemeHelper;

import unnamed.AccountHolder;
import unnamed.BookmarkRepository;

public class EditedListActivity extends LockScreenActivity2 {

    /**
     * Key for the level both in this activity's intent and in the bundles the adapters pass to the
     * content popup.
     */
    public static final String EDIT_LEVEL_KEY = "edit_level";
    RecyclerView list_content;
    RelativeLayout header;
    ImageView icon_header;
    TextView title_header;
    Button button_edit;
    Button button_ok;
    ImageButton button_delete_all;
    Button button_cancel;
    LinearLayout item_no_item;
    LinearLayout bg_edited_content_list;
    LinearLayout layout_buttons;
    /**
     * Built in initListAction; adapters call it with a row's holder to start a drag through
     * mItemTouchHelper.
     */
    ContentAdapter.DragStartListener mItemDragListener;
    private ContentAdapter mContentAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Set once in initialize. Every level check in this class compares it against 1, 2, 3, the
     * favorite level and the wrong-answer level.
     */
    private int mLevel;


    /**
     * Dereferences the bound views, so the fields must be set before this runs.
     */
    private void applyTheme() {
        ThemeHelper.applyDarkActivityTheme(this);
        ThemeHelper.applyDefaultDialogButtonStyle(button_cancel);
        ThemeHelper.applyDefaultDialogButtonStyle(button_edit);
        ThemeHelper.applyDefaultDialogButtonStyle(button_ok);
        bg_edited_content_list.setBackgroundColor(ThemeHelper.getBgContentColor());
        header.setBackgroundColor(ThemeHelper.getNorColor());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the level is read here; the views are themed and filled later, in initView.
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The content popup opens from the current activity and reports back to it.
        ActivityNavigator.INSTANCE.setActivity(this);
    }

    /** The content popup (request code 30) may have moved or removed items: the list is reloaded. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 30) {
            // Passing the adapter's current mode back in keeps the user in edit mode if they were
            // editing when the popup opened.
            refreshData(mContentAdapter.mIsEditMode);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Builds the UI. Every view field must already be bound, because initUi and its helpers use
     * them directly.
     */
    void initView() {
        initUi();
    }

    private void initUi() {
        applyTheme();
        setHeaderText();
        setHeaderIcon();
        list_content.setVisibility(View.VISIBLE);
        // The adapter has to exist before refreshData below, which calls into it.
        initContentList();
        // Starts in normal mode: OK is hidden and the button row is shown.
        button_ok.setVisibility(View.GONE);
        layout_buttons.setVisibility(View.VISIBLE);
        refreshData(false);
    }

    private void initContentList() {
        // list_content is declared a RecyclerView, so this test fails only when the field is null.
        if (list_content instanceof RecyclerView) {
            // Levels 1 to 3 share one adapter class that takes the level; the favorite and
            // wrong-answer levels each get their own adapter.
            if (mLevel == 1 || mLevel == 2 || mLevel == 3) {
                mContentAdapter = new LearnLevelAdapter(this, mLevel);
            } else if (mLevel == AccountHolder.Level.Companion.getFavoriteLevel()) {
                mContentAdapter = new FavoriteAdapter(this);
            } else if (mLevel == AccountHolder.Level.Companion.getWrongAnswerLevel()) {
                mContentAdapter = new WrongAnswerAdapter(this);
            }
            initListAction();
        }
    }

    private void initListAction() {
        // Drag moves are reported to the adapter, which serves as the callback's MoveListener.
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(mContentAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(list_content);
        list_content.setAdapter(mContentAdapter);
        mItemDragListener = new ContentAdapter.DragStartListener() {
            @Override
            public void onDragStart(RecyclerView.ViewHolder viewHolder) {
                mItemTouchHelper.startDrag(viewHolder);
            }
        };
        mContentAdapter.setDragListener(mItemDragListener);
    }

    private void initialize() {
        // -1 when the caller sets no level extra.
        mLevel = getIntent().getIntExtra(EDIT_LEVEL_KEY, -1);
    }


    /**
     * Finishes without setResult, so the caller receives RESULT_CANCELED, unlike onBackPressed.
     */
    void onClickButtonCancel() {
        finish();
    }


    /**
     * Reloads the adapter in the given mode, then picks what to show from the item count. For
     * example, 0 items shows item_no_item and hides the list, while 3 items hides the placeholder
     * and shows the list.
     */
    private void refreshData(boolean isEditMode) {
        mContentAdapter.refreshData(isEditMode);
        if (mContentAdapter.getItemCount() == 0) {
            item_no_item.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the list's layout space while it is hidden; the placeholder uses
            // GONE and so takes no space.
            list_content.setVisibility(View.INVISIBLE);
        } else {
            item_no_item.setVisibility(View.GONE);
            list_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These icons are the same ones the adapters send to the content popup for each level.
     */
    private void setHeaderIcon() {
        if (mLevel == 1) {
            icon_header.setImageResource(R.drawable.menu_unknown_icon);
        } else if (mLevel == 2) {
            icon_header.setImageResource(R.drawable.menu_uncertain_icon);
        } else if (mLevel == 3) {
            icon_header.setImageResource(R.drawable.menu_learned_icon);
        } else if (mLevel == AccountHolder.Level.Companion.getFavoriteLevel()) {
            icon_header.setImageResource(R.drawable.menu_bookmark_icon);
        } else if (mLevel == AccountHolder.Level.Companion.getWrongAnswerLevel()) {
            icon_header.setImageResource(R.drawable.menu_wronganswers_icon_copy);
        }
    }

    /**
     * These titles are also the same ones the adapters send as the popup title.
     */
    private void setHeaderText() {
        if (mLevel == 1) {
            title_header.setText(getString(R.string.dialog_category_toplevel_unknown_title));
        } else if (mLevel == 2) {
            title_header.setText(getString(R.string.dialog_category_toplevel_uncertain_title));
        } else if (mLevel == 3) {
            title_header.setText(getString(R.string.dialog_category_toplevel_learned_title));
        } else if (mLevel == AccountHolder.Level.Companion.getFavoriteLevel()) {
            title_header.setText(getString(R.string.favorite_text));
        } else if (mLevel == AccountHolder.Level.Companion.getWrongAnswerLevel()) {
            title_header.setText(getString(R.string.wrong_text));
        }
    }

    /**
     * Enters edit mode: OK replaces the button row, and the adapter reloads with edit mode on.
     */
    void onClickButtonEdit() {
        button_ok.setVisibility(View.VISIBLE);
        layout_buttons.setVisibility(View.GONE);
        refreshData(true);
    }

    /**
     * Leaves edit mode: the button row returns in place of OK, and the adapter reloads with edit
     * mode off.
     */
    void onClickButtonOk() {
        button_ok.setVisibility(View.GONE);
        layout_buttons.setVisibility(View.VISIBLE);
        refreshData(false);
    }


    void onClickButtonDeleteAll() {
        deleteAll();
    }

    /**
     * Chooses the confirmation dialog by level, and any other level shows none. Only the positive
     * button deletes; the negative listeners are empty, so those buttons just close the dialog.
     */
    private void deleteAll() {
        if (mLevel == 1 || mLevel == 2 || mLevel == 3) {
            new AlertDialog.Builder(EditedListActivity.this)
                    .setTitle(R.string.setting_reset_all_dialog_title)
                    .setMessage(R.string.setting_reset_all_dialog_description)
                    .setPositiveButton(R.string.ok, (dialog, id) -> {
                        resetLevelItems(dialog, id);
                    })
                    .setNegativeButton(R.string.cancel, (dialog, id) -> {

                    })
                    .setIcon(R.drawable.setting_refresh_icon)
                    .show();

        } else if (mLevel == AccountHolder.Level.Companion.getFavoriteLevel()) {
            // The favorite dialog uses the done and send_cancel labels instead of ok and cancel.
            new AlertDialog.Builder(EditedListActivity.this)
                    .setTitle(R.string.setting_reset_all_favorite_dialog_title)
                    .setMessage(R.string.setting_reset_all_favorite_dialog_description)
                    .setPositiveButton(R.string.done, (dialog, id) -> {
                        resetFavoriteItems(dialog, id);
                    })
                    .setNegativeButton(R.string.send_cancel, (dialog, id) -> {

                    })
                    .setIcon(R.drawable.setting_refresh_icon)
                    .show();

        } else if (mLevel == AccountHolder.Level.Companion.getWrongAnswerLevel()) {
            new AlertDialog.Builder(EditedListActivity.this)
                    .setTitle(R.string.setting_reset_all_wrong_dialog_title)
                    .setMessage(R.string.setting_reset_all_wrong_dialog_description)
                    .setPositiveButton(R.string.ok, (dialog, id) -> {
                        resetWrongItems(dialog, id);
                    })
                    .setNegativeButton(R.string.cancel, (dialog, id) -> {

                    })
                    .setIcon(R.drawable.setting_refresh_icon)
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller before closing, whether or not anything changed.
        setResult(RESULT_OK);
        finish();

    }

    /**
     * The dialog and id parameters are the click callback's arguments and are not used. Learn
     * levels are cleared with deleteLevel, the other two levels with deleteCategory.
     */
    private void resetLevelItems(DialogInterface dialog, int id) {
        BookmarkRepository.instance.deleteLevel(mLevel);
        // Reloads in normal mode, so the placeholder appears if the level is now empty.
        refreshData(false);
    }

    private void resetFavoriteItems(DialogInterface dialog, int id) {
        BookmarkRepository.instance.deleteCategory(AccountHolder.Level.Companion.getFavoriteLevel());
        refreshData(false);
    }

    private void resetWrongItems(DialogInterface dialog, int id) {
        BookmarkRepository.instance.deleteCategory(AccountHolder.Level.Companion.getWrongAnswerLevel());
        refreshData(false);
    }
}
