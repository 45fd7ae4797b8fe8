/*
 * Exercises MainActivity once a Bible has been chosen through the launcher. It covers the book
 * grid or list and its cache, search, the more-menu, the chapter drawer, downloading then playing
 * a chapter, the Wi-Fi-only prompt, streaming without a download, the player bar through pause,
 * completion and restart, and the offline notice. Every test starts from freshProcess, and some
 * call it again to check what survives a new process.
 */
package com.zenranex.bibleaudio;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.f2prateek.progressbutton.ProgressButton;
import com.faithcomesbyhearing.dbt.model.Chapter;
import com.zenranex.bibleaudio.common.CacheFile;
import com.zenranex.bibleaudio.media.PlaybackManager;
import com.zenranex.bibleaudio.media.PlaybackService;
import com.zenranex.bibleaudio.media.RealmManager;
import com.zenranex.bibleaudio.ui.MainActivity;
import com.zenranex.bibleaudio.ui.SettingsActivity;
import com.zenranex.bibleaudio.utils.CacheUtil;
import com.zenranex.bibleaudio.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /**
     * The books and chapters lists share the id R.id.list, so each lookup is scoped to its
     * container: the main area for books, the side drawer for chapters.
     */
    private static RecyclerView books(MainActivity main) {
        return (RecyclerView) main.findViewById(R.id.main_container).findViewById(R.id.list);
    }

    private static RecyclerView chapters(MainActivity main) {
        return (RecyclerView) main.findViewById(R.id.side_drawer_container).findViewById(R.id.list);
    }

    private static DrawerLayout drawer(MainActivity main) {
        return (DrawerLayout) main.findViewById(R.id.drawer_layout);
    }

    private static String barTitle(MainActivity main) {
        View bar = main.findViewById(R.id.bottom_view_container);
        return ((TextView) bar.findViewById(R.id.book_title)).getText().toString();
    }

    private static int icon(View playPause) {
        // Compares drawables by the resource they were created from, so the play and pause icons
        // can be told apart.
        return shadowOf(((ImageButton) playPause).getDrawable()).getCreatedFromResId();
    }

    /** Opens the first book's chapters and taps the first chapter. */
    private static void chooseFirstChapter(MainActivity main) {
        click(books(main), 0);
        pumpDrawer(drawer(main));
        click(chapters(main), 0);
    }

    @Test
    public void booksOfTheChosenVolumeAsGridOrList() {
        MainActivity main = startMain(0, 0);
        assertEquals(Arrays.asList("Genesis", "Exodus"), rows(books(main), R.id.book_title));
        assertEquals(Arrays.asList("KJV", "KJV"), rows(books(main), R.id.book_version));
        // The grid is the default view, with two spans.
        assertEquals(2, ((GridLayoutManager) books(main).getLayoutManager()).getSpanCount());
        assertTrue(CacheUtil.find(main, CacheFile.VOLUME_BOOKS.name()).contains("Exodus"));

        shadowOf(main).clickMenuItem(R.id.action_view_as_list);
        assertFalse(books(main).getLayoutManager() instanceof GridLayoutManager);
        // The list choice is saved as false under pref_view_type_grid.
        assertFalse(PreferenceUtil.getValue(main, main.getString(R.string.pref_view_type_grid), true));

        // the next start shows the cached books, as a list
        CacheUtil.save(main, CacheFile.VOLUME_BOOKS.name(), "[{\"bookName\":\"Psalms\"}]");
        // Same intent, new activity: the books come from the overwritten cache, so only Psalms
        // shows, laid out as the saved list choice says.
        MainActivity again = start(MainActivity.class, main.getIntent());
        assertEquals(Arrays.asList("Psalms"), rows(books(again), R.id.book_title));
        assertTrue(books(again).getLayoutManager() instanceof LinearLayoutManager
                && !(books(again).getLayoutManager() instanceof GridLayoutManager));
    }

    @Test
    public void searchFiltersBooksByNameIgnoringCase() throws Exception {
        // Uses the second volume of the first language, whose books are Matthew and John.
        final MainActivity main = startMain(0, 1);
        MenuItem search = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        View bar = main.findViewById(R.id.bottom_view_container);
        // Expanding search hides the player bar.
        assertEquals(View.GONE, bar.getVisibility());

        SearchView searchView = (SearchView) search.getActionView();
        searchView.setQuery("JOH", false);
        // The adapter count is polled because it may change only after the looper runs. An
        // upper-case query that matches John shows that case is ignored.
        waitUntil("filtered", () -> books(main).getAdapter().getItemCount() == 1);
        idleFor(100);
        assertEquals(Arrays.asList("John"), rows(books(main), R.id.book_title));
        // an empty text restores all
        searchView.setQuery("", false);
        idleFor(100);
        assertEquals(Arrays.asList("Matthew", "John"), rows(books(main), R.id.book_title));

        search.collapseActionView();
        // 600 ms of looper time lets the bar come back after search collapses.
        idleFor(600);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void moreButtonOffersDownloadAndQueue() {
        MainActivity main = startMain(0, 0);
        books(main).getChildAt(0).findViewById(R.id.action_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem download = popup.getMenu().findItem(R.id.action_download);
        // The download item's title counts the book's chapters, three for Genesis here.
        assertEquals("Download (3 chapters)", download.getTitle().toString());
        assertEquals("Add to queue", popup.getMenu().findItem(R.id.action_add_queue).getTitle().toString());
        // The listener reports the click as handled, and the download action only shows a toast.
        assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(download));
        assertEquals("Coming soon..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chaptersOpenInTheDrawerTitledWithTheBook() {
        MainActivity main = startMain(0, 0);
        // Tapping Exodus, the second book, opens the drawer at the end edge.
        click(books(main), 1);
        pumpDrawer(drawer(main));
        assertTrue(drawer(main).isDrawerOpen(GravityCompat.END));
        // While the drawer is open the activity title is the book's name; closing it restores the
        // app title.
        assertEquals("Exodus", main.getTitle().toString());
        assertEquals(Arrays.asList("Exodus 1", "Exodus 2"), rows(chapters(main), R.id.text1));

        drawer(main).closeDrawers();
        pumpDrawer(drawer(main));
        assertEquals("Bible", main.getTitle().toString());
    }

    @Test
    public void chapterIsDownloadedThenPlayed() throws Exception {
        final MainActivity main = startMain(0, 0);
        click(books(main), 0);
        pumpDrawer(drawer(main));
        ProgressButton first = (ProgressButton) chapters(main).getChildAt(0).findViewById(R.id.download_progress);
        // Before any download the chapter's button shows no progress and is not activated.
        assertEquals(0, first.getProgress());
        assertFalse(first.isActivated());

        click(chapters(main), 0);
        // The chapter is downloaded first, then played; waitUntil gives the download thread time.
        waitUntil("playing", () -> PlaybackManager.get().isPlaying());
        File file = new File(main.getExternalFilesDir(""), "ENGKJVO2DA/Gen_1.wav");
        // The saved file, in a folder named after the volume id under the external files dir,
        // matches the chapter's copy in stubs/audio byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/audio/ENGKJVO2DA/Gen_1.wav").toPath()),
                Files.readAllBytes(file.toPath()));
        pumpDrawer(drawer(main));
        // Playing closes the drawer. The bar shows the chapter title, and the chapter_number view
        // shows the version's name.
        assertFalse(drawer(main).isDrawerOpen(GravityCompat.END));
        assertEquals("Genesis 1", barTitle(main));
        assertEquals("King James Version",
                ((TextView) main.findViewById(R.id.chapter_number)).getText().toString());
        first = (ProgressButton) chapters(main).getChildAt(0).findViewById(R.id.download_progress);
        // The row is looked up again after the download; it now shows 100 and is activated.
        assertEquals(100, first.getProgress());
        assertTrue(first.isActivated());
        // The last source given to MediaPlayer is the local file, not the stream.
        assertEquals(DataSource.toDataSource(file.getPath()), played.get(played.size() - 1));

        // downloaded: the next choice plays the local file at once
        click(chapters(main), 0);
        // No wait is needed here: isPlaying already holds, and the last source is still the local
        // file.
        assertTrue(PlaybackManager.get().isPlaying());
        assertEquals(DataSource.toDataSource(file.getPath()), played.get(played.size() - 1));

        // two chapters chosen at once: each is stored with its own song
        chapters(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        chapters(main).findViewHolderForAdapterPosition(2).itemView.performClick();
        // The two taps are made without idling, so both downloads run together. Three stored
        // chapters means Genesis 1, 2 and 3 are all in Realm.
        waitUntil("stored", () -> RealmManager.get().readLocalChapters().size() == 3);
        // Chapter 2's record keeps its own title, not that of the chapter downloaded beside it.
        assertEquals("Genesis 2", RealmManager.get().readLocalChapter(
                new Chapter("ENGKJVO2DA", "Gen", "2", "Genesis 2")).getChapterTitle());

        // a new process remembers the downloaded chapter
        freshProcess();
        // Singletons and open stores have been dropped, so the record below is read back from
        // Realm's files.
        MainActivity again = start(MainActivity.class, main.getIntent());
        click(books(again), 0);
        pumpDrawer(drawer(again));
        first = (ProgressButton) chapters(again).getChildAt(0).findViewById(R.id.download_progress);
        assertEquals(100, first.getProgress());
        assertTrue(first.isActivated());
        // Keys follow LocalChapter's format: the volume id, a dash, then book and chapter.
        assertEquals("ENGKJVO2DA-Gen1", RealmManager.get().readLocalChapters().get(0).getKey());

        // with no external storage the download fails, and the app goes on
        freshProcess();
        // With storage reported as unknown, choosing a chapter leaves nothing playing and throws
        // nothing out of the activity.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        MainActivity noStorage = start(MainActivity.class, main.getIntent());
        chooseFirstChapter(noStorage);
        assertFalse(PlaybackManager.get().isPlaying());
    }

    @Test
    public void wifiOnlyAsksBeforeDownloading() throws Exception {
        final MainActivity main = startMain(0, 0);
        // Download over Wi-Fi only is turned on while Wi-Fi is reported as disconnected.
        PreferenceUtil.updateValue(main, main.getString(R.string.pref_download_over_wifi), true);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        chooseFirstChapter(main);
        // The latest dialog is the Wi-Fi warning. Its three buttons are tried in turn, each after
        // a fresh tap on the chapter.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.msg_wifi_only_mis_config),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Negative cancels, so nothing plays.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(500);
        assertFalse(PlaybackManager.get().isPlaying());

        // Neutral opens the settings screen.
        click(chapters(main), 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idleFor(100);
        nextStarted(SettingsActivity.class);

        // Positive downloads the chapter despite the setting, then plays it.
        click(chapters(main), 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("playing", () -> PlaybackManager.get().isPlaying());
        assertTrue(new File(main.getExternalFilesDir(""), "ENGKJVO2DA/Gen_1.wav").exists());
    }

    @Test
    public void withoutDownloadFirstTheStreamPlaysAtOnce() {
        MainActivity main = startMain(0, 0);
        // With download-first off, choosing a chapter plays the stream at once, with no wait and
        // no file saved.
        PreferenceUtil.updateValue(main, main.getString(R.string.pref_download_first), false);
        chooseFirstChapter(main);
        assertTrue(PlaybackManager.get().isPlaying());
        assertEquals("Genesis 1", barTitle(main));
        assertFalse(new File(main.getExternalFilesDir(""), "ENGKJVO2DA/Gen_1.wav").exists());
        String stream = "file://" + new File("stubs/audio/ENGKJVO2DA/Gen_1.wav").getAbsolutePath();
        // Exactly one source was given: the chapter's stream URI, a file URI into stubs/audio.
        assertEquals(Arrays.asList(DataSource.toDataSource(stream)), played);

        // a chapter that has no audio changes nothing
        main.onChapterSelected(new Chapter("ENGKJVO2DA", "Gen", "9", "Genesis 9"));
        idleFor(1000);
        // No second source reaches MediaPlayer, and the earlier one is left as it was.
        assertEquals(Arrays.asList(DataSource.toDataSource(stream)), played);
    }

    @Test
    public void playerBarPausesResumesAndComesBackAfterARestart() throws Exception {
        final MainActivity main = startMain(0, 1);
        // an instance destroyed as by a rotation hears of no more playback
        ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        // This instance's play button is checked later: it keeps the play icon while the live
        // activity switches to pause.
        gone.destroy();
        View playPause = main.findViewById(R.id.play_pause_view);
        // Before anything plays, the button shows the play icon.
        assertEquals(R.drawable.ic_play_arrow_24dp, icon(playPause));
        chooseFirstChapter(main);
        waitUntil("playing", () -> PlaybackManager.get().isPlaying());
        assertEquals(R.drawable.ic_pause_24dp, icon(playPause));
        assertEquals(R.drawable.ic_play_arrow_24dp, icon(gone.get().findViewById(R.id.play_pause_view)));

        // Each tap toggles; both pausing and resuming the same song take effect at once.
        playPause.performClick();
        assertFalse(PlaybackManager.get().isPlaying());
        assertEquals(R.drawable.ic_play_arrow_24dp, icon(playPause));
        playPause.performClick();
        assertTrue(PlaybackManager.get().isPlaying());
        // at the end of the chapter the button offers play again
        idleFor(60_000);
        // A minute of looper time reaches the one-minute duration that freshProcess gives every
        // source, so the player completes.
        assertFalse(PlaybackManager.get().isPlaying());
        assertEquals(R.drawable.ic_play_arrow_24dp, icon(playPause));
        // The finished player is kept, so a tap plays the chapter again.
        playPause.performClick();
        assertTrue(PlaybackManager.get().isPlaying());

        // the playback service ends: the player is released
        Robolectric.buildService(PlaybackService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().destroy();
        // The service receives the intent that initService sent; destroying it runs
        // relaxResources, so nothing plays.
        assertFalse(PlaybackManager.get().isPlaying());

        freshProcess();
        MainActivity again = start(MainActivity.class, main.getIntent());
        // After a new process the bar still shows the last chapter, Matthew 1, and a tap starts
        // it; 100 ms of looper time lets it prepare.
        assertEquals("Matthew 1", barTitle(again));
        again.findViewById(R.id.play_pause_view).performClick();
        idleFor(100);
        assertTrue(PlaybackManager.get().isPlaying());
    }

    @Test
    public void offlineStartShowsANotice() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, starting MainActivity shows the offline Snackbar.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = startMain(0, 0);
        TextView snack = (TextView) main.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(main.getString(R.string.msg_offline), snack.getText().toString());
    }
}
