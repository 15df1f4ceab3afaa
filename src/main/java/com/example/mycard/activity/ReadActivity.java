/*
 * Shows one chapter. Its title comes straight from the launching intent's "title" extra. Its text
 * is read on a background task from the asset named by the "fileName" extra, then set into the
 * content view.
 */
package com.example.mycard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mycard.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ReadActivity extends Activity {
	TextView title, content;
	LinearLayout m_linearlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.read_content);
		title = (TextView) findViewById(R.id.read_content_title);
		content = (TextView) findViewById(R.id.read_content);
		m_linearlayout = (LinearLayout) findViewById(R.id.read_content_linearlayout);
		Intent in = getIntent();
		String titleString = in.getStringExtra("title");
		title.setText(titleString);
		String fileName = in.getStringExtra("fileName");
		MyAsyTask task = new MyAsyTask();
		task.execute(fileName);
	}
	
	// Loads the chapter text from assets off the UI thread
	public class MyAsyTask extends AsyncTask<String, Void, String>{

		@Override
		protected String doInBackground(String... params) {
			// Declared outside the inner try so that finally can close it. It stays null if the
			// asset fails to open.
			BufferedReader bufr = null;
			StringBuffer sb = new StringBuffer();
			// The outer try exists only to catch an IOException thrown by close in the finally
			// block.
			try {
				try {
					InputStream in = getAssets().open(params[0]);
					bufr = new BufferedReader(new InputStreamReader(
							in));
					String data = null;
					while ((data = bufr.readLine()) != null) {
						// Each line gets "\n\r" appended, so a file with lines a and b yields
						// "a\n\rb\n\r".
						sb.append(data + "\n\r");
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (bufr != null) {
							bufr.close();
					}
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
			// After a read error, the text gathered so far is still returned. It is empty if the
			// asset could not be opened.
			return sb.toString();
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Runs on the UI thread, which is why the view can be updated here.
			content.setText(result);
		}
		
		
	}

}
