package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * An item of a reorderable grid, which reports a tap and a long press on it. The grid's list moves
 * the item on a long press; a drag handle and dragging without the long press are not needed here.
 */
public abstract class ItemHolder extends RecyclerView.ViewHolder {

    public ItemHolder(final View itemView, int handleResId, boolean dragOnLongPress) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(view);
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // True consumes the long press so no tap follows; the default false lets a tap be
                // reported after it too.
                return onItemLongClick(view);
            }
        });
    }

    /**
     * Does nothing unless overridden.
     */
    public void onItemClick(View itemView) {
    }

    public boolean onItemLongClick(View itemView) {
        return false;
    }
}
