// Replacement for woxthebox's DragListView (no registry serves it): a RecyclerView whose items are
// reordered by a long-press drag (the support library's ItemTouchHelper), telling its listener.
package com.woxthebox.draglistview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Wraps a RecyclerView whose ItemTouchHelper lets an item be dragged up, down, left or right but
 * never swiped. Each move passes both adapter positions to the adapter's changeItemPosition, so
 * setAdapter must come before any drag. dragFrom holds the start position from drag start until
 * clearView, which reports it to the listener with the end position and then resets it to -1.
 */
public class DragListView extends FrameLayout {
    private final RecyclerView recyclerView;
    private DragItemAdapter adapter;
    private DragListListener listener;
    private int dragFrom = -1;

    public interface DragListListener {
        void onItemDragStarted(int position);

        void onItemDragEnded(int fromPosition, int toPosition);

        void onItemDragging(int itemPosition, float x, float y);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView view, RecyclerView.ViewHolder holder) {
                int directions = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(directions, 0);
            }

            @Override
            public boolean onMove(RecyclerView view, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                adapter.changeItemPosition(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
                super.onSelectedChanged(holder, actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && holder != null) {
                    dragFrom = holder.getAdapterPosition();
                    if (listener != null) {
                        listener.onItemDragStarted(dragFrom);
                    }
                }
            }

            @Override
            public void clearView(RecyclerView view, RecyclerView.ViewHolder holder) {
                super.clearView(view, holder);
                if (listener != null && dragFrom >= 0) {
                    listener.onItemDragEnded(dragFrom, holder.getAdapterPosition());
                }
                dragFrom = -1;
            }

            @Override
            public void onChildDraw(Canvas canvas, RecyclerView view, RecyclerView.ViewHolder holder, float dx, float dy,
                                    int actionState, boolean active) {
                super.onChildDraw(canvas, view, holder, dx, dy, actionState, active);
                if (listener != null && active) {
                    listener.onItemDragging(holder.getAdapterPosition(), holder.itemView.getX(), holder.itemView.getY());
                }
            }
        }).attachToRecyclerView(recyclerView);
    }

    public void setDragListListener(DragListListener listener) {
        this.listener = listener;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(DragItemAdapter adapter, boolean hasFixedItemSize) {
        this.adapter = adapter;
        recyclerView.setHasFixedSize(hasFixedItemSize);
        recyclerView.setAdapter(adapter);
    }
}
