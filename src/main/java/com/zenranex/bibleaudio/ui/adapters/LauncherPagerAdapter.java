/*
 * Backs the launcher's ViewPager: each position becomes a SelectionsFragment built for that
 * section number, and TITLES sets both the page count and the tab labels.
 */
package com.zenranex.bibleaudio.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenranex.bibleaudio.ui.fragments.SelectionsFragment;

/**
 * The launcher's two pages: the languages (section 0), then the volumes of the chosen language.
 */
public class LauncherPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"Language", "Volume"};

    public LauncherPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for pages not yet in the fragment manager, so each
        // page is built once.
        return SelectionsFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
