package com.calrorel.foodchoice.tutorial.indicator;

import android.support.v4.view.ViewPager;

/**
 * A PageIndicator is responsible to show an visual indicator on the total views
 * number and the current visible view.
 *
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view The ViewPager to dot binded.
     */
    void setViewPager(ViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view The ViewPager to dot binded.
     * @param initialPosition The initial position give to the view.
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * <p>Set the current page of both the ViewPager and indicator.</p>
     *
     * <p>This <strong>must</strong> be used if you need to set the page before
     * the views are drawn on screen (e.g., default start page).</p>
     *
     * @param item The item to select
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forward events.
     *
     * @param listener The page change listener that will receive page scrolling events.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * <p>Notify the indicator's data set has changed.</p>
     * <p>The indicator will refresh its views.</p>
     */
    void notifyDataSetChanged();
}
