/*
 * Holds the state the list adapters share: the current entry, a click listener, the row pairs and
 * the holder bound most recently. Subclasses supply refreshData and the row binding; this class
 * only records each bound holder and offers a full refresh.
 */
package lib.lannovik.learning.contentlist;

import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;

/**
 * Base of the word-list adapters: rows are (categoryId, itemId) pairs in mList; subclasses fill
 * them in refreshData and bind each row after calling onBindViewHolder here, which sets mHolder.
 */
public abstract class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int categoryId, int itemId);
    }

    protected CategoryItem2 mCurrentCategoryItem;
    protected ItemClickListener mItemListener;
    protected List<Pair<Integer, Integer>> mList = new ArrayList<>();
    /**
     * Only the last holder passed to onBindViewHolder; RecyclerView binds rows in any order, so it
     * need not match any particular row.
     */
    protected ViewHolder mHolder;

    public ContentAdapter(CategoryItem2 currentCategoryItem, ItemClickListener listener) {
        mCurrentCategoryItem = currentCategoryItem;
        mItemListener = listener;
    }

    /** Reloads mList and returns the row to scroll to. */
    public abstract int refreshData();

    public void notiAllDataChanged() {
        // Rebinds every visible row; no finer-grained change events are sent.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mHolder = holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public int category_id;
        public int item_id;
        public View layout_item;
        public TextView text_category;
        public ImageView image_current_mark;
        public TextView text_content;

        public ViewHolder(View v) {
            super(v);
            // findViewById gives null for an id absent from the row layout, so any of these fields
            // may be null.
            layout_item = v.findViewById(R.id.layout_item);
            text_category = v.findViewById(R.id.text_category);
            image_current_mark = v.findViewById(R.id.image_current_mark);
            text_content = v.findViewById(R.id.text_content);
        }
    }
}
