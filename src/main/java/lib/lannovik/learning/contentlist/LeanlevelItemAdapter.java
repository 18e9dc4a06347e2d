/*
 * Lists the item ids cached for the current learning level and binds each row to its item.
 * refreshData parses the current level from RatingPolicy, loads that level's cached ids as (-1,
 * id) pairs, and returns the saved item position. That position also decides which row carries the
 * current mark. The header label depends on mLevel, which is set only in refreshData, so
 * refreshData must run before binding. A tap reports the row position, not ids, to a
 * LevelItemListener.
 */
package lib.lannovik.learning.contentlist;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Locale;

import lib.page.core.BaseApplication2;
import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.data.CategoryRepository;

import unnamed.AccountHolder;
import unnamed.BookmarkRepository;
import unnamed.RatingPolicy;

public class LeanlevelItemAdapter extends ContentAdapter {

	/**
	 * Receives the tapped row index; the dialog stores it as the selected position.
	 */
	interface LevelItemListener {
		void onItemClick(int pos);
	}
	
	/**
	 * Level parsed in refreshData; picks the header title.
	 */
	private int mLevel;
	private LevelItemListener mItemListener;
	/**
	 * Index returned by refreshData; the row at this index gets the current mark.
	 */
	private int mItemPos = 0;
	
	public LeanlevelItemAdapter(CategoryItem2 currentCategoryItem, LevelItemListener listener) {
		// The base listener is null; clicks go only through mItemListener.
		super(currentCategoryItem, null);

		mItemListener = listener;
	}
	
	@Override
	public int getItemCount() {
		return mList.size();
	}

	@Override
	public int refreshData() {
		mList.clear();
		
		// parseInt throws NumberFormatException if the level string is not a plain integer.
		mLevel = Integer.parseInt(RatingPolicy.instance.getCurrentLevel());
		List<Integer> ids = BookmarkRepository.instance.loadCachedLevel(String.valueOf(mLevel)); 
		for (int id : ids) {
			// -1 fills the category slot because these rows come from a level list, not a
			// category.
			mList.add(Pair.create(-1, id));
		}
		
		mItemPos = RatingPolicy.instance.getItemPosition();
		return mItemPos;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		super.onBindViewHolder(holder, position);
		
		int itemId = mList.get(position).second;
		// Only the item id is known here, so the item is found by id alone.
		CategoryItem2 item = CategoryRepository.instance.findItemById(itemId);
		
		updateHeader(position);
		updateCurrentItemMark(position);
		updateMainContent(item);
		
		// listen click event for change data
		mHolder.layout_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 리스너가 널이 아닐때만 이벤트를 알린다. 
			    if(null != mItemListener) {
			        mItemListener.onItemClick(position);
			    }
			}
		});
	}
	
	private void updateHeader(int position) {
		
		Context context = BaseApplication2.getAppContext();
		
		// Positions are 0-based but the header counts from 1; with 35 rows, position 10 gives 11 %
		// 10 == 1 and shows "Title (11/35)".
		int itemCount = position+1;
		boolean isStartRound = (itemCount % 10 == 1);
		if (!isStartRound) {
			mHolder.text_category.setVisibility(View.GONE);
			return;
		}
		
		mHolder.text_category.setVisibility(View.VISIBLE);
		// It stays null for a level none of the branches match, and String.format then prints
		// "null" as the title.
		String categoryName = null;
		if (mLevel == 1) {
			categoryName = context.getString(R.string.dialog_category_toplevel_unknown_title);
		} else if (mLevel == 2) {
			categoryName = context.getString(R.string.dialog_category_toplevel_uncertain_title);
		} else if (mLevel == 4) {
			categoryName = context.getString(R.string.dialog_category_toplevel_unknown_uncertain_title);
		} else if (mLevel == 3) {
			categoryName = context.getString(R.string.dialog_category_toplevel_learned_title);
		} else if (mLevel == AccountHolder.Levels.instance.getFavoriteLevel()) {
			categoryName = context.getString(R.string.favorite_text);
		} else if (mLevel == AccountHolder.Levels.instance.getWrongLevel()) {
			categoryName = context.getString(R.string.wrong_text);
		}
		
		// Locale.US keeps the numbers in Western digits whatever the device locale.
		String categoryFormat = String.format(Locale.US, "%s (%d/%d)", categoryName, itemCount, mList.size());
		mHolder.text_category.setText(categoryFormat);
	}
	
	private void updateCurrentItemMark(int position) {
		boolean isCurrent = position == mItemPos;
		mHolder.image_current_mark.setVisibility(isCurrent ? View.VISIBLE : View.INVISIBLE);
	}
	
	private void updateMainContent(CategoryItem2 item) {
		String text = item.getItem().getMainText();
		mHolder.text_content.setText(text);
	}
	

	// Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                               .inflate(R.layout.item_content_list, parent, false);
        return new ViewHolder(v);
    }
}
