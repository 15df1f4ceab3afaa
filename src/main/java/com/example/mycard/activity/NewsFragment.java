/*
 * Builds the reading page, where two radio buttons swap one container between a list of chapter
 * titles from Constants.BOOK and the book's description text. The ListView is made once per view
 * and kept in listv, so switching back re-adds that same list. The description TextView is built
 * anew on each click.
 */
package com.example.mycard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.mycard.R;
import com.example.mycard.domain.Chapter;
import com.example.mycard.domain.Constants;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends Fragment {
	View view;
	RadioButton read, intro;
	LinearLayout m_layout;
	ListView listv;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.read, container, false);
		read = (RadioButton) view.findViewById(R.id.read_read);
		intro = (RadioButton) view.findViewById(R.id.read_intro);
		m_layout = (LinearLayout) view.findViewById(R.id.read_linearlayou);
		listv = new ListView(getActivity());
		final List<Chapter> chapters = Constants.BOOK.getChapters();
		// titles[i] is the title of chapters[i], so one click position indexes both lists.
		final ArrayList<String> titles = new ArrayList<String>();
		for (Chapter chapter : chapters) {
			titles.add(chapter.getTitle());

		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, titles);
		listv.setAdapter(adapter);
		listv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Sends the chapter's title and its asset file name; a tap on row 0 opens the
				// first chapter's file.
				Intent in = new Intent();
				in.setClass(getActivity(), BookActivity.class);
				in.putExtra("title", titles.get(position));
				in.putExtra("fileName", chapters.get(position).getFileName());
				startActivity(in);
			}
		});
		
		listv.setTag(listv);
		// The chapter list is the content shown before either button is pressed.
		m_layout.addView(listv);
		read.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				m_layout.removeAllViews();
				m_layout.addView(listv);
				// Both buttons are set explicitly so that exactly one appears checked after each
				// switch.
				read.setChecked(true);
				intro.setChecked(false);
			}
		});
		intro.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				m_layout.removeAllViews();
				// A new TextView is needed on every click, since removeAllViews dropped the one
				// before.
				TextView text_intro = new TextView(getActivity());
				text_intro.setText(Constants.BOOK.getDesc());
				text_intro.setTextSize(20);
				m_layout.addView(text_intro);
				read.setChecked(false);
				intro.setChecked(true);
			}
		});
		return view;
	}
}
