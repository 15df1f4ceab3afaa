/*
 * Shows the character introduction page. When the view is created, it starts a background task
 * that passes the introduce.xml asset stream to PersonInfo.parse, and its button opens ShowCard.
 */
package com.example.mycard.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.mycard.R;
import com.example.mycard.domain.PersonInfo;

import java.io.IOException;

public class TweetFragment extends Fragment {
	View view;
	Button button;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.cardintro, container,
				false);
		button = (Button) view.findViewById(R.id.cardintro_scan);
		// The task starts on every view creation, so the parse runs again each time the view is
		// rebuilt.
		MyAsyTask task = new MyAsyTask();
		task.execute();
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent();
				in.setClass(getActivity(), ShowCard.class);
				startActivity(in);
			}
		});
		return view;
	}
	// Parses the character introductions from assets in the background
	public class MyAsyTask extends AsyncTask<Void, Void, Void>{
		// Taken when the task is made, while the fragment is still attached to its activity.
		AssetManager assets = getActivity().getAssets();

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// An IOException from opening the asset is only printed, and the task returns null
				// as its Void result requires.
				PersonInfo.parse(assets.open("introduce.xml"));
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
		
	}

}
