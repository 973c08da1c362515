/*
 * Supplies tutorial pages to a ViewPager: getCount fixes the page count at 4, and getItem builds a
 * new Fragment_Tutorial for each position, passing the position as its tutorial index, so the
 * pager shows that fragment's pictures for indexes 0 to 3.
 */
package com.calrorel.foodchoice.tutorial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class HowToPageAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	int tutorial_index = 0;
	
	public HowToPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
    }
	
	@Override
	public Fragment getItem(int position) {
        Fragment fragment;
        // With getCount at 4, positions stay within 0 to 3, and each of them has its own case.
        switch (position) {
    		case 0:
    			fragment = Fragment_Tutorial.newInstance(position);
    			break;
    		case 1:
    			fragment = Fragment_Tutorial.newInstance(position);
    			break;
    		case 2:
    			fragment = Fragment_Tutorial.newInstance(position);
    			break;
    		case 3:
    			fragment = Fragment_Tutorial.newInstance(position);
    			break;
    		default:
    			fragment = this.fragments.get(position);
    			break;
        }
        return fragment;
	}
	
	@Override
	public int getCount() {
		return 4;
	}
	
	
	
}
