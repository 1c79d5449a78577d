/*
 * Feeds an AdapterView one cell per image path, loading each image into the cell's source view and
 * starting a fade-in animation each time a cell is bound. Cells are recycled through a ViewHolder
 * stored in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import imagepicker.ui.PickerActivity;

import java.util.ArrayList;

import videomedia.vvidslideshowmaker.R;

public class ImageListAdapter extends BaseAdapter {
    ArrayList<ImageItem> images;


    private LayoutInflater inflater;


    Context context;

    public ImageListAdapter(Context context, ArrayList<ImageItem> images) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.images = images;
        listener = new PickerActivity();
    }



    private PickerContract.Listener listener;



    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the ImageItem at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A new holder is made on each call but replaced by the tagged one when a view is
        // recycled, so findViewById runs only for new views.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.news_list_item, null);
            holder.source = (ImageView) convertView.findViewById(R.id.txtNewsSource);
            holder.cross = (ImageView) convertView.findViewById(R.id.imgCross);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }




        // The animation is loaded again on every bind, so each cell fades in whenever it is shown,
        // including when it is reused.
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        ImageLoader.with(context).load(images.get(position).path).into(holder.source);
        holder.source.startAnimation(fadeAnimation);
        notifyDataSetChanged();

        return convertView;
    }



    Animation fadeAnimation;

    static class ViewHolder {
        ImageView source,cross;
    }
}
