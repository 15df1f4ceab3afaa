/*
 * Builds a full-width popup whose content is a three-column grid of choices, filled by a
 * ChoiceAdapter from the given text and image lists, with taps sent to the supplied click handler.
 * The constructor does all the setup. Showing and dismissing are left to the PopupWindow methods
 * the caller invokes.
 */
package com.example.mycard.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.mycard.activity.FirstPagerActivity.ItemClickEvent;
import com.example.mycard.adapter.ChoiceAdapter;

import java.util.List;

public class QuickAction extends PopupWindow {
	private Context context;
	private LinearLayout layout;
	private GridView choicesGridView;
	private List<String> textList;
	private List<Integer> imageList;
	private ChoiceAdapter adapter;
	private ItemClickEvent itemClickEvent;

	public QuickAction(Context context, List<String> textList,
			List<Integer> imageList, ItemClickEvent itemclickevent) {
		super(context);
		this.context = context;
		this.itemClickEvent = itemclickevent;
		this.textList = textList;
		this.imageList = imageList;
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		choicesGridView = new GridView(context);
		adapter = new ChoiceAdapter(textList, context, imageList);
		// Three columns, so seven choices lay out as rows of three, three and one.
		choicesGridView.setNumColumns(3);
		choicesGridView.setBackgroundColor(Color.WHITE);
		choicesGridView.setAdapter(adapter);
		// The caller's ItemClickEvent receives the grid's item clicks directly.
		choicesGridView.setOnItemClickListener(itemclickevent);
		layout.addView(choicesGridView);
		setContentView(layout);
		// The popup spans the anchor window's width, and its height wraps the grid.
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable, so the popup takes focus and key events while it is shown.
		setFocusable(true);
	}
}
