/*
 * Shared base for the app's Robolectric tests. Before each test, freshProcess clears the app's
 * singletons and Realm's STORES map, and makes every audio source decode as one minute while
 * recording it in played. The static helpers drive the UI: start builds an activity and idles,
 * click taps a row and idles, chooseBible walks the launcher's two pages, and waitUntil polls the
 * looper for work done on other threads.
 */
package com.zenranex.bibleaudio;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenranex.bibleaudio.media.PlaybackManager;
import com.zenranex.bibleaudio.media.QueueManager;
import com.zenranex.bibleaudio.media.RealmManager;
import com.zenranex.bibleaudio.media.ServiceHelper;
import com.zenranex.bibleaudio.ui.AppLauncherActivity;
import com.zenranex.bibleaudio.ui.MainActivity;
import com.zenranex.bibleaudio.ui.fragments.SelectionsFragment;
import com.zenranex.bibleaudio.utils.DownloadUtil;

import io.realm.Realm;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would, each test in a fresh process, and does the host's part: media info
 * for MediaPlayer, running the main looper, pumping the drawer's animation.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The audio sources given to MediaPlayer, in order. */
    static final List<DataSource> played = new ArrayList<>();

    /**
     * Public so a test can call it again partway through to act as a restart, as the download test
     * does.
     */
    @Before
    public void freshProcess() throws Exception {
        // the app's singletons live as long as its process
        for (Class<?> type : new Class<?>[]{RealmManager.class, DownloadUtil.class, PlaybackManager.class,
                ServiceHelper.class, QueueManager.class}) {
            // Each listed class must keep its singleton in a static field named INSTANCE; setting
            // it to null makes the next get build a new one.
            Field instance = type.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // and so do the Realm stand-in's open stores: a new process reads them from their files
        Field stores = Realm.class.getDeclaredField("STORES");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
        // as a device would decode them: every audio source lasts a minute
        played.clear();
        // Each source gets a duration of 60,000 ms and no preparation delay, so playback ends
        // after one minute of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(60_000, 0);
        });
    }

    static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, giving background work time, until the condition holds. */
    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // Runs up to 300 rounds of 20 ms looper time plus a 5 ms real sleep, about 6 s and 1.5 s
        // in all. The sleep gives background threads time to make progress. The final assert fails
        // with the given label.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idleFor(20);
            Thread.sleep(5);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume and makes the activity visible; the following second
        // of looper time lets posted and delayed work finish.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idleFor(1000);
        return activity;
    }

    static Intent nextStarted(Class<?> type) {
        // Each call takes the next intent off the application's queue of started activities, so
        // repeated calls walk through the starts in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("started " + type.getSimpleName(), intent != null
                && intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }

    /** The text of each row, as shown. */
    static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Only the children laid out at present are read, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static void click(RecyclerView list, int position) {
        // The row must already be laid out, or the view holder is null.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idleFor(1000);
    }

    /** The list of a launcher page: 0 languages, 1 volumes. */
    static RecyclerView page(AppCompatActivity launcher, int section) {
        for (Fragment fragment : launcher.getSupportFragmentManager().getFragments()) {
            // Pages are told apart by their section_number argument, not by their place in the
            // fragment list.
            if (fragment instanceof SelectionsFragment && ((SelectionsFragment) fragment).getArguments()
                    .getInt("section_number") == section) {
                return (RecyclerView) fragment.getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError("no page " + section);
    }

    /** Picks a language, then one of its volumes, in the launcher; gives the intent it starts. */
    static Intent chooseBible(Intent launch, int language, int volume) {
        AppLauncherActivity launcher = start(AppLauncherActivity.class, launch);
        // Each click idles for a second before the next page is read.
        click(page(launcher, 0), language);
        click(page(launcher, 1), volume);
        return nextStarted(MainActivity.class);
    }

    static MainActivity startMain(int language, int volume) {
        // The intent the launcher built for MainActivity is replayed, with whatever extras the
        // choice put on it.
        return start(MainActivity.class, chooseBible(new Intent(RuntimeEnvironment.getApplication(),
                AppLauncherActivity.class), language, volume));
    }

    /** Nothing draws here, so the drawer's animation is stepped by hand. */
    static void pumpDrawer(DrawerLayout drawer) {
        // Runs 100 steps of 16 ms, about 1.6 s, each followed by computeScroll so the drawer's
        // open or close animation advances.
        for (int i = 0; i < 100; i++) {
            idleFor(16);
            drawer.computeScroll();
        }
    }
}
