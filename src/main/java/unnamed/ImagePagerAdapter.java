/*
 * Pages through one album's images, creating a zoomable image view for each page as the pager asks
 * for it and removing it when the page is destroyed. Every page shares the one tap listener given
 * at construction.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

 public class ImagePagerAdapter extends PagerAdapter {

    protected final Fragment fragment;
    protected final Album album;
    protected final ZoomViewAttacher.OnViewTapListener tapListener;

    public ImagePagerAdapter(Fragment fragment, Album album, ZoomViewAttacher.OnViewTapListener tapListener) {
        this.album = album;
        this.fragment = fragment;
        this.tapListener = tapListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view instantiateItem returned, so the same view is removed.
        container.removeView((ImageView) object);
    }

    @Override
    public int getCount() {
        return album.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view, so the pager compares them directly.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageItem image = album.images.get(position);
        // Each page gets a new view; the pager, not this adapter, keeps the views it holds.
        ZoomImageView imageView = new ZoomImageView(fragment.getActivity());
        imageView.setOnViewTapListener(tapListener);

        ImageLoader.with(fragment)
                .load(image.path)
                .centerCrop()
                .into(imageView);
        // Added at full container size before being returned, as the pager expects for
        // instantiateItem.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        return imageView;
    }
}
