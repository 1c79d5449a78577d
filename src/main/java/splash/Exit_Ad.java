/*
 * Exit screen that asks the user to quit or stay, offers a rating link, and fills a grid with
 * other apps taken from MainActivity's static list or, when that is empty, from the list
 * MainActivity stores under appGridBackKey. The nested AppAdapter turns each AppInfo into a row
 * with a name and an icon, and a grid tap opens that app's link. Quitting finishes the task's
 * activities and sends an ACTION_CLOSE broadcast, while staying restarts MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppInfo;
import unnamed.ImageLoader;

import videomedia.vvidslideshowmaker.MainActivity;
import videomedia.vvidslideshowmaker.R;

public class Exit_Ad extends Activity {

	TextView yesButton, noButton,titleText;
	private GridView exitGrid;
	private ImageView exitImage;
	/**
	 * Set in onCreate only when a non-empty list is found; the grid click handler reads its list,
	 * so it stays null when neither source has apps.
	 */
	AppAdapter adapter;
	RelativeLayout rateLayout;

	/**
	 * A network that is still connecting counts as online; no active network gives false.
	 */
	public boolean isOnline() {
		ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_layout1);
		exitGrid = (GridView) findViewById(R.id.list_exit);
		yesButton = (TextView) findViewById(R.id.btnyes);
		noButton = (TextView) findViewById(R.id.btnno);
		rateLayout = (RelativeLayout) findViewById(R.id.btnRate);
		titleText = (TextView) findViewById(R.id.imageView1);
		exitImage = (ImageView) findViewById(R.id.iv_exit);

		rateLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The Play Store app URI is tried first, and when no activity can handle it the
				// same package is opened as a web URL; offline, only a toast is shown.
				if (isOnline()) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + getPackageName())));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
					}
				} else {
					Toast.makeText(Exit_Ad.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
				}

			}
		});

		yesButton.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				try {
					// finishAffinity closes this task's activities up to and including this one,
					// and the broadcast lets any receiver for ACTION_CLOSE react too; an exception
					// is only printed.
					finishAffinity();
					sendBroadcast(new Intent("ACTION_CLOSE"));
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		noButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), MainActivity.class);
				// CLEAR_TOP brings an existing MainActivity in the task forward by removing the
				// activities above it; this screen is not finished here.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		try {
			// The in-memory list wins; the stored list under appGridBackKey is used only when the
			// in-memory list is empty. Any exception leaves the grid empty and the exit image
			// showing.
			if (MainActivity.moreAppList.size() >= 1) {
				exitImage.setVisibility(View.GONE);
				adapter = new AppAdapter(Exit_Ad.this, MainActivity.moreAppList);
				exitGrid.setAdapter(adapter);
				// The adapter holds this same list, so shuffling after setAdapter changes both the
				// order the grid shows and the order clicks resolve against.
				Collections.shuffle(MainActivity.moreAppList);
			} else {
				// loadAppList is called once for the null check, once for the size and once for
				// the adapter; a null or empty stored list leaves the exit image visible.
				if (MainActivity.loadAppList(getApplicationContext(), MainActivity.appGridBackKey) != null && MainActivity.loadAppList(getApplicationContext(), MainActivity.appGridBackKey).size() > 0) {
					exitImage.setVisibility(View.GONE);
					adapter = new AppAdapter(Exit_Ad.this, MainActivity.loadAppList(getApplicationContext(), MainActivity.appGridBackKey));
					exitGrid.setAdapter(adapter);
				}
			}
		} catch (Exception e) {
		}

		exitGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				try {
					// Clicks index the list the grid shows, in memory or stored; a failed lookup or
					// launch is ignored.
					Uri uri = Uri.parse(adapter.apps.get(position).getApp_Link());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} catch (Exception e) {
				}

			}
		});

	}

	public static class AppAdapter extends BaseAdapter {


		Context context;
		LayoutInflater inflater;
		ArrayList<AppInfo> apps;

		public AppAdapter(Context context, ArrayList<AppInfo> apps) {

			this.context = context;
			this.apps = apps;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return apps.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the AppInfo, so callers index apps directly, as the
			// click handler does.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;
			// A recycled row keeps its ViewHolder in the tag; the two views are looked up again on
			// every call anyway, and the icon is loaded from the item's image link.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.splash_adview_listitem, null);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.icon = (ImageView) convertView.findViewById(R.id.appicon);
			holder.name = (TextView) convertView.findViewById(R.id.appname);
			holder.name.setText(apps.get(position).getApp_Name());
			ImageLoader.with(context).load(apps.get(position).getApp_ImageLink()).into(holder.icon);
			return convertView;
		}

		class ViewHolder {

			TextView name;
			ImageView icon;

			/**
			 * Still callable from AppAdapter, because the holder is nested inside it.
			 */
			private ViewHolder() {
			}

		}
	}

	// back navigation is disabled on this screen
	@Override
	public void onBackPressed() {
	}

}
