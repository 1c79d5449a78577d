// Replacement for woxthebox's DragListView adapter (no registry serves it): an adapter whose items a
// DragListView can move.
package com.woxthebox.draglistview;

import android.support.v7.widget.RecyclerView;

public abstract class DragItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Moves the item at one position to another. */
    public abstract void changeItemPosition(int fromPosition, int toPosition);
}
