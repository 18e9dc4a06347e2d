/*
 * Lists the item ids stored under the favorite level and lets the user open or delete each one.
 * refreshData rebuilds mList from BookmarkRepository and redraws every row. A tap on a bound row
 * opens the content popup with the whole list and that row's id. The delete button removes the id
 * from both the repository and the adapter. The row whose id matches the navigator's current
 * favorite item hides its delete button.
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

public class FavoriteAdapter extends ContentAdapter {

    public FavoriteAdapter(Activity context) {
        super(context, AccountHolder.Level.Companion.getFavoriteLevel());
    }

    @Override
    public void refreshData(boolean isEditMode) {
        // Clearing first means repeated calls replace the list instead of appending to it.
        mList.clear();
        mIsEditMode = isEditMode;
        addItems(BookmarkRepository.instance.levelItemIds(AccountHolder.Level.Companion.getFavoriteLevel()));
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final int itemId = mList.get(position);

        // The favorite item the navigator marks as current gets no delete button in this list.
        if (itemId == ActivityNavigator.INSTANCE.getConstants().getCurrentFavoriteItemId()) {
            mHolder.button_delete.setVisibility(View.GONE);
        }

        mHolder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole id list goes along with the tapped id, so the popup receives both the
                // sequence and the item to start from.
                bundle.putSerializable("list", (Serializable) mList);
                bundle.putInt("item_id", itemId);
                bundle.putInt(EditedListActivity.EDIT_LEVEL_KEY, AccountHolder.Level.Companion.getFavoriteLevel());
                bundle.putInt("icon", R.drawable.menu_bookmark_icon);
                // The icon and title match the favorite header set by EditedListActivity.
                bundle.putInt("title", R.string.favorite_text);
                ActivityNavigator.INSTANCE.openContentPopup(bundle);
            }
        });

        mHolder.button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is removed from the repository first, then from this adapter at the
                // row's current position.
                BookmarkRepository.instance.removeItem(AccountHolder.Level.Companion.getFavoriteLevel(), itemId);
                removeAt(holder.getAdapterPosition());
            }
        });
    }



    @Override
    public FavoriteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_edited_list, parent,
                false);
        // Every row inflates the same item_edited_list layout; viewType is ignored.
        return new ViewHolder(view);
    }


}
