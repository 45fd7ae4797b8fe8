/*
 * Drives settings the way a user would. The settings menu item in main starts SettingsActivity.
 * Taps on its rows flip the stored switches that main reads back through PreferenceUtil. Choose
 * Bible starts the launcher in configure mode, and the intent it yields after a pick restarts main
 * with the newly chosen books.
 */
package com.zenranex.bibleaudio;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.zenranex.bibleaudio.ui.AppLauncherActivity;
import com.zenranex.bibleaudio.ui.MainActivity;
import com.zenranex.bibleaudio.ui.SettingsActivity;
import com.zenranex.bibleaudio.utils.PreferenceUtil;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {

    /** Taps the preference as a user would, in the settings list. */
    private static void tap(SettingsActivity settings, String title) {
        // The preference fragment is placed in the content view, so its screen and list are looked
        // up there.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(android.R.id.content);
        PreferenceScreen screen = fragment.getPreferenceScreen();
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        // The loop index is used as the list position, which holds only while each top-level
        // preference is one list row.
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference preference = screen.getPreference(i);
            if (preference.getTitle().toString().equals(title)) {
                list.performItemClick(null, i, 0);
                // Lets the click's handling and the preference write settle before the caller
                // reads the stored value.
                idleFor(100);
                return;
            }
        }
        // A missing title fails the test instead of silently tapping nothing.
        throw new AssertionError("no preference " + title);
    }

    @Test
    public void switchesAreReadByMainAndChooseBibleLeadsToTheNewBooks() {
        MainActivity main = startMain(0, 0);
        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = start(SettingsActivity.class, nextStarted(SettingsActivity.class));

        // Download first defaults to true and one tap turns it off; Wi-Fi only defaults to false
        // and one tap turns it on.
        assertTrue(PreferenceUtil.getValue(main, main.getString(R.string.pref_download_first), true));
        tap(settings, "Download first");
        assertFalse(PreferenceUtil.getValue(main, main.getString(R.string.pref_download_first), true));
        tap(settings, "Wi-Fi only");
        assertTrue(PreferenceUtil.getValue(main, main.getString(R.string.pref_download_over_wifi), false));

        tap(settings, "Choose Bible");
        // The extra ACTION_CONFIGURE tells the launcher to show the picker again instead of going
        // straight on.
        Intent configure = nextStarted(AppLauncherActivity.class);
        assertTrue(configure.getBooleanExtra(AppLauncherActivity.ACTION_CONFIGURE, false));
        // the picker shows although a DAM id is stored, and MainActivity asks for the new books
        MainActivity spanish = start(MainActivity.class, chooseBible(configure, 1, 0));
        RecyclerView books = (RecyclerView) spanish.findViewById(R.id.main_container).findViewById(R.id.list);
        // The second choice lists a single book, Juan, in place of the English books.
        assertEquals(Arrays.asList("Juan"), rows(books, R.id.book_title));
    }
}
