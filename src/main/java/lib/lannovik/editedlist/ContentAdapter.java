/*
 * Base RecyclerView adapter over a reorderable list of item ids, each row showing the content text
 * of the repository item its id resolves to. refreshData is left to subclasses, and addItems is
 * the shown way to fill mList. mIsEditMode decides whether each row's delete button appears.
 * Pressing a row's move handle reports the holder to the DragStartListener. onMoved, the
 * MoveListener callback, reorders mList to match each move.
 */
package lib.lannovik.editedlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lib.lannovik.R;
import lib.lannovik.ThemeHelper;
import lib.lannovik.data.CategoryRepository;
import lib.lannovik.data.Item2;

public abstract class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> implements ItemTouchHelperCallback.MoveListener {
    protected boolean mIsEditMode = false;
    protected int mLevel;
    protected Activity mActivity;
    protected List<Integer> mList = new ArrayList<>();
    /**
     * Overwritten on every bind, so it refers to the most recently bound row rather than any fixed
     * position.
     */
    protected ViewHolder mHolder;
    protected DragStartListener mItemDragListener;

    public abstract void refreshData(boolean isEditMode);

    public ContentAdapter(Activity activity, int level) {
        super();

        mActivity = activity;
        mLevel = level;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onMoved(int oldPosition, int newPosition) {
        if (oldPosition != newPosition) {
            // oldPosition is an int, so remove(int) removes by index and returns the id. Example:
            // [5, 7, 9] moved from 0 to 2 becomes [7, 9], then [7, 9, 5].
            int item = mList.remove(oldPosition);
            mList.add(newPosition, item);
            notifyItemMoved(oldPosition, newPosition);
        }
    }

    public void removeAt(int position) {
        // Removes by index because position is an int; passing an Integer would instead remove by
        // value.
        mList.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one have shifted up by one, so they are rebound from position
        // onward.
        notifyItemRangeChanged(position, mList.size());
    }

    /**
     * Adds the ids that still resolve in the course database; a stored id whose item is gone
     * (findItemById gives null) has nothing to show, so it is left out of the list.
     */
    protected void addItems(List<Integer> itemIds) {
        for (int itemId : itemIds) {
            if (CategoryRepository.instance.findItemById(itemId) != null) {
                mList.add(itemId);
            }
        }
    }

    public void setDragListener(DragStartListener listener) {
        mItemDragListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mHolder = holder;
        // Holders are recycled between rows, so theme and touch listener are reapplied on every
        // bind.
        mHolder.applyTheme();

        mHolder.bindDragEvent();

        int itemId = mList.get(position);
        // addItems keeps only ids that resolve to an item in the repository.
        Item2 item = CategoryRepository.instance.findItemById(itemId).getItem();
        String content = item.getContent();

        // The delete button is shown only in edit mode and fully removed from layout otherwise.
        if (mIsEditMode) {
            mHolder.button_delete.setVisibility(View.VISIBLE);
        } else {
            mHolder.button_delete.setVisibility(View.GONE);
        }

        mHolder.text_item.setText(content);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.item_edited_list, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        ImageButton button_delete;
        TextView text_item;
        ImageView image_item_move;
        View underline;

        public ViewHolder(View view) {
            super(view);

            layout_item = view.findViewById(R.id.layout_item);
            button_delete = view.findViewById(R.id.button_delete);
            text_item = view.findViewById(R.id.text_item);
            image_item_move = view.findViewById(R.id.image_item_move);
            underline = view.findViewById(R.id.underline);
        }

        void applyTheme() {
            ThemeHelper.applyItemStyle(layout_item, text_item);

            underline.setBackgroundColor(ThemeHelper.getDividerListColor());
        }

        private void bindDragEvent() {
            image_item_move.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A drag starts on the first press of the handle. Returning true consumes
                    // every touch on the handle, even when no listener is set.
                    if (mItemDragListener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                        mItemDragListener.onDragStart(ViewHolder.this);
                    }
                    return true;
                }
            });
        }

    }

    /**
     * Receives the holder whose move handle was pressed.
     */
    interface DragStartListener {
        void onDragStart(RecyclerView.ViewHolder viewHolder);
    }

}
