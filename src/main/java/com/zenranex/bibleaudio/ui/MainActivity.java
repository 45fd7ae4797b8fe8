/*
 * Hosts a book list with a side drawer of chapters, resolves the chosen chapter's audio, and
 * controls playback from a bottom bar. onCreate binds the views, adds both fragments and restores
 * the cached volume, version, books and last song. Selecting a book fetches its chapters into the
 * drawer. Selecting a chapter builds an audio URL, then downloads it or plays it. volumeBooks and
 * chapters are filled by network callbacks and handed out through the MainController getters.
 * PlaybackManager reports back through the listener methods, and each of them redraws the bottom
 * bar through updatePlayPauseView.
 */
package com.zenranex.bibleaudio.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.faithcomesbyhearing.dbt.Dbt;
import com.faithcomesbyhearing.dbt.callback.AudioLocationCallback;
import com.faithcomesbyhearing.dbt.callback.AudioPathCallback;
import com.faithcomesbyhearing.dbt.callback.BookCallback;
import com.faithcomesbyhearing.dbt.callback.ChapterCallback;
import com.faithcomesbyhearing.dbt.model.AudioLocation;
import com.faithcomesbyhearing.dbt.model.AudioPath;
import com.faithcomesbyhearing.dbt.model.Book;
import com.faithcomesbyhearing.dbt.model.Chapter;
import com.faithcomesbyhearing.dbt.model.LibraryVersion;
import com.faithcomesbyhearing.dbt.model.Volume;
import com.google.gson.reflect.TypeToken;
import com.thin.downloadmanager.DownloadStatusListener;
import com.zenranex.bibleaudio.R;
import com.zenranex.bibleaudio.callbacks.BookListView;
import com.zenranex.bibleaudio.callbacks.ChapterListView;
import com.zenranex.bibleaudio.callbacks.MainController;
import com.zenranex.bibleaudio.common.BibleArt;
import com.zenranex.bibleaudio.common.CacheFile;
import com.zenranex.bibleaudio.media.PlaybackManager;
import com.zenranex.bibleaudio.media.QueueManager;
import com.zenranex.bibleaudio.media.RealmManager;
import com.zenranex.bibleaudio.media.ServiceHelper;
import com.zenranex.bibleaudio.media.objects.Song;
import com.zenranex.bibleaudio.ui.fragments.BooksListFragment;
import com.zenranex.bibleaudio.ui.fragments.ChapterListFragment;
import com.zenranex.bibleaudio.utils.BitmapHelper;
import com.zenranex.bibleaudio.utils.CacheUtil;
import com.zenranex.bibleaudio.utils.DownloadUtil;
import com.zenranex.bibleaudio.utils.GsonUtil;
import com.zenranex.bibleaudio.utils.NetworkManager;
import com.zenranex.bibleaudio.utils.PreferenceUtil;
import com.zenranex.bibleaudio.utils.SnackBarUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity
		implements MainController, PlaybackManager.OnChangedListener {

	private static final String TAG = MainActivity.class.getName();

	@Bind(R.id.toolbar) Toolbar toolbar;
	@Bind(R.id.appbar) AppBarLayout appBarLayout;
	@Bind(R.id.play_pause_view) ImageButton playPauseView;
	@Bind(R.id.drawer_layout) DrawerLayout mDrawer;
	@Bind(R.id.book_title) TextView bookTitle;
	@Bind(R.id.chapter_number) TextView chapterName;
	@Bind(R.id.bottom_art) ImageView bottomArt;
	@Bind(R.id.bottom_view_container) View bottomViewContainer;

	/**
	 * Book list for the volume, taken from the cache or from requestVolumeBooks; getVolumeBooks
	 * replaces it with a fresh parse of the cache.
	 */
	private List<Book> volumeBooks;
	/**
	 * Starts empty, so getVolumeChapters returns an empty list before any book is chosen; each
	 * successful onBookSelected replaces it.
	 */
	private List<Chapter> chapters = new ArrayList<>();

	/**
	 * Parsed from the cache in loadCacheRecords; its DAM id keys every book, chapter, audio and
	 * download request.
	 */
	private Volume volume;
	/**
	 * First cached library version, or null; when null, the volume's language name is used in
	 * place of the version code and name.
	 */
	private LibraryVersion libraryVersion;
	/**
	 * Set on book selection and used for song titles and for the drawer title.
	 */
	private Book mSelectedBook;
	/**
	 * Song shown in the bottom bar and played by the play button; restored from the cache and
	 * replaced on each chapter selection.
	 */
	private Song mCurrentSong;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be inflated before binding, or the required-view lookups find nothing.
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		ViewCompat.setElevation(appBarLayout, getResources().getDimension(R.dimen.margin_tiny));

		setSupportActionBar(toolbar);
		// Books go in the main container and chapters in the side drawer; both are added before
		// loadCacheRecords triggers any refresh.
		switchToFragment(new BooksListFragment(), R.id.main_container, false);
		switchToFragment(new ChapterListFragment(), R.id.side_drawer_container, false);
		loadCacheRecords();
		mDrawer.setDrawerListener(drawerListener);
		// With nothing playing and no current song, a tap starts nothing and only redraws the bar.
		playPauseView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (PlaybackManager.get().isPlaying()) {
					PlaybackManager.get().pause();
				} else {
					if (mCurrentSong != null)
						PlaybackManager.get().play(mCurrentSong);
				}
				updatePlayPauseView();
			}
		});

		ServiceHelper.get(getApplicationContext()).initService();
		// Registering here makes onSongChanged, onPlaybackStateChanged and onPlaybackCompleted
		// refresh the bottom bar, until onDestroy unregisters it.
		PlaybackManager.get().registerListener(this);

		SnackBarUtil.showNetworkStatus(this, findViewById(android.R.id.content));
	}

	@Override
	protected void onDestroy() {
		// The manager outlives this activity: a destroyed one must hear of no more playback.
		PlaybackManager.get().unregisterListener(this);
		super.onDestroy();
	}

	/**
	 * Each cache entry is parsed with Gson into its typed value; an empty entry for the version,
	 * books or song leaves that field as it was.
	 */
	private void loadCacheRecords() {

		BitmapHelper.requestAlbumArt(this, BibleArt.DEFAULT, null);

		//cached volume data
		String json = CacheUtil.find(this, CacheFile.VOLUME.name());
		Type type = new TypeToken<Volume>() {
		}.getType();
		volume = GsonUtil.getInstance().fromJson(json, type);

		//cached volume library version
		json = CacheUtil.find(this, CacheFile.VOLUME_VERSION.name());
		if (!TextUtils.isEmpty(json)) {
			type = new TypeToken<List<LibraryVersion>>() {
			}.getType();
			List<LibraryVersion> libraryVersions = GsonUtil.getInstance()
						.fromJson(json, type);
			if (libraryVersions != null && !libraryVersions.isEmpty())
				libraryVersion = libraryVersions.get(0);
		}

		//cached books
		json = CacheUtil.find(this, CacheFile.VOLUME_BOOKS.name());
		if (!TextUtils.isEmpty(json)) {
			type = new TypeToken<List<Book>>() {
			}.getType();
			volumeBooks = GsonUtil.getInstance().fromJson(json, type);
			// The refresh is posted 500 ms later on this thread's looper, so it runs after
			// onCreate has returned rather than during it.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshView(BookListView.class);
				}
			}, 500);
			// With cached books, the network is asked again only when the launching intent carries
			// ACTION_CONFIGURE. Without cached books it is always asked.
			if (getIntent().hasExtra(AppLauncherActivity.ACTION_CONFIGURE))
				requestVolumeBooks(volume.getDamId());
		} else {
			requestVolumeBooks(volume.getDamId());
		}

		//current song
		json = CacheUtil.find(this, Song.class.getName());
		if (!TextUtils.isEmpty(json)) {
			type = new TypeToken<Song>() {
			}.getType();
			mCurrentSong = GsonUtil.getInstance().fromJson(json, type);
		}

		// Draws the bar once from the restored song; playback callbacks keep it current
		// afterwards.
		updatePlayPauseView();
	}

	@Override
	public void startSettings() {
		startActivity(new Intent(this, SettingsActivity.class));
	}

	@Override
	public void onStartSearch() {
		// Hides the bottom bar while searching; onFinishSearch shows it again after a fixed 500 ms
		// delay.
		bottomViewContainer.setVisibility(View.GONE);
	}

	@Override
	public void onFinishSearch() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				bottomViewContainer.setVisibility(View.VISIBLE);
			}
		}, 500);
	}

	@Override
	public void requestVolumeBooks(final String damId) {
		// On success the list is cached before the field and the view are updated, so later calls
		// to getVolumeBooks read the same books; a failure only logs and keeps the old list.
		Dbt.getLibraryBook(damId, new BookCallback() {
			@Override
			public void success(List<Book> books) {
				CacheUtil.save(MainActivity.this, CacheFile.VOLUME_BOOKS.name(),
						GsonUtil.getInstance().toJson(books));
				volumeBooks = books;
				refreshView(BookListView.class);
			}

			@Override
			public void failure(Exception e) {
				Log.i(TAG, "[ERROR] " + e);
			}
		});
	}

	@Override
	public String getVolumeVersion() {
		// Returns the version code when one is cached; with no version, such as after an empty
		// cached list, it returns the language name.
		return libraryVersion == null ? volume.getLangaugeName() :
				libraryVersion.getVersionCode();
	}

	@Override
	public List<Book> getVolumeBooks() {
		// Parses the cache again on every call instead of returning the field, so it reflects
		// whatever requestVolumeBooks last saved.
		String json = CacheUtil.find(this, CacheFile.VOLUME_BOOKS.name());
		Type type = new TypeToken<List<Book>>() {
		}.getType();
		volumeBooks = GsonUtil.getInstance().fromJson(json, type);
		return volumeBooks;
	}

	@Override
	public void onBookSelected(Book book) {
		// The book is stored before the request so that chapter selection and the drawer title can
		// use it; the drawer opens only once the chapters arrive.
		mSelectedBook = book;
		Dbt.getLibraryChapter(volume.getDamId(), book.getBookId(), new ChapterCallback() {
			@Override
			public void success(List<Chapter> bookChapters) {
				chapters = bookChapters;
				refreshView(ChapterListView.class);
				mDrawer.openDrawer(GravityCompat.END);
			}

			@Override
			public void failure(Exception e) {
				Log.i(TAG, "[ERROR] " + e);
			}
		});
	}

	@Override
	public List<Chapter> getVolumeChapters() {
		return chapters;
	}

	@Override
	public void onChapterSelected(final Chapter chapter) {
		// Works in three steps: fetch the audio location, then the chapter's audio path, then play
		// or download. Only the first location and the first path are used. With no locations or
		// no paths, nothing happens.
		Dbt.getAudioLocation(new AudioLocationCallback() {
			@Override
			public void success(final List<AudioLocation> audioLocations) {
				if (audioLocations != null && !audioLocations.isEmpty()) {
					Dbt.getAudioPath(volume.getDamId(), chapter.getBookId(), chapter.getChapterId(),
							new AudioPathCallback() {

						@Override
						public void success(List<AudioPath> audioPaths) {
							if (audioPaths == null || audioPaths.isEmpty())
								return;
							AudioPath audioPath = audioPaths.get(0);
							String url = audioLocations.get(0).getProtocol() + "://" +
									audioLocations.get(0).getBaseUrl() + "/" + audioPath.getPath();
							Log.i(TAG, url);
							mCurrentSong = new Song(url);
							// The title joins the book name and chapter id, so book Genesis with
							// chapter 1 gives Genesis 1.
							mCurrentSong.setSongTitle(mSelectedBook.getBookName() + " " +
									chapter.getChapterId());
							// The artist uses the version name, unlike getVolumeVersion, which
							// returns the version code.
							mCurrentSong.setSongArtist(libraryVersion == null ?
									volume.getLangaugeName()
									: libraryVersion.getVersionName());
							mCurrentSong.setFileName(audioPath.getPath());
							BibleArt.setAlbumArt(mCurrentSong, libraryVersion);

							// A download is tried only when the file is not stored and
							// download-first is on, which defaults to true; otherwise the drawer
							// closes and the song plays directly.
							if (!DownloadUtil.get(MainActivity.this).isFileAvailable(mCurrentSong) &&
									PreferenceUtil.getValue(MainActivity.this,
											getString(R.string.pref_download_first), true)) {

								// wifiDownload is false only when wifi-only is set and the device
								// is not on Wi-Fi; for example, wifi-only on while on mobile data
								// gives false and shows the dialog.
								boolean wifiDownload = !PreferenceUtil.getValue(MainActivity.this,
										getString(R.string.pref_download_over_wifi), false) ||
										NetworkManager.isWifiConn(MainActivity.this);
								if (!wifiDownload) {
									// Yes downloads anyway, cancel drops the request, and
									// configure opens the settings screen.
									new AlertDialog.Builder(MainActivity.this)
											.setMessage(R.string.msg_wifi_only_mis_config)
											.setPositiveButton(R.string.action_yes,
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialogInterface,
																int i) {
															downloadAndPlay(chapter);
														}
											}).setNegativeButton(R.string.action_cancel, null)
											.setNeutralButton(R.string.action_configure,
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialogInterface,
																int which) {
															startSettings();
														}
											}).create().show();

								} else {
									downloadAndPlay(chapter);
								}

							} else {
								mDrawer.closeDrawers();
								playSong();
							}
						}

						@Override
						public void failure(Exception e) {
							Log.i(TAG, "[ERROR] " + e);
						}
					});
				}
			}

			@Override
			public void failure(Exception e) {
				Log.i(TAG, "[ERROR] " + e);
			}
		});
	}

	private void downloadAndPlay(final Chapter chapter) {
		// The chapter is stored with its own song, though another may be chosen meanwhile.
		final Song song = mCurrentSong;
		final ChapterListFragment chapterListFragment =
				(ChapterListFragment) getSupportFragmentManager().
				findFragmentByTag(ChapterListFragment.class.getName());
		// Progress goes to the chapter list only if it was found by its class-name tag when the
		// download began; a failed download only logs.
		DownloadUtil.get(getApplicationContext()).downloadFile(volume.getDamId(),
				mCurrentSong, new DownloadStatusListener() {
			@Override
			public void onDownloadComplete(int downloadId) {
				Log.i(TAG, "onDownloadComplete() " + downloadId);
				mDrawer.closeDrawers();
				// playSong plays mCurrentSong as it is when the download completes, while the
				// stored record uses the captured song.
				playSong();

				// The key joins the DAM id and book id with a dash and appends the chapter id with
				// no separator, so X, Gen and 1 give X-Gen1.
				String key = chapter.getDamId() + "-" +
						chapter.getBookId() + chapter.getChapterId();
				RealmManager.get().addLocalChapter(song, key);
			}

			@Override
			public void onDownloadFailed(int downloadId, int errorCode, String errorMessage) {
				Log.i(TAG, "onDownloadFailed() " + errorMessage);
			}

			@Override
			public void onProgress(int downloadId, long totalBytes,
									long downloadedBytes, int progress) {
				Log.i(TAG, "onProgress() " + progress);
				if (chapterListFragment != null)
					chapterListFragment.updateDownloadProgress(chapter, progress);
			}
		});
	}

	/**
	 * Queues and plays mCurrentSong, then caches it under the Song class name so that
	 * loadCacheRecords restores it on the next start; the pause icon is set at once without
	 * waiting for a playback callback.
	 */
	private void playSong() {
		PlaybackManager.get().relaxResources(true);
		QueueManager.get().addToQueue(mCurrentSong);
		PlaybackManager.get().play(mCurrentSong);
		CacheUtil.save(MainActivity.this,
				Song.class.getName(),
				GsonUtil.getInstance().toJson(mCurrentSong));

		playPauseView.setImageResource(R.drawable.ic_pause_24dp);
	}

	/**
	 * While the chapter drawer is open, the toolbar shows the selected book, or nothing if none
	 * was chosen; once it closes, it shows the short app name.
	 */
	DrawerLayout.DrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
		@Override
		public void onDrawerOpened(View drawerView) {
			super.onDrawerOpened(drawerView);
			setTitle(mSelectedBook == null ? "" : mSelectedBook.getBookName());
		}

		@Override
		public void onDrawerClosed(View drawerView) {
			super.onDrawerClosed(drawerView);
			setTitle(R.string.app_short);
		}
	};

	/**
	 * All three playback callbacks only redraw the bottom bar.
	 */
	@Override
	public void onSongChanged(Song song) {
		Log.i(TAG, "onSongChanged() " + song.toString());
		updatePlayPauseView();
	}

	@Override
	public void onPlaybackStateChanged(PlaybackStateCompat state) {
		Log.i(TAG, "onPlaybackStateChanged() " + state);
		updatePlayPauseView();
	}

	@Override
	public void onPlaybackCompleted() {
		updatePlayPauseView();
	}

	/**
	 * The icon follows the manager's actual state; the text and art are left unchanged when there
	 * is no current song.
	 */
	private void updatePlayPauseView() {
		if (PlaybackManager.get().isPlaying()) {
			playPauseView.setImageResource(R.drawable.ic_pause_24dp);
		} else {
			playPauseView.setImageResource(R.drawable.ic_play_arrow_24dp);
		}

		if (mCurrentSong != null) {
			bookTitle.setText(mCurrentSong.getSongTitle());
			chapterName.setText(mCurrentSong.getSongArtist());
			// The art arrives asynchronously through respond, which sets it on the bottom image.
			BitmapHelper.requestAlbumArt(this, mCurrentSong.getAlbumArtPath(),
					new Song.ArtRequest() {
				@Override
				public void respond(Bitmap bitmap) {
					bottomArt.setImageBitmap(bitmap);
				}
			});
		}
	}
}
