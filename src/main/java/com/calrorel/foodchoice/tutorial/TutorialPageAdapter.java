package com.calrorel.foodchoice.tutorial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The eight pages of the first-run tutorial, each a new Fragment_TutorialGuide for its index.
 */
public class TutorialPageAdapter extends FragmentPagerAdapter {

	public TutorialPageAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return Fragment_TutorialGuide.newInstance(position);
	}

	@Override
	public int getCount() {
		return 8;
	}
}
