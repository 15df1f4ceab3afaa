/*
 * Supplies the main screen's pager with its pages, one per fragment. getItem and getCount read the
 * list that setListFragment last handed in, so a page count of zero holds until that call.
 */
package com.example.mycard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the main screen: one page per fragment of the list that setListFragment hands it.
 */
public class FirstpagerAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	public FirstpagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setListFragment(ArrayList<Fragment> fragments) {
		// The caller's list itself is kept, not copied. notifyDataSetChanged makes the pager ask
		// for the count and pages again.
		this.fragments = fragments;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
