/*
 * Tests single rules of the app's helpers, its storage and its screens under Robolectric, using
 * the shared test base to start activities and read list rows. Songs built by the helper below
 * feed both album-art choice and the RealmManager store. What the store holds is also read back by
 * the chapter list adapter, so a chapter stored mid-test changes what its row shows. The activity
 * tests go through MainActivity, BaseActivity and the fragment manager as the running app would.
 */
package com.zenranex.bibleaudio;

import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.f2prateek.progressbutton.ProgressButton;
import com.faithcomesbyhearing.dbt.model.Chapter;
import com.google.gson.Gson;
import com.zenranex.bibleaudio.callbacks.ChapterListView;
import com.zenranex.bibleaudio.callbacks.RefreshView;
import com.zenranex.bibleaudio.common.BibleArt;
import com.zenranex.bibleaudio.common.CacheFile;
import com.zenranex.bibleaudio.media.RealmManager;
import com.zenranex.bibleaudio.media.objects.LocalChapter;
import com.zenranex.bibleaudio.media.objects.Song;
import com.zenranex.bibleaudio.ui.BaseActivity;
import com.zenranex.bibleaudio.ui.MainActivity;
import com.zenranex.bibleaudio.ui.adapters.ChapterListAdapter;
import com.zenranex.bibleaudio.ui.adapters.RecyclerListAdapter;
import com.zenranex.bibleaudio.utils.CacheUtil;
import com.zenranex.bibleaudio.utils.DownloadUtil;

