/*
 * Drives the launcher from start to finish: languages fill page 0 and are cached, a tap moves to
 * the volume page, and a volume tap saves the choice and starts MainActivity. Other cases cover a
 * failed request and its retry, reading languages from the cache file, and a returning user going
 * straight to MainActivity.
 */
package com.zenranex.bibleaudio;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.faithcomesbyhearing.dbt.Dbt;
import com.zenranex.bibleaudio.common.CacheFile;
import com.zenranex.bibleaudio.ui.AppLauncherActivity;
import com.zenranex.bibleaudio.ui.MainActivity;
import com.zenranex.bibleaudio.utils.CacheUtil;
import com.zenranex.bibleaudio.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LauncherTest extends AppTestBase {

    /**
     * Built like the home screen's launch intent, so the activity sees ACTION_MAIN with the
     * launcher category.
     */
    private final Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), AppLauncherActivity.class);

    @Test
    public void chooseALanguageThenAVolume() {
        AppLauncherActivity launcher = start(AppLauncherActivity.class, launch);
        assertEquals("Choose Bible", launcher.getTitle().toString());
        TabLayout tabs = (TabLayout) launcher.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        // the audio languages only: French has text alone
        assertEquals(Arrays.asList("English", "Spanish"), rows(page(launcher, 0), R.id.text1));
        // The language list is saved to its cache file during the first fetch.
        assertTrue(CacheUtil.find(launcher, CacheFile.VOLUME_LANGUAGE.name()).contains("Spanish"));

        click(page(launcher, 0), 0);
        // Choosing a language moves the pager to the volume page by itself.
        assertEquals(1, ((ViewPager) launcher.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(Arrays.asList("King James Version Old Testament Drama",
                "World English Bible New Testament Non-Drama"), rows(page(launcher, 1), R.id.text1));

        click(page(launcher, 1), 0);
        // The chosen volume's id is stored under pref_dam_id, and the volume and its version are
        // cached. The intent that was started carries no ACTION_CONFIGURE extra.
        assertEquals("ENGKJVO2DA", PreferenceUtil.getValue(launcher, launcher.getString(R.string.pref_dam_id), ""));
        assertTrue(CacheUtil.find(launcher, CacheFile.VOLUME.name()).contains("ENGKJVO2DA"));
        assertTrue(CacheUtil.find(launcher, CacheFile.VOLUME_VERSION.name()).contains("KJV"));
        assertFalse(nextStarted(MainActivity.class).hasExtra(AppLauncherActivity.ACTION_CONFIGURE));
    }

    @Test
    public void aFailedLanguageRequestIsToldAndCanBeRetried() {
        // With no API key the language request fails: the list stays empty and a Snackbar says so.
        Dbt.setApiKey(null);
        AppLauncherActivity launcher = start(AppLauncherActivity.class, launch);
        assertEquals(Collections.emptyList(), rows(page(launcher, 0), R.id.text1));
        assertEquals(launcher.getString(R.string.msg_languages_failed), ((TextView) launcher.findViewById(
                android.support.design.R.id.snackbar_text)).getText().toString());

        Dbt.setApiKey(launcher.getString(R.string.dpt_api_key));
        // Once the key is restored from resources, the Snackbar's action repeats the request.
        launcher.findViewById(android.support.design.R.id.snackbar_action).performClick();
        idleFor(1000);
        assertEquals(Arrays.asList("English", "Spanish"), rows(page(launcher, 0), R.id.text1));
    }

    @Test
    public void nextStartReadsTheCachedLanguages() {
        // A cached list is used in place of a network request, so only the seeded Greek entry
        // shows.
        CacheUtil.save(RuntimeEnvironment.getApplication(), CacheFile.VOLUME_LANGUAGE.name(),
                "[{\"languageCode\":\"GRK\",\"englishName\":\"Greek\"}]");
        AppLauncherActivity launcher = start(AppLauncherActivity.class, launch);
        assertEquals(Arrays.asList("Greek"), rows(page(launcher, 0), R.id.text1));
    }

    @Test
    public void returningUserGoesStraightToMain() {
        // The first run stores the choice. The second launch then shows no pager, starts
        // MainActivity and finishes itself.
        chooseBible(launch, 1, 0);
        AppLauncherActivity launcher = start(AppLauncherActivity.class, launch);
        assertNull(launcher.findViewById(R.id.pager));
        nextStarted(MainActivity.class);
        assertTrue(launcher.isFinishing());
    }
}
