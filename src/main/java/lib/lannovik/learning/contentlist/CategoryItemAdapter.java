/*
 * Builds the dialog's rows as (category id, item id) pairs and binds each row to the category item
 * those two ids name. refreshData rebuilds the shared mList from one of two sources and returns
 * the position to scroll to. It reads the session's selected category when there is one, and
 * otherwise the JSON rows around the repository's current item. onBindViewHolder then looks up
 * each pair in CategoryRepository and fills the header, the current-item mark and the text.
 * refreshData must run before binding, because getItemCount and every bind read the same mList.
 */
package lib.lannovik.learning.contentlist;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import lib.wordbit.ActivityNavigator;
import lib.lannovik.R;
import lib.lannovik.data.Category2;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.data.CategoryRepository;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSession;

public class CategoryItemAdapter extends ContentAdapter {

	/**
	 * Keeps the item that was current when the dialog opened and the row click listener; rows
	 * exist only after refreshData fills mList.
	 */
	public CategoryItemAdapter(CategoryItem2 currentCategoryItem, ContentAdapter.ItemClickListener listener) {
		super(currentCategoryItem, listener);
		
		mCurrentCategoryItem = currentCategoryItem;
		mItemListener = listener;
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	@Override
	public int refreshData() {
		// startPos stays 0 when a category is selected, so that list opens at the top; only the
		// JSON branch reports a start position.
		int startPos = 0;
		// Clearing first makes a repeated refresh replace the rows instead of appending a second
		// copy.
		mList.clear();
		
		AppSession session = AppSession.getInstance();
		
		if (session.isCategorySelected()) {
			// The session keeps an index into its category list, which is turned into a category
			// id before the repository query.
			int categoryId = session.getCategoryIdAt(session.getSelectedCategoryIndex());
			int itemId = session.getSelectedItemId();
			List<CategoryItem2> items = CategoryRepository.instance.listItemsByCategory(categoryId, itemId);
			for (CategoryItem2 item : items) {
				int cId = item.getCategoryId();
				int iId = item.getItemId();
				mList.add(Pair.create(cId, iId));
			}
		} else {
			// This one-element array is an out-parameter: listItemsAsJson can write into
			// counts[0], which becomes the returned start position, and it stays -1 if the call
			// leaves it untouched.
			int counts[] = {-1};
			CategoryItem2 item = CategoryRepository.instance.getCurrentItem();
			ArrayList<JSONObject> items = CategoryRepository.instance.listItemsAsJson(item.getCategoryId(), item.getItemId(), counts);
			startPos = counts[0];
			// A JSONException on any object ends the loop, keeping the rows added before it; the
			// error is only printed.
			try {
				for (JSONObject json : items) {
					int cId = json.getInt("categories_items_category_id");
					int iId = json.getInt("categories_items_item_id");
					mList.add(Pair.create(cId, iId));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return startPos;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		super.onBindViewHolder(holder, position);

		int categoryId = mList.get(position).first;
		int itemId = mList.get(position).second;
		
		// The row is looked up by both ids of the pair, since an item may sit in more than one
		// category.
		CategoryItem2 item = CategoryRepository.instance.findItemByCategoryAndItem(categoryId, itemId);
		
		// The ids are taken from the looked-up item and written to the holder before the three
		// view updates run.
		mHolder.category_id = item.getCategoryId();
		mHolder.item_id = item.getItemId();
		
		updateHeader(item);
		updateCurrentItemMark(item);
		updateMainContent(item);
		
		// listen click event for change data
		mHolder.layout_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 리스너가 널이 아닐때만 이벤트를 알린다. 
			    if(null != mItemListener) {
					// The pair is read again at click time, so after a refresh the listener gets
					// whatever pair now sits at that index.
					int categoryId = mList.get(position).first;
					int itemId = mList.get(position).second;
			        mItemListener.onItemClick(categoryId, itemId);
			    }
			}
		});
	}
	
	private void updateHeader(CategoryItem2 item) {
		// Only positions 1, 11, 21 and so on within a category get a header; for example index 11
		// gives 11 % 10 == 1 and shows "Name (11 / 40)" in a category of 40, while index 10 gives
		// 0 and hides it.
		int itemCount = item.getIndexInCategory();
		boolean isStartRound = (itemCount % 10 == 1);
		mHolder.text_category.setVisibility(isStartRound ? View.VISIBLE : View.GONE);
		
		if (isStartRound) {
			Category2 category = CategoryRepository.instance.findCategoryById(item.getCategoryId());
			String categoryName = category.getName();
			String categoryFormat = String.format("%s (%d / %d)", categoryName, itemCount, category.getItemCount());
			mHolder.text_category.setText(categoryFormat);
		}
	}
	
	private void updateCurrentItemMark(CategoryItem2 item) {
		CategoryItem2 currentItem = CategoryRepository.instance.getCurrentItem();
		// Both ids must match, since the same item id can appear under another category.
		boolean isCurrent = currentItem.getItemId() == item.getItemId() && currentItem.getCategoryId() == item.getCategoryId();
		// INVISIBLE rather than GONE keeps the mark's space, so row text lines up whether or not
		// it is current.
		mHolder.image_current_mark.setVisibility(isCurrent ? View.VISIBLE : View.INVISIBLE);
	}
	
	private void updateMainContent(CategoryItem2 item) {

		// A global setting chooses sub text or main text for every row.
		boolean showSub = ActivityNavigator.INSTANCE.getConstants().isSubTextShown();
		String text = showSub? item.getItem().getSubText() : item.getItem().getMainText();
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