import io.realm.Realm;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class RulesTest extends AppTestBase {

    /**
     * Builds a Song whose URI is a file: URL ending in the file name, with artist KJV; that artist
     * is what readLocalChapter later reports as the stored chapter's version.
     */
    private static Song song(String title, String fileName) {
        Song song = new Song("file:///audio/" + fileName);
        song.setSongTitle(title);
        song.setSongArtist("KJV");
        song.setFileName(fileName);
        return song;
    }

    @Test
    public void bibleArtIsKjvForAnyCodeHoldingKjv() {
        // NKJV is not equal to KJV but contains it, so the match is by containment; empty and null
        // codes fall back to DEFAULT without throwing.
        assertEquals(BibleArt.KJV, BibleArt.getAlbumArt("NKJV"));
        assertEquals(BibleArt.DEFAULT, BibleArt.getAlbumArt("WEB"));
        assertEquals(BibleArt.DEFAULT, BibleArt.getAlbumArt(""));
        assertEquals(BibleArt.DEFAULT, BibleArt.getAlbumArt(null));

        Song song = song("Genesis 1", "D1/Gen_1.wav");
        // Gson fills only versionCode here, and it is lowercase, so a lowercase code must also be
        // recognised as KJV.
        BibleArt.setAlbumArt(song, new Gson().fromJson("{\"versionCode\":\"kjv\"}",
                com.faithcomesbyhearing.dbt.model.LibraryVersion.class));
        assertEquals(BibleArt.KJV, song.getAlbumArtPath());
        // A null version resets the art to DEFAULT rather than keeping the earlier KJV.
        BibleArt.setAlbumArt(song, null);
        assertEquals(BibleArt.DEFAULT, song.getAlbumArtPath());
    }

    @Test
    public void sectionsPastTheEndGiveTheLast() {
        // Three sections; position 1 maps to section 1, while positions 3 and 7 lie past the end
        // and both clamp to the last index, 2, which is Spanish.
        RecyclerListAdapter adapter = new RecyclerListAdapter(Arrays.asList("English", "Greek", "Spanish"), null);
        assertEquals(1, adapter.getSectionForPosition(1));
        assertEquals(2, adapter.getSectionForPosition(7));
        assertEquals("Spanish", adapter.getSections()[adapter.getSectionForPosition(3)]);
    }

    @Test
    public void storedChaptersAreFoundByKeyAndUpdatedInPlace() {
        RealmManager realm = RealmManager.get();
        Chapter chapter = new Chapter("D1", "GEN", "3", "Genesis 3");
        // Nothing is stored yet, so the lookup gives null instead of throwing.
        assertNull(realm.readLocalChapter(chapter));

        // Stored under D1-GEN3, the row is found from the Chapter D1/GEN/3; chapter 31 would give
        // D1-GEN31, and its null result shows the key must match whole, not as a prefix.
        realm.addLocalChapter(song("Genesis 3", "D1/GEN_3.wav"), "D1-GEN3");
        LocalChapter stored = realm.readLocalChapter(chapter);
        assertEquals("Genesis 3", stored.getChapterTitle());
        assertEquals("D1/GEN_3.wav", stored.getFileName());
        assertNull(realm.readLocalChapter(new Chapter("D1", "GEN", "31", "Genesis 31")));

        // Adding again under the same key replaces the row: the count stays 1 and the title
        // changes, while the version still comes from the song's artist.
        realm.addLocalChapter(song("Genesis three", "D1/GEN_3.mp3"), "D1-GEN3");
        assertEquals(1, realm.readLocalChapters().size());
        assertEquals("Genesis three", realm.readLocalChapter(chapter).getChapterTitle());
        assertEquals("KJV", realm.readLocalChapter(chapter).getVersion());
    }

    @Test
    public void aChangedTableNeedsAMigration() {
        // Goes through RealmManager first so the default database and the LocalChapter table exist
        // before a column is added to it.
        RealmManager.get().readLocalChapters();
        Realm realm = Realm.getDefaultInstance();
        // Adds a nullable string column straight to the table, bypassing the model, so the table
        // no longer matches the five-field LocalChapter schema.
        realm.getTable(LocalChapter.class).addColumn(ColumnType.STRING, "reader", true);
        try {
            // A fresh default instance checks the schema against the model and must refuse; the
            // message names both column counts, 5 expected and 6 found.
            Realm.getDefaultInstance().where(LocalChapter.class);
            fail("a sixth column was accepted");
        } catch (RealmMigrationNeededException expected) {
            assertTrue(expected.getMessage().contains("expected 5 but was 6"));
        }
    }

    @Test
    public void chapterRowShowsLiveProgressThenStoredStateElseZero() {
        Chapter first = new Chapter("D1", "GEN", "1", "Genesis 1");
        Chapter second = new Chapter("D1", "GEN", "2", "Genesis 2");
        ChapterListAdapter adapter = new ChapterListAdapter(new ArrayList<>(Arrays.asList(first, second)),
                new ChapterListView() {
                    @Override
                    public void onChapterSelected(Chapter chapter) {
                    }

                    @Override
                    public void refreshView() {
                    }
                });
        // The cast to the raw adapter type lets the test create and bind a row directly, with no
        // RecyclerView laying it out.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter) adapter;
        // A FrameLayout is enough of a parent for the row to inflate; the progress button is then
        // read from that row after each bind.
        RecyclerView.ViewHolder holder = rows.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        ProgressButton button = (ProgressButton) holder.itemView.findViewById(R.id.download_progress);

        // Nothing stored and no download reported, so the row shows 0 and the button is not
        // activated.
        rows.onBindViewHolder(holder, 1);
        assertEquals(0, button.getProgress());
        assertFalse(button.isActivated());

        // Live progress is kept per chapter and appears on the next bind, with the button
        // activated while it is set.
        adapter.updateDownloadProgress(second, 40);
        rows.onBindViewHolder(holder, 1);
        assertEquals(40, button.getProgress());
        assertTrue(button.isActivated());

        // The chapter is stored and then reported at 100; binding still shows 100 activated, so
        // live progress is read before the stored state.
        RealmManager.get().addLocalChapter(song("Genesis 2", "D1/GEN_2.wav"), "D1-GEN2");
        adapter.updateDownloadProgress(second, 100);
        rows.onBindViewHolder(holder, 1);
        assertEquals(100, button.getProgress());
        assertTrue(button.isActivated());

        // a chapter that is not listed changes nothing
        adapter.updateDownloadProgress(new Chapter("D1", "GEN", "9", "Genesis 9"), 50);
        // Position 0 is the first chapter, still at 0, so progress for the unlisted Genesis 9
        // landed on no listed row.
        rows.onBindViewHolder(holder, 0);
        assertEquals(0, button.getProgress());

        // a new list shows no progress of the old one
        adapter.updateDownloadProgress(first, 30);
        // setChapters replaces the list; the 30 given to first earlier must not carry over to the
        // Exodus row now at position 0.
        adapter.setChapters(Arrays.asList(new Chapter("D1", "EXO", "1", "Exodus 1")));
        rows.onBindViewHolder(holder, 0);
        assertEquals(0, button.getProgress());
        assertFalse(button.isActivated());
    }

    @Test
    public void noDownloadedFileMeansNoLocalPath() {
        // Nothing is downloaded in the test app, so the file is unavailable and the local path is
        // the empty string rather than null; a song with an empty file name is unavailable as
        // well.
        DownloadUtil download = DownloadUtil.get(RuntimeEnvironment.getApplication());
        assertFalse(download.isFileAvailable(song("Genesis 1", "D1/GEN_1.wav")));
        assertEquals("", download.getLocalSongPath(song("Genesis 1", "D1/GEN_1.wav")));
        assertFalse(download.isFileAvailable(song("Genesis 1", "")));
    }

    @Test
    public void withNoVersionCachedTheLanguageNameStandsIn() {
        // Starts main once, then stores an empty volume version, so a restart from the same intent
        // finds no version to show.
        MainActivity chosen = startMain(0, 0);
        CacheUtil.save(chosen, CacheFile.VOLUME_VERSION.name(), "");
        MainActivity main = start(MainActivity.class, chosen.getIntent());
        RecyclerView books = (RecyclerView) main.findViewById(R.id.main_container).findViewById(R.id.list);
        // Both book rows, and getVolumeVersion, fall back to the language name, English.
        assertEquals(Arrays.asList("English", "English"), rows(books, R.id.book_version));
        assertEquals("English", main.getVolumeVersion());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletsShowFourColumns() {
        // The sw600dp qualifier makes this a tablet configuration, where the books grid must span
        // four columns.
        MainActivity main = startMain(0, 0);
        RecyclerView books = (RecyclerView) main.findViewById(R.id.main_container).findViewById(R.id.list);
        assertEquals(4, ((GridLayoutManager) books.getLayoutManager()).getSpanCount());
    }

    /** A page that counts its refreshes. */
    public static class Page extends Fragment implements RefreshView {
        /**
         * Counts refreshView calls, so the test can see which page was refreshed and how often.
         */
        int refreshed;

        @Override
        public void refreshView() {
            refreshed++;
        }
    }

    /**
     * An empty BaseActivity subclass, so BaseActivity's own refresh methods run in a real
     * activity.
     */
    public static class Host extends BaseActivity {
    }

    @Test
    public void refreshViewStopsAtTheFirstMatch() {
        // setup drives the activity through create, start and resume, so its fragment manager can
        // take fragments at once.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Page first = new Page();
        Page second = new Page();
        // commitNow adds both pages synchronously, first before second, so they are present before
        // the refresh calls.
        host.getSupportFragmentManager().beginTransaction().add(first, "first").add(second, "second").commitNow();
        // Refreshing by class touches only the first page of that class, leaving second at 0;
        // refreshAllViews then refreshes every page once.
        host.refreshView(Page.class);
        assertEquals(1, first.refreshed);
        assertEquals(0, second.refreshed);
        host.refreshAllViews();
        assertEquals(2, first.refreshed);
        assertEquals(1, second.refreshed);
    }
}
