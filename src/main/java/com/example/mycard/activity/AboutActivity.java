/*
 * Shows the about screen: creates the activity and sets the R.layout.about layout as its content.
 */
package com.example.mycard.activity;

import android.app.Activity;
import android.os.Bundle;

import com.example.mycard.R;

public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
