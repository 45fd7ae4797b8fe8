/*
 * Looks up the toolbar, tab strip and pager of an AppLauncherActivity layout by resource id and
 * assigns them to that activity's fields in bind, then clears the same three fields in unbind.
 */
package com.zenranex.bibleaudio.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.zenranex.bibleaudio.R;

public class AppLauncherActivity$$ViewBinder<T extends AppLauncherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found and then cast in two steps. The quoted field name goes into Butter
    // Knife's error message if the id is absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity drop its view references once it is unbound.
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
