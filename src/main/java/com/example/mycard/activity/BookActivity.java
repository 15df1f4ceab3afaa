/*
 * Shows a text file from the app's assets one screen page at a time, drawing pages into two
 * full-screen bitmaps through a page factory and sliding between them in a view flipper. The
 * factory holds the reading position as a buffer offset. Taps in the bottom quarter of the screen
 * move that offset forward or back. Seeking, picking a bookmark and changing the charset reopen
 * the book. The offset is saved in default preferences under the file name when the activity is
 * destroyed, and restored on the next open.
 */
package com.example.mycard.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.example.mycard.R;
import com.example.mycard.db.BookMarkDao;
import com.example.mycard.domain.BookMark;
import com.example.mycard.domain.TimeUtil;
import com.example.mycard.utils.BookPageFactory;
import com.example.mycard.view.MyDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BookActivity extends Activity{
	private ViewFlipper flipper;
	private int width,height;
	private Bitmap mCurPageBitmap,mNextPageBitmap;
	private Canvas mCurPageCanvas,mNextPageCanvas;
	private BookPageFactory pagefactory;
	private String filePath;
	/**
	 * Asset name from the "fileName" extra. It is also the preferences key for the saved offset
	 * and the book name stored with bookmarks.
	 */
	String FileNameString ;
	private SharedPreferences pref;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width=dm.widthPixels;
		height=dm.heightPixels;
		
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		flipper=new ViewFlipper(this);
		setContentView(flipper);
		
		Intent in=getIntent();
		FileNameString=in.getStringExtra("fileName");
		
		
	
		// setupView must run first: it creates the bitmaps, canvases and page factory that
		// openBook draws with, and restores the saved offset before the book is opened.
		setupView();
		openBook();
	}
	
	private void setupView(){
		mCurPageBitmap=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		mNextPageBitmap=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		mCurPageCanvas=new Canvas(mCurPageBitmap);
		mNextPageCanvas=new Canvas(mNextPageBitmap);
		pagefactory=new BookPageFactory(width, height);
		
		// Offset saved by onDestroy for this file, or 0 for a book never opened before.
		int begin = pref.getInt(FileNameString, 0);
		pagefactory.seekTo(begin);
		
	}
	
	private void seekTo(int position){
		pagefactory.seekTo(position);
		openBook();
	}
	
	/**
	 * Reads the whole asset into one string for the page factory; called on every openBook, so
	 * seeking or switching charset re-reads the full asset.
	 */
	public String openFileStream() {
		StringBuffer sb =new StringBuffer();
		BufferedReader bufr =null;
		try {
			// Decoded in the page factory's charset. readLine strips line ends, so each line gets
			// "\n\r" instead. On IOException the text read so far, possibly empty, is returned.
			InputStream  in = getAssets().open(FileNameString);
			bufr = new BufferedReader(new InputStreamReader(in, pagefactory.getM_strCharsetName()));
			String data=null;
			while((data=bufr.readLine())!=null){
				sb.append(data+"\n\r");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(bufr!=null){
				try {
					bufr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}
	
	public void openBook(){
		try {
			// Leaves the flipper with exactly two children: the current page, then the view that a
			// turn draws and shows.
			flipper.removeAllViews();
			// Hands the full text to the factory under the file name and opens it by that name,
			// before the current page is drawn into mCurPageBitmap.
			pagefactory.saveMapToInner(FileNameString,openFileStream());
			pagefactory.openbook(FileNameString);	
			pagefactory.onDraw(mCurPageCanvas);
			addView(mCurPageBitmap);
			addView(mNextPageBitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Draws the page at the current position into mCurPageBitmap, advances, then draws the new
	 * page into mNextPageBitmap, which the flipper's second view shows. pre does the same going
	 * backward; in both, IOExceptions are only printed.
	 */
	public void next(){
		try {
			pagefactory.onDraw(mCurPageCanvas);
			pagefactory.nextPage();
			pagefactory.onDraw(mNextPageCanvas);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void pre(){
		try {
			pagefactory.onDraw(mCurPageCanvas);
			pagefactory.prePage();
			pagefactory.onDraw(mNextPageCanvas);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Wraps a bitmap as the background of a full-size vertical LinearLayout and appends it to the
	 * flipper, so the view shows whatever is later drawn into that bitmap.
	 */
	public View addView(Bitmap bitmap) {
		LinearLayout v= new LinearLayout(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		v.setLayoutParams(params);
		v.setOrientation(LinearLayout.VERTICAL);
		v.setBackgroundDrawable(new BitmapDrawable(bitmap));
		flipper.addView(v);
		return v;
	}
	
	/**
	 * Called after a page switch: drops the first child and appends a new view backed by
	 * mNextPageBitmap, so the flipper again holds two children.
	 */
	public void setFlipper(){
		flipper.removeViewAt(0);
		addView(mNextPageBitmap);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret= false;
		float tx=event.getX();
		float ty=event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:{
			// Lower right quarter turns forward, lower left turns back
			if(tx>width/2 && ty>height/4*3){ 
				next();
				// Checked after next(), so on the last page the flipper is not animated and the
				// event is reported as not handled.
				if(pagefactory.islastPage()){
					ret = false;
					break;
				}
				flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.left_in));
				flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.left_out));
				flipper.showNext();
				setFlipper();
				ret =true;
				break;
			}else if(tx<width/2 && ty>height/4*3){
				pre();
				// On the first page no switch happens and ret stays false.
				if(!pagefactory.isfirstPage()){
					flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.right_in));
					flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.right_out));
					flipper.showPrevious();
					setFlipper();
					ret=true;
				}
				break;
			}
		}
		// A release outside both zones falls through from ACTION_UP, which has no break of its
		// own, and is left to the superclass.
		default:
			ret=super.onTouchEvent(event);
			break;
		}
		return ret;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 to 4 select the cases in onOptionsItemSelected: add bookmark, list bookmarks,
		// jump, and charset.
		menu.add(0, 1, 1, "添加书签");
		menu.add(0, 2, 2, "我的书签");
		menu.add(0, 3, 3, "跳转");
		menu.add(0, 4, 4, "编码");
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case 1:{
			BookMark bookMark = new BookMark();
			bookMark.setBookname(FileNameString);
			// The bookmark records the factory's current buffer offset, which seekTo takes back
			// when the bookmark is chosen.
			bookMark.setPosition(pagefactory.getM_mbBufBegin());
			bookMark.setTime(TimeUtil.getStrDate());
			bookMark.setTitle(pagefactory.getTitle());
			bookMark.setProgress(pagefactory.calPercent(pagefactory.getM_mbBufBegin()));
			BookMarkDao dao = new BookMarkDao(this);
			long id = dao.insert(bookMark);
			// An insert result of -1 is shown as "bookmark already added"; any other id as
			// success.
			if(id==-1){
				Toast.makeText(this, "该书签已添加", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case 2:{
			Intent intent = new Intent(this,BookMarkActivity.class);
			intent.putExtra("bookname", FileNameString);
			// The chosen bookmark comes back through onActivityResult as RESULT_OK with a
			// "bookMark" extra.
			startActivityForResult(intent, 0);
			break;
		}
		case 3:{
			MyDialog dialog = new MyDialog(this,R.style.dialog);
			View view = LayoutInflater.from(this).inflate(R.layout.dialog, null);
			final TextView percentage = (TextView) view.findViewById(R.id.percentage);
			percentage.setText(pagefactory.calPercent(pagefactory.getM_mbBufBegin()));
			SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBar);
			// The slider runs over buffer offsets, from 0 to the buffer length, and starts at the
			// current offset.
			seekBar.setMax(pagefactory.getM_mbBufLen());
			seekBar.setProgress(pagefactory.getM_mbBufBegin());
			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					// Dragging only updates the percentage label; the book is reopened at the new
					// offset when the touch ends.
					int pos = seekBar.getProgress();
					percentage.setText(pagefactory.calPercent(pos));
					seekTo(pos);
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					int pos = seekBar.getProgress();
					percentage.setText(pagefactory.calPercent(pos));
				}
			});
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(view);
			dialog.show();
			break;
		}
		case 4:{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			final String[] items = new String[]{"GBK","UNICODE","UTF-8"};
			builder.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// openBook re-reads the asset with the new charset name and redraws the
					// current page.
					pagefactory.setM_strCharsetName(items[which]);
					openBook();
				}
			}).show();
			break;
		}
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onDestroy() {
		// Saved under the file name so setupView resumes here next time; commit writes
		// synchronously.
		int begin = pagefactory.getM_mbBufBegin();
		SharedPreferences.Editor edit = pref.edit();
		edit.putInt(FileNameString, begin);
		edit.commit();
		super.onDestroy();
	}
	
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked, so any request returning RESULT_OK with a bookmark extra
		// moves to that bookmark's offset.
		switch(resultCode){
		case Activity.RESULT_OK:{
			BookMark bookmark= (BookMark) data.getSerializableExtra("bookMark");
			if(bookmark!=null){
				int position  = bookmark.getPosition();
				seekTo(position);
				openBook();
			}
			break;
		}
		}
	}
	
}
