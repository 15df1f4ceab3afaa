/*
 * Shows one person card picked from Constants.LIST by the static Constants.count, with an ad
 * banner above it. It also places a floating prev/next bar at the bottom of the screen. Prev and
 * next move the count with wrap-around, then replace this activity with a fresh ShowCard, so each
 * card is drawn by a new instance. The bar lives in the window manager rather than the layout, so
 * it is removed in onStop and added again in onRestart.
 */
package com.example.mycard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.waps.AdView;

import com.example.mycard.R;
import com.example.mycard.domain.Constants;
import com.example.mycard.domain.PersonInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ShowCard extends Activity {
	TextView name, id, end;
	EditText search;
	Button sure;
	
	ImageView prev, next;
	RelativeLayout m_layout;
	TextView story;
	ImageView image;
	ViewPager pager;
	List<View> m_list = new ArrayList<View>();
	int mCount = 0;
	private WindowManager wm = null;
	private WindowManager.LayoutParams wmParams = null;
	int min = 0;
	/**
	 * Highest value of Constants.count. Next past it wraps to 0, and prev below 0 wraps back to
	 * it.
	 */
	int max = 114;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showcard);
		LinearLayout container = (LinearLayout) findViewById(R.id.AdLinearLayout);
		new AdView(this, container).DisplayAd();
		name = (TextView) findViewById(R.id.showcard_name);
		id = (TextView) findViewById(R.id.showcard_id);
		story = (TextView) findViewById(R.id.showcard_story);
		end = (TextView) findViewById(R.id.showcard_end);
		image = (ImageView) findViewById(R.id.showcard_image);
		List<PersonInfo> list = Constants.LIST;

		if (list != null && list.size() > 0) {
			// The card is chosen by Constants.count, a static that survives the finish-and-restart
			// done by prev and next.
			PersonInfo person = list.get(Constants.count);
			
			name.setText(person.getName());
			// Counts 0 to 108 show the person's own ranking id. Higher counts show a second
			// ranking numbered as count minus 108, so count 110 shows 2.
			if (Constants.count >= 0 && Constants.count <= 108) {
				id.setText("梁山排名第" + person.getId() + "位");
			} else {
				int mId = Constants.count - 108;
				id.setText("水浒恶人排名" + mId + "位");
			}
			story.setText(person.getStory());
			end.setText(person.getEnd());
			// The picture's asset name follows the count, so count 7 loads a_7.png. A file that
			// fails to load gives a null drawable.
			image.setBackgroundDrawable(getDrawableFromAssetFile(this, "a_"+ Constants.count + ".png"));
		}
		initFloatView();
	}

	// Floating prev/next bar shown at the bottom of the screen
	private void initFloatView() {
		wm = (WindowManager) getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);
		wmParams = new WindowManager.LayoutParams();
		// A separate phone-type window flagged not focusable, so key input stays with the
		// activity.
		wmParams.type = LayoutParams.TYPE_PHONE;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
		wmParams.x = 0;
		wmParams.y = 0;
		wmParams.width = wm.getDefaultDisplay().getWidth();
		// Spans the full display width, with a fixed height of 50 pixels.
		wmParams.height = 50;
		createCounterView();
	}

	private void createCounterView() {
		m_layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.floatview,
				null);
		prev = (ImageView) m_layout.findViewById(R.id.float_prev);
		next = (ImageView) m_layout.findViewById(R.id.float_next);
		prev.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Wraps below 0 to max, so going back from count 0 reaches 114.
				Constants.count--;

				if (Constants.count < 0) {
					Constants.count = max;
				}
				startActivity();
			}
		});
		next.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Wraps past max to 0, so going forward from 114 reaches 0.
				Constants.count++;
				if (Constants.count > max) {
					Constants.count = 0;
				}
				startActivity();
			}
		});
		wmParams.gravity = Gravity.BOTTOM;
		// Because the bar sits in the window manager and not the activity layout, it has to be
		// removed and re-added by hand.
		wm.addView(m_layout, wmParams);
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Removed on every stop so the bar does not stay on screen once the activity is hidden.
		wm.removeView(m_layout);
	}
	@Override
	protected void onRestart() {
		wmParams.gravity = Gravity.BOTTOM;
		wm.addView(m_layout, wmParams);
		super.onRestart();
	}
	/**
	 * Opens a new ShowCard for the current count and finishes this one. This one's onStop then
	 * removes its bar, while the new instance adds its own in onCreate.
	 */
	public void startActivity(){
		Intent in = new Intent();
		in.setClass(this, ShowCard.class);
		this.startActivity(in);	
		finish();
	}
	public static Drawable getDrawableFromAssetFile(Context context,
			String fileName) {

		// Any failure to open or decode the asset is swallowed, and null is returned.
		BitmapDrawable drawable = null;
		try {
			AssetManager am = context.getAssets();
			InputStream is = am.open(fileName);
			Bitmap image = BitmapFactory.decodeStream(is);
			drawable = new BitmapDrawable(context.getResources(), image);
			is.close();
		} catch (Exception e) {
		}
		return drawable;
	}
}
