package unnamed;

import android.support.v4.util.Pair;
import android.view.ViewGroup;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

/**
 * The arrange grid's items, an id and a picture path each, in the order a drag leaves them.
 */
public abstract class ReorderableAdapter extends DragItemAdapter {
    protected ArrayList<Pair<Long, String>> itemList;

    public void setItemList(ArrayList<Pair<Long, String>> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    public abstract ItemHolder createItemViewHolder(ViewGroup parent, int viewType);

    /** Binds what every item shows; a subclass adds its own views. */
    public void bindItemViewHolder(ItemHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public void changeItemPosition(int fromPosition, int toPosition) {
        if (fromPosition != toPosition && fromPosition >= 0 && toPosition >= 0) {
            itemList.add(toPosition, itemList.remove(fromPosition));
            notifyItemMoved(fromPosition, toPosition);
        }
    }
}
