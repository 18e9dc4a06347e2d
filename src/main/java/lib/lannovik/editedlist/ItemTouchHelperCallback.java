/*
 * Lets RecyclerView rows be dragged up or down but never swiped, and reports each move to a
 * listener.
 */
package lib.lannovik.editedlist;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Receives the starting and target layout positions of each step of a drag.
     */
    interface MoveListener {
        void onMoved(int oldPosition, int newPosition);
    }

    private MoveListener mListener;

    public ItemTouchHelperCallback(MoveListener listener) {
        mListener = listener;
    }


    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {

        mListener.onMoved(viewHolder.getLayoutPosition(), target.getLayoutPosition());

        // Returning true tells ItemTouchHelper that the move took effect, so the drag continues
        // from the new position.
        return true;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Zero swipe flags turn swiping off, so onSwiped has nothing to handle.
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }
}
