/*
 * Base class for the app's fragments: subclasses give a layout id and put their setup in
 * initialize. onCreateView calls initialize after ButterKnife has filled the view fields, and
 * onDestroyView unbinds them.
 */
package com.zenranex.bibleaudio.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenranex.bibleaudio.callbacks.RefreshView;

/**
 * Inflates the subclass's layout, binds its views and hands the view to initialize. Being a
 * RefreshView, every page is reached by BaseActivity.refreshAllViews.
 */
public abstract class BaseFragment extends Fragment implements RefreshView {

    protected abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets subclasses add menu items through onCreateOptionsMenu; without it those callbacks
        // are not made.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        initialize(view);
        return view;
    }

    /**
     * Called once the views are bound.
     */
    protected void initialize(View view) {
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
