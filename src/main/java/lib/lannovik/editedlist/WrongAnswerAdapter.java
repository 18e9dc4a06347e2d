/*
 * Lists the ids stored under the wrong-answer level and lets the user open each one in the content
 * popup or delete it. It follows the favorite list's pattern. refreshData rebuilds mList from
 * BookmarkRepository, and the navigator's current wrong item loses its delete button. A delete
 * removes the id from the repository before removing the row.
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

import unnamed.AccountHolder;
import unnamed.BookmarkRepository;

public class WrongAnswerAdapter extends ContentAdapter {

    public WrongAnswerAdapter(Activity context) {
        super(context, AccountHolder.Level.Companion.getWrongAnswerLevel());
    }

    @Override
    public void refreshData(boolean isEditMode) {
        // Cleared before loading, so a reload replaces the list instead of appending to it.
        mList.clear();
        mIsEditMode = isEditMode;
        addItems(BookmarkRepository.instance.levelItemIds(AccountHolder.Level.Companion.getWrongAnswerLevel()));
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final int itemId = mList.get(position);

        // The wrong item the navigator marks as current gets no delete button in this list.
        if (itemId == ActivityNavigator.INSTANCE.getConstants().getCurrentWrongItemId()) {
            mHolder.button_delete.setVisibility(View.GONE);
        }

        mHolder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) mList);
                bundle.putInt("item_id", itemId);
                // The level key tells the popup which list it is browsing. The icon and title
                // match the activity's wrong-answer header.
                bundle.putInt(EditedListActivity.EDIT_LEVEL_KEY, AccountHolder.Level.Companion.getWrongAnswerLevel());
                bundle.putInt("icon", R.drawable.menu_wronganswers_icon_copy);
                bundle.putInt("title", R.string.wrong_text);
                ActivityNavigator.INSTANCE.openContentPopup(bundle);
            }
        });

        mHolder.button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookmarkRepository.instance.removeItem(AccountHolder.Level.Companion.getWrongAnswerLevel(), itemId);
                // Uses the row's current position instead of the bind-time one, which drags or
                // earlier deletions may have shifted.
                removeAt(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public WrongAnswerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        // Every row inflates the same item_edited_list layout; viewType is ignored.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_edited_list, parent,
                false);
        return new ViewHolder(view);
    }
}
