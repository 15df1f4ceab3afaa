/*
 * Lists the saved bookmarks of one book, named by the "bookname" extra, and returns the tapped one
 * to the caller. The adapter starts empty and is filled by a query posted to a handler. A tap puts
 * the BookMark into the launching intent as "bookMark" and finishes with RESULT_OK.
 */
package com.example.mycard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.mycard.R;
import com.example.mycard.adapter.BookMarkAdapter;
import com.example.mycard.db.BookMarkDao;
import com.example.mycard.domain.BookMark;

import java.util.ArrayList;

public class BookMarkActivity extends Activity{
	private ListView lvBookMarks;
	private BookMarkAdapter adapter;
	private Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmark);
		setupView(); 
		getBookMarks();
		addListener();
	}

	private void setupView() {
		lvBookMarks = (ListView) findViewById(R.id.lv_bookmarks);
		adapter = new BookMarkAdapter(this, null);
		lvBookMarks.setAdapter(adapter);
	}
	
	private void getBookMarks(){
		final String bookname= getIntent().getStringExtra("bookname");
		// The handler was created on the UI thread, so the query runs later on that thread, not in
		// the background.
		handler.post(new Runnable() {
			public void run() {
				BookMarkDao dao = new BookMarkDao(BookMarkActivity.this);
				ArrayList<BookMark> bookmarks = dao.getBookMarks(bookname);
				adapter.change(bookmarks);
			}
		});
	}

	private void addListener() {
		lvBookMarks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reuses the launching intent, so the result also carries the original "bookname"
				// extra.
				Intent intent = getIntent();
				BookMark bookMark = (BookMark) adapter.getItem(position);
				intent.putExtra("bookMark",bookMark);
				BookMarkActivity.this.setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
}
