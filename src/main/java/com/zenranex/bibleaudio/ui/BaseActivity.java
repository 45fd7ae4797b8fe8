/*
 * Base activity giving subclasses helpers that push a refresh to fragments held by the support
 * FragmentManager and swap a fragment into a container. Both refresh methods walk getFragments(),
 * skip the walk when that list is null, and call refreshView on matching fragments.
 */
package com.zenranex.bibleaudio.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.zenranex.bibleaudio.callbacks.RefreshView;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Refreshes all added {@link Fragment}s which implement {@link RefreshView}
     */
    public void refreshAllViews(){
        FragmentManager manager = getSupportFragmentManager();
        if(manager.getFragments() != null )
            for(Fragment addedView : manager.getFragments())
                if(addedView instanceof RefreshView)
                    ((RefreshView)addedView).refreshView();
    }

    /**
     * Refreshes the first added fragment of a particular type
     * @param clazz the type to refresh
     */
    public void refreshView(Class<?> clazz){
        // Stops at the first fragment that is an instance of clazz. clazz must be a RefreshView
        // type, because the match is cast without an instanceof check and a match that is not a
        // RefreshView throws ClassCastException.
        FragmentManager manager = getSupportFragmentManager();
        if(manager.getFragments()!=null)
            for(Fragment addedView : manager.getFragments())
                if(isOf(clazz,addedView)) {
                    ((RefreshView)addedView).refreshView();
                    return;
                }
    }

    private boolean isOf(Class clazz, Object obj){
        // Class.isInstance means subclasses of clazz also match, while a null list entry never
        // does.
        return clazz.isInstance(obj);
    }

    public void switchToFragment(Fragment fragment, int containerResId,
            boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment occupies containerResId and tags the new one with its
        // class name. The same name labels the back stack entry when one is added.
        transaction.replace(containerResId, fragment, fragment.getClass().getName());

        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }

        try {
            // commit throws IllegalStateException when called after the activity has saved its
            // state. That exception is caught and printed here, so in that case the switch does
            // not happen.
            transaction.commit();
        } catch (IllegalStateException ex){
            ex.printStackTrace();
        }
    }

}
