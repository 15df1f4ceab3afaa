/*
 * Hosts a three-page ViewPager with a row of radio buttons acting as tabs, plus a fourth button
 * and the menu key that both open a popup menu. The buttons and fragments lists line up by page
 * index, so tapping a tab moves the pager and swiping the pager checks the matching tab. The book
 * is loaded from assets into Constants.BOOK before the fragments are created, because the news
 * page reads it when it builds its view. Leaving goes through a confirmation dialog, whether it
 * starts from the back key or from the popup's last item.
 */
package com.example.mycard.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import cn.waps.AppConnect;

import com.example.mycard.R;
import com.example.mycard.adapter.FirstpagerAdapter;
import com.example.mycard.domain.Book;
import com.example.mycard.domain.Constants;
import com.example.mycard.widget.QuickAction;

import java.util.ArrayList;
import java.util.List;

public class FirstPagerActivity extends FragmentActivity {
	/**
	 * Index i holds the fragment for page i. This order must match the buttons list and the
	 * setCurrentItem values in radioButtonOnClickListener.
	 */
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * View ids of the tab buttons, indexed by page, which onPageSelected uses to find the button
	 * to check. The more button is left out because it has no page.
	 */
	ArrayList<Integer> buttons = new ArrayList<Integer>();
	LinearLayout linearLayout;
	RadioButton newsButton,tweetButton,moreButton,questButton;
	FragmentManager manager;
	ViewPager viewPager;
	FirstpagerAdapter adapter;
	QuickAction myMenu;
	List<String> textList;
	List<Integer> imageList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		manager = getSupportFragmentManager();
		setContentView(R.layout.firstpager_1);
		newsButton = (RadioButton) findViewById(R.id.first_news);
		tweetButton = (RadioButton) findViewById(R.id.first_tweet);
		questButton = (RadioButton) findViewById(R.id.first_questions);
		moreButton = (RadioButton) findViewById(R.id.first_more);
		newsButton.setOnClickListener(radioButtonOnClickListener);
		tweetButton.setOnClickListener(radioButtonOnClickListener);
		questButton.setOnClickListener(radioButtonOnClickListener);
		buttons.add(0,newsButton.getId());
		buttons.add(1,tweetButton.getId());
		buttons.add(2,questButton.getId());
		// The three labels and three icons are paired by index and must stay in the order that
		// ItemClickEvent switches on: share, about, exit.
		textList = new ArrayList<>();
		textList.add("分享给好友");
		textList.add("关于软件");
		textList.add("退出程序");
		imageList = new ArrayList<>();
		imageList.add(R.drawable.ic_menu_login);
		imageList.add(R.drawable.ic_menu_myinfo);
		imageList.add(R.drawable.ic_menu_exit);
		myMenu = new QuickAction(this, textList, imageList, new ItemClickEvent());
		moreButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myMenu.showAtLocation(findViewById(R.id.zongLayout), Gravity.BOTTOM, 0, 0);
			}
		});
		// The first tab is checked by hand because the pager starts on page 0 and its listener is
		// only attached further down.
		newsButton.setChecked(true);
		// This must run before the pager gets its adapter, since NewsFragment reads Constants.BOOK
		// when its view is created.
		Constants.BOOK = Book.load(getAssets());
		NewsFragment newsFragment = new NewsFragment();
		QuestionFragment questionFragment = new QuestionFragment();
		TweetFragment tweetFragment = new TweetFragment();
		fragments.add(0, newsFragment);
		fragments.add(1, tweetFragment);
		fragments.add(2, questionFragment);
		viewPager = (ViewPager)findViewById(R.id.first_viewpager);
		adapter = new FirstpagerAdapter(getSupportFragmentManager());
		adapter.setListFragment(fragments);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				((RadioButton)findViewById(buttons.get(position))).setChecked(true);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {	
			}
		});
	}
	/**
	 * Maps a tab click to its page index. The more button has its own listener and never reaches
	 * this switch.
	 */
	OnClickListener radioButtonOnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.first_news:
				viewPager.setCurrentItem(0);
				break;
			case R.id.first_tweet:
				viewPager.setCurrentItem(1);
				break;
			case R.id.first_questions:
				viewPager.setCurrentItem(2);
				break;
			}	
		}
	};
	/**
	 * Wraps a plain-text ACTION_SEND intent, built from the share and subject string resources, in
	 * a chooser so the user picks the app that sends it.
	 */
	public void sharesetting() {
		 Intent it = new Intent(Intent.ACTION_SEND);  
		 String text = getResources().getString(R.string.share);  
		 String subject = getResources().getString(R.string.subject);  
		 it.putExtra(Intent.EXTRA_TEXT, text);  
		 it.putExtra(Intent.EXTRA_SUBJECT, subject);  
		 it.setType("text/plain");  
		 startActivity(Intent.createChooser(it, "选择方式"));  
		 }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A single placeholder item gives the menu key a menu to open. The item itself never
		// shows, because onMenuOpened returns false.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}
	// Shows the custom popup menu instead of the system options menu
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		myMenu.showAtLocation(findViewById(R.id.zongLayout), Gravity.BOTTOM, 0, 0);
		// Returning false keeps the system menu from appearing, so only the popup is seen.
		return false;
	}
	public class ItemClickEvent implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			switch(position){
			case 0:
				sharesetting();
				break;
			case 1:
				Intent in = new Intent(FirstPagerActivity.this,AboutActivity.class);
				startActivity(in);
				break;
			case 2:
				// Goes through the same confirmation dialog as the back key instead of finishing
				// directly.
				onBackPressed();
				break;
			}
			// Runs after every choice, including exit, so the popup closes while the dialog stays.
			myMenu.dismiss();
		}
	}
	private void addViewPager() {
		linearLayout.removeAllViews();
		linearLayout.addView(viewPager);
	}
	@Override
	public void onBackPressed() {
		// Only the positive button ends the activity, calling finalize on the AppConnect instance
		// before finish. The empty negative handler just lets the dialog close.
		new AlertDialog.Builder(this)
		.setTitle("确认退出吗？")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AppConnect.getInstance(FirstPagerActivity.this).finalize();
				finish();
			}
		})
		.setNegativeButton("返回",
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		})
		.show();
	}

	
}
