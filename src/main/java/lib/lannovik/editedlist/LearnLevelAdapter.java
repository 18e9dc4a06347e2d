/*
 * Lists the item ids stored under one learn level (1, 2 or 3) and lets the user open or delete
 * them. The level given to the constructor is kept as mLevel. It selects the repository rows, the
 * popup's icon and title, and the level passed to the delete call. refreshData reloads mList from
 * BookmarkRepository. Each bound row either opens the content popup with the full list or removes
 * its item from the repository and the adapter.
 */
package lib.lannovik.editedlist;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

import lib.wordbit.ActivityNavigator;
import lib.lannovik.R;

import unnamed.BookmarkRepository;

public class LearnLevelAdapter extends ContentAdapter {

    public LearnLevelAdapter(Activity context, int level) {
        super(context, level);
    }

    @Override
    public void refreshData(boolean isEditMode) {
        mList.clear();
        mIsEditMode = isEditMode;
        // levelItemIds reads learn levels from the learn-level table; the favorite and wrong-answer
        // adapters pass their levels to it too and get the edited items.
        addItems(BookmarkRepository.instance.levelItemIds(mLevel));
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The id is captured at bind time, so each listener acts on the item this row showed when
        // it was bound.
        final int itemId = mList.get(position);

        mHolder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) mList);
                bundle.putInt("item_id", itemId);
                // The popup receives the level this adapter was built with, as well as the list
                // and the tapped id.
                bundle.putInt(EditedListActivity.EDIT_LEVEL_KEY, mLevel);

                // For any level other than 1, 2 or 3, no icon or title is put in the bundle.
                if (mLevel == 1) {
                    bundle.putInt("icon", R.drawable.menu_unknown_icon);
                    bundle.putInt("title", R.string.dialog_category_toplevel_unknown_title);
                } else if (mLevel == 2) {
                    bundle.putInt("icon", R.drawable.menu_uncertain_icon);
                    bundle.putInt("title", R.string.dialog_category_toplevel_uncertain_title);
                } else if (mLevel == 3) {
                    bundle.putInt("icon", R.drawable.menu_learned_icon);
                    bundle.putInt("title", R.string.dialog_category_toplevel_learned_title);
                }

                ActivityNavigator.INSTANCE.openContentPopup(bundle);
            }
        });
        mHolder.button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes with removeLevelItem, the learn-level table's remove. Unlike the other
                // two adapters, no row here has its delete button hidden.
                BookmarkRepository.instance.removeLevelItem(mLevel, itemId);
                // getAdapterPosition gives the row's current position after drags or earlier
                // removals, where the bind-time position could be stale.
                removeAt(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public LearnLevelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        // Every row inflates the same item_edited_list layout; viewType is ignored.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_edited_list, parent,
                false);
        return new ViewHolder(view);
    }


}
