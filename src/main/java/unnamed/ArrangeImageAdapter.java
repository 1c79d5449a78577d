/*
 * RecyclerView adapter for a reorderable list of images, where each item is a pair of a numeric id
 * and a file path. Rows are inflated from the layout id given to the constructor, and each bound
 * row loads its image from its path. Tapping a row's label stores the item's id, its current
 * position and a bitmap decoded from its file in static fields, then starts the editor for a
 * result. Stable ids taken from each pair let the list track rows while they are dragged.
 */
package unnamed;

import Utility.Glob;
import Utility.Utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.flyco.labelview.LabelView;

import java.util.ArrayList;

import videomedia.vvidslideshowmaker.Arrange_Activity;
import videomedia.vvidslideshowmaker.EditActivity;
import videomedia.vvidslideshowmaker.R;

public class ArrangeImageAdapter extends ReorderableAdapter {

    private int layoutId;

    ArrangeCallback callback;

    Activity activity;
    private int grabHandleId;
    private boolean dragOnLongPress;

    public ArrangeImageAdapter(Arrange_Activity activity, ArrayList<Pair<Long, String>> itemList, int layoutId, int grabHandleId, boolean dragOnLongPress) {
        super();
        this.layoutId = layoutId;

        this.activity = activity;
        this.grabHandleId = grabHandleId;
        this.dragOnLongPress = dragOnLongPress;
        // Stable ids must be enabled before items are shown; getItemId supplies them from each
        // pair's id, so ids need to be unique within the list.
        setHasStableIds(true);
        setItemList(itemList);
        callback = new Arrange_Activity();
    }

    public class ImageViewHolder extends ItemHolder {

        public ImageView imageView;
        public LabelView labelView;


        public ImageViewHolder(View itemView) {
            // The grab handle id and long-press flag come from the enclosing adapter, so every
            // holder shares the same drag setup.
            super(itemView, grabHandleId, dragOnLongPress);
            imageView = (ImageView) itemView.findViewById(R.id.imgIcon);
            labelView = (LabelView) itemView.findViewById(R.id.lvEdit);
        }

        @Override
        public void onItemClick(View itemView) {
            Toast.makeText(itemView.getContext(), "Item clicked", Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean onItemLongClick(View itemView) {
            Toast.makeText(itemView.getContext(), "Item long clicked", Toast.LENGTH_SHORT).show();
            return true;
        }

    }


    /**
     * Inflates without attaching to the parent; the RecyclerView attaches the row itself.
     */
    public ImageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ImageViewHolder(v);
    }

    public void bindItemViewHolder(final ImageViewHolder holder, final int position) {
        super.bindItemViewHolder(holder, position);

        // The path is captured here; the click listener reads the list again at click time, at the
        // item's place then.
        final String imagePath = itemList.get(position).second;
        ImageLoader.with(activity).load(imagePath).into(holder.imageView);
        // Tapping the label opens the selected image in the editor
        holder.labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // A drag moves items without binding them again, so the place is read at click time.
            int position = holder.getAdapterPosition();
            System.out.println("POSI" + position);

            String clickedPath = itemList.get(position).second;

            Utils.click_id = itemList.get(position).first;
            Utils.click_pos = position;
            // Decodes the full file synchronously inside the click handler; BitmapFactory returns
            // null if the file cannot be decoded.
            Glob.PCPE_crop_albm_img = BitmapFactory.decodeFile(clickedPath);


            Intent intent = new Intent(activity, EditActivity.class);
            // Request code 2 lets the activity recognise the editor's result in onActivityResult.
            activity.startActivityForResult(intent, 2);
        }
        });

        // The row view's tag carries the path it was bound with, not any later position.
        holder.itemView.setTag(imagePath);
    }


    @Override
    public long getItemId(int position) {
        // Unboxes the pair's Long id; a null id would throw NullPointerException.
        return (long) itemList.get(position).first;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holders arriving here come from onCreateViewHolder, so the cast to ImageViewHolder
        // holds.
        bindItemViewHolder((ImageViewHolder)holder,position);
    }

    @Override
    public void bindItemViewHolder(ItemHolder holder, int position) {
        // Routes the base-class hook to the typed overload above by casting; a holder of any other
        // type throws ClassCastException.
        bindItemViewHolder((ImageViewHolder)holder,position);
    }

    public interface ArrangeCallback {
    }

}
