/*
 * Fills a RecyclerView grid with one cell per album, showing its name, image count and cover
 * thumbnail in the colours of the picker style read from the event bus. Each view holder routes
 * clicks on its cell back to this adapter, which maps the cell to its list position and posts a
 * SelectAlbumEvent for that album. Cell height is worked out from the RecyclerView's measured
 * width on every bind, so rows stay as tall as a column is wide.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import videomedia.vvidslideshowmaker.R;

 public class AlbumAdapter extends RecyclerView.Adapter  implements AlbumHelper.OnAlbumClickListener {

    protected final ImagePicker style;

    protected final ArrayList<Album> albums;
    private final Fragment fragment;

    public final RecyclerView recyclerView;

    public AlbumAdapter(Fragment fragment, ArrayList<Album> albums, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.albums = albums;
        this.recyclerView = recyclerView;

        // The style is read once here, so style changes posted later do not reach cells this
        // adapter binds.
        this.style = AppEventBus.getDefault().get(PickerEvents.StyleEvent.class).style;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlbumViewHolder(parent, viewType);
    }


    public AlbumAdapter.AlbumViewHolder createAlbumViewHolder(ViewGroup parent, int viewType) {
        final Context context = recyclerView.getContext();
        final View itemView = LayoutInflater.from(context)
                .inflate(R.layout.element_album, parent, false);
        // The holder keeps this adapter as its click listener, which is how taps reach
        // onAlbumClicked.
        return new AlbumAdapter.AlbumViewHolder(itemView, this);
    }

    @Override
    public void onAlbumClicked(View itemView) {
        // Maps the tapped cell back to its index in albums, which need not match its index among
        // the RecyclerView's children.
        int position = recyclerView.getChildAdapterPosition(itemView);
        // A cell that is being removed or animated has no place.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Album album = albums.get(position);

        AppEventBus.getDefault().post(new PickerEvents.SelectAlbumEvent(album));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createAlbumViewHolder is the only place holders are made.
        bindAlbumView((AlbumAdapter.AlbumViewHolder) holder, position);
    }


    public void bindAlbumView(AlbumAdapter.AlbumViewHolder holder, int position) {
        Album album = albums.get(position);

        // Height is set before the content so the cell is already sized to the column width.
        setHeight(holder.itemView);
        populateAlbum(holder, album);
    }


    @Override
    public int getItemCount() {
        return albums.size();
    }

    public void populateAlbum(AlbumAdapter.AlbumViewHolder holder, Album album) {
        holder.nameText.setTextColor(style.nameTextColor);
        holder.countText.setTextColor(style.countTextColor);

        holder.nameText.setText(album.name);
        holder.countText.setText("" + album.images.size());
        holder.detailLayout.setBackgroundColor(style.detailBackgroundColor);

        // album.cover must be set, for example by Album.chooseCover, or reading cover.path throws
        // NullPointerException.
        ImageLoader.with(fragment)
                .load(album.cover.path)
                .centerCrop()
                .asThumbnail()
                .into(holder.thumbnail);
    }


    // Square-ish cells: height is the column width
    public void setHeight(View itemView) {
        final int measuredWidth = recyclerView.getMeasuredWidth();
        final int numColumns = recyclerView.getResources().getInteger(R.integer.num_columns_albums);
        // With a measured width of 1080 and 3 columns the height is 1080 / 3 = 360; integer
        // division drops any remainder.
        itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                measuredWidth / numColumns));
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        protected final TextView nameText;
        protected final TextView countText;
        protected final ImageView thumbnail;
        protected final RelativeLayout detailLayout;

        public AlbumViewHolder(final View itemView, final AlbumHelper.OnAlbumClickListener listener) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.album_thumbnail);
            countText = (TextView) itemView.findViewById(R.id.album_count);
            nameText = (TextView) itemView.findViewById(R.id.album_name);
            detailLayout = (RelativeLayout) itemView.findViewById(R.id.album_detail_layout);
            // The listener is passed the holder's whole item view, not the clicked child, so the
            // position lookup works from anywhere in the cell.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAlbumClicked(itemView);
                }
            });
        }
    }

}
