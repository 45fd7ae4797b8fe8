/*
 * Stand-in for the Digital Bible Toolkit SDK (not served here, and its server cannot be reached):
 * each call filters a small catalogue shipped in stubs/ (dbt-catalogue.json) by its arguments, and
 * the result arrives later on the main thread, as it would from the network. The audio location
 * points at this machine: the folder named by the system property dbt.audio.base (by default
 * stubs/audio), read through file:. As the server does, it refuses every call made with no API key.
 */
package com.faithcomesbyhearing.dbt;

import android.os.Handler;
import android.os.Looper;

import com.faithcomesbyhearing.dbt.callback.AudioLocationCallback;
import com.faithcomesbyhearing.dbt.callback.AudioPathCallback;
import com.faithcomesbyhearing.dbt.callback.BookCallback;
import com.faithcomesbyhearing.dbt.callback.Callback;
import com.faithcomesbyhearing.dbt.callback.ChapterCallback;
import com.faithcomesbyhearing.dbt.callback.LibraryVersionCallback;
import com.faithcomesbyhearing.dbt.callback.VolumeCallback;
import com.faithcomesbyhearing.dbt.callback.VolumeLanguageCallback;
import com.faithcomesbyhearing.dbt.model.AudioLocation;
import com.faithcomesbyhearing.dbt.model.AudioPath;
import com.faithcomesbyhearing.dbt.model.Book;
import com.faithcomesbyhearing.dbt.model.Chapter;
import com.faithcomesbyhearing.dbt.model.LibraryVersion;
import com.faithcomesbyhearing.dbt.model.Volume;
import com.faithcomesbyhearing.dbt.model.VolumeLanguage;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Dbt {

    static final String CATALOGUE = "/dbt-catalogue.json";

    private static String apiKey;

    /** The catalogue file's shape. */
    private static class Catalogue {
        List<VolumeLanguage> languages;
        List<LibraryVersion> versions;
        List<Volume> volumes;
        List<Book> books;
    }

    private interface Query<T> {
        List<T> run(Catalogue catalogue);
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    /** The languages that have a volume of that media (and of that language code, when given). */
    public static void getLibraryVolumeLanguage(final String media, final String languageCode,
                                                VolumeLanguageCallback callback) {
        answer(callback, catalogue -> {
            List<VolumeLanguage> result = new ArrayList<>();
            for (VolumeLanguage language : catalogue.languages) {
                if (!volumes(catalogue, null, media, language.getLanguageCode()).isEmpty()
                        && matches(languageCode, language.getLanguageCode())) {
                    result.add(language);
                }
            }
            return result;
        });
    }

    /** The volumes that match each argument given; a null argument matches all. */
    public static void getLibraryVolume(final String damId, final String media, final String script,
                                        final String languageCode, VolumeCallback callback) {
        // The script argument is ignored, so volumes are never filtered by script here, whereas
        // the real SDK passes it on to the server as a filter.
        answer(callback, catalogue -> volumes(catalogue, damId, media, languageCode));
    }

    public static void getLibraryVersion(final String name, LibraryVersionCallback callback) {
        answer(callback, catalogue -> {
            List<LibraryVersion> result = new ArrayList<>();
            for (LibraryVersion version : catalogue.versions) {
                if (matches(name, version.getVersionName())) {
                    result.add(version);
                }
            }
            return result;
        });
    }

    public static void getLibraryBook(final String damId, BookCallback callback) {
        answer(callback, catalogue -> books(catalogue, damId, null));
    }

    /** Chapters 1 to the book's number of chapters. */
    public static void getLibraryChapter(final String damId, final String bookId, ChapterCallback callback) {
        answer(callback, catalogue -> {
            List<Chapter> result = new ArrayList<>();
            for (Book book : books(catalogue, damId, bookId)) {
                for (int i = 1; i <= book.getNumberOfChapters(); i++) {
                    result.add(new Chapter(book.getDamId(), book.getBookId(), String.valueOf(i),
                            book.getBookName() + " " + i));
                }
            }
            return result;
        });
    }

    public static void getAudioLocation(AudioLocationCallback callback) {
        answer(callback, catalogue -> Collections.singletonList(new AudioLocation("file",
                System.getProperty("dbt.audio.base", new File("stubs/audio").getAbsolutePath()))));
    }

    /** The chapter's audio file, DAMID/BOOKID_CHAPTER.wav, when the volume has that chapter. */
    public static void getAudioPath(final String damId, final String bookId, final String chapterId,
                                    AudioPathCallback callback) {
        answer(callback, catalogue -> {
            List<AudioPath> result = new ArrayList<>();
            for (Book book : books(catalogue, damId, bookId)) {
                int chapter = Integer.parseInt(chapterId);
                if (chapter >= 1 && chapter <= book.getNumberOfChapters()) {
                    result.add(new AudioPath(damId + "/" + bookId + "_" + chapter + ".wav"));
                }
            }
            return result;
        });
    }

    private static List<Volume> volumes(Catalogue catalogue, String damId, String media, String languageCode) {
        List<Volume> result = new ArrayList<>();
        for (Volume volume : catalogue.volumes) {
            if (matches(damId, volume.getDamId()) && matches(media, volume.getMedia())
                    && matches(languageCode, volume.getLanguageCode())) {
                result.add(volume);
            }
        }
        return result;
    }

    private static List<Book> books(Catalogue catalogue, String damId, String bookId) {
        List<Book> result = new ArrayList<>();
        for (Book book : catalogue.books) {
            if (book.getDamId().equals(damId) && matches(bookId, book.getBookId())) {
                result.add(book);
            }
        }
        return result;
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.equalsIgnoreCase(value);
    }

    /** Reads the catalogue and answers on the main thread, after the call has returned. */
    private static <T> void answer(final Callback<T> callback, final Query<T> query) {
        final String key = apiKey;
        new Handler(Looper.getMainLooper()).post(() -> {
            List<T> result;
            try (InputStream in = Dbt.class.getResourceAsStream(CATALOGUE)) {
                if (key == null || key.isEmpty()) {
                    throw new IOException("No API key");
                }
                if (in == null) {
                    throw new IOException("Catalogue not found: " + CATALOGUE);
                }
                Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
                result = query.run(new Gson().fromJson(reader, Catalogue.class));
            } catch (Exception e) {
                callback.failure(e);
                return;
            }
            callback.success(result);
        });
    }
}
