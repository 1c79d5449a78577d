/*
 * A pager with a single page, a VideoListFragment titled "My Videos".
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * My Creation's page: the videos the app has made.
 */
public class MyCreationPagerAdapter extends FragmentPagerAdapter {

    public MyCreationPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Every position returns a new VideoListFragment; FragmentPagerAdapter asks for one only
        // when it has no fragment stored for the page.
        return new VideoListFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "My Videos";
    }
}
