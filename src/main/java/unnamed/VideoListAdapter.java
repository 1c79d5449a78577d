/*
 * Feeds an AdapterView one row per file path, showing the file name and the media duration read
 * from the file. Rows are inflated once and reused through a ViewHolder stored in the view's tag.
 * Every bind reads the duration again with MediaMetadataRetriever.
 */
package unnamed;

import Utility.Utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import videomedia.vvidslideshowmaker.R;

public class VideoListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<String> paths;
    private String currentPath;

    public VideoListAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the path at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A recycled row already carries its holder in its tag; a new row gets one attached before
        // use.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_myaudio, null);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // The views are looked up again on every bind, recycled rows included.
        holder.thumbnail = (ImageView) view.findViewById(R.id.imgVideoThumb);
        holder.nameView = (TextView) view.findViewById(R.id.txtVideoName);
        holder.durationView = (TextView) view.findViewById(R.id.txtVideoDuration);

        // Only the row being bound uses this field, and each call overwrites it.
        currentPath = paths.get(position);

        File file=new File(currentPath);
        holder.nameView.setText(file.getName());

        // Opens every file on each bind and releases the retriever; a file it cannot read, or one
        // with no duration, shows no time.
        MediaMetadataRetriever retriever=new MediaMetadataRetriever();
        String time = null;
        try {
            retriever.setDataSource(context, Uri.fromFile(new File(currentPath)));
            time=retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        Utils.release(retriever);

        // METADATA_KEY_DURATION is a decimal count of milliseconds, so Long.parseLong yields the
        // value that is passed to Utils.milliSecondsToTimer.
        final String duration = time == null ? "" : Utils.milliSecondsToTimer(Long.parseLong(time));

        holder.durationView.setText(duration);
        System.out.println("DD-"+time);
        System.out.println("DD-"+duration);


        return view;
    }

    /**
     * Per-row cache of views, kept in the row's tag.
     */
    class ViewHolder {
        TextView nameView,durationView;
        ImageView thumbnail;
    }
}
