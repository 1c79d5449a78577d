/*
 * Lays FrameAdapter views side by side in the scroller's single child and marks the chosen one
 * with the pv_border drawable. It also scrolls so that view is centred. setAdapter fills the
 * container and must come before setCenter. selectedIndex remembers the marked view, so each
 * setCenter call first clears the previous border.
 */
package evrolin;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import unnamed.FrameAdapter;
import unnamed.ImageException;

import videomedia.vvidslideshowmaker.R;

public class CenterLockHorizontalScrollviewFrames extends HorizontalScrollView {


	Context context;
	int selectedIndex = 0;
	public CenterLockHorizontalScrollviewFrames(Context context, AttributeSet attrs) {
		super(context, attrs);
	
		this.context = context;
		setSmoothScrollingEnabled(true);
	}

	
	/**
	 * Without a child the method throws, and with a null adapter it returns. Otherwise it empties
	 * the child and adds one freshly built view per adapter position, in order.
	 */
	private void populate(FrameAdapter adapter) throws ImageException {
		if (getChildCount() == 0) {
			throw new ImageException(
					"CenterLockHorizontalScrollView must have one child");
		}
		if (getChildCount() != 0 && adapter == null)
			return;

		ViewGroup parent = (ViewGroup) getChildAt(0);
		parent.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {

			parent.addView(adapter.getView(i, null, parent));

		}

	}

	/**
	 * An exception from populate is printed and swallowed, so the strip just stays as it was.
	 */
	public void setAdapter(Context context, FrameAdapter adapter) {
		
			try {
				populate(adapter);
			} catch (ImageException e) {
				e.printStackTrace();
			}

		}
	
	
	public void setCenter(int index){
		 ViewGroup parent = (ViewGroup) getChildAt(0);
		 
		
		 // On the first call selectedIndex is 0, so child 0 is reset. index must be below the
		 // child count or getChildAt returns null.
		 View oldView=parent.getChildAt(selectedIndex);
		// Making the old view transparent removes the border. The new params force wrap-content
		// size with 5-pixel margins.
		oldView.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
     		    LinearLayout.LayoutParams.WRAP_CONTENT);
		 params.setMargins(5, 5, 5, 5);
		oldView.setLayoutParams(params);
		
		
		 View newSelectedView=parent.getChildAt(index);
		 newSelectedView.setBackgroundResource(R.drawable.pv_border);
		 // Requires an Activity context. Example: screen 1080, view left 400, width 160 gives a
		 // scroll x of 400-540+80 = -60.
		 android.view.Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
		    int screenWidth = display.getWidth();  // deprecated
		 
	   // Scroll so the selected view sits in the middle of the screen
	   smoothScrollTo(newSelectedView.getLeft() - (screenWidth /2)
               + (newSelectedView.getWidth() / 2), 0);
	   // Stored only after the scroll, so the next call clears this border.
	   selectedIndex=index;
	  
	 
	}
	
	
	

	

	

}
