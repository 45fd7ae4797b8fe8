/*
 * Lets the user pick an audio Bible language and then a volume. It skips straight to MainActivity
 * when a DAM id is already saved and no configure extra asks to choose again. The language list
 * comes from the cache or, failing that, from Dbt, and is held in languages; choosing a language
 * fetches its volumes into languageVolumes. After each load, refreshAllViews asks the pager's
 * fragments to redraw, and they read the lists back through the AppLauncherController getters.
 * Choosing a volume stores its DAM id and JSON, caches its version list (an empty string on
 * failure) and then starts MainActivity.
 */
package com.zenranex.bibleaudio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.faithcomesbyhearing.dbt.Dbt;
import com.faithcomesbyhearing.dbt.callback.LibraryVersionCallback;
import com.faithcomesbyhearing.dbt.callback.VolumeCallback;
import com.faithcomesbyhearing.dbt.callback.VolumeLanguageCallback;
import com.faithcomesbyhearing.dbt.model.LibraryVersion;
import com.faithcomesbyhearing.dbt.model.Volume;
import com.faithcomesbyhearing.dbt.model.VolumeLanguage;
import com.google.gson.reflect.TypeToken;
import com.zenranex.bibleaudio.R;
import com.zenranex.bibleaudio.callbacks.AppLauncherController;
import com.zenranex.bibleaudio.common.CacheFile;
import com.zenranex.bibleaudio.ui.adapters.LauncherPagerAdapter;
import com.zenranex.bibleaudio.utils.CacheUtil;
import com.zenranex.bibleaudio.utils.GsonUtil;
import com.zenranex.bibleaudio.utils.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppLauncherActivity extends BaseActivity implements AppLauncherController {

    private static final String TAG = AppLauncherActivity.class.getName();
    /**
     * Intent extra read as a boolean: when true, the chooser is shown even if a DAM id is stored.
     * Whenever the extra is present at all, startMain copies every extra on to MainActivity.
     */
    public static final String ACTION_CONFIGURE = "configure_defaults";

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.tabs) TabLayout tabLayout;
    @Bind(R.id.pager) ViewPager viewPager;

    LauncherPagerAdapter pagerAdapter;

    /**
     * Both lists start empty so the getters have something to return before the first load. Each
     * successful load replaces the whole list rather than appending to it.
     */
    List<VolumeLanguage> languages = new ArrayList<>();
    List<Volume> languageVolumes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean configure = getIntent().getBooleanExtra(ACTION_CONFIGURE, false);
        // The chooser is skipped only when a non-empty DAM id is stored and the configure extra is
        // false or absent. In that case no layout is set or bound, and startMain finishes this
        // activity.
        if (!TextUtils.isEmpty(PreferenceUtil.getValue(this, getString(R.string.pref_dam_id), ""))
                && !configure ) {
            startMain();
        } else {
            setContentView(R.layout.activity_app_launcher);
            ButterKnife.bind(this);
            // The views are bound and the pager set up before languages are requested, because the
            // failure Snackbar is anchored to viewPager.
            initializePager();
            requestSupportedLanguages();
        }
    }

    private void initializePager() {
        setSupportActionBar(toolbar);
        setTitle(R.string.action_choose_bible);

        pagerAdapter = new LauncherPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void startMain() {
        Intent intent = new Intent(this, MainActivity.class);
        if(getIntent().hasExtra(ACTION_CONFIGURE))
            intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        // The Handler is bound to the current thread's looper, so finish runs 300 ms after
        // startActivity and the launcher leaves the back stack shortly after MainActivity is
        // launched.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    @Override
    public void requestSupportedLanguages() {
        String jsonString = CacheUtil.find(this, CacheFile.VOLUME_LANGUAGE.name());
        // The success callback below writes this entry. After one successful fetch, later calls
        // parse the cached JSON instead of calling Dbt.
        if(!TextUtils.isEmpty(jsonString)){
            // The anonymous TypeToken subclass captures the generic List<VolumeLanguage> type, so
            // Gson builds VolumeLanguage elements rather than untyped maps.
            Type type = new TypeToken<List<VolumeLanguage>>(){}.getType();
            languages = GsonUtil.getInstance().fromJson(jsonString, type);
            refreshAllViews();
            return;
        }

        Dbt.getLibraryVolumeLanguage("audio",
                null, new VolumeLanguageCallback() {
                    @Override
                    public void success(List<VolumeLanguage> volumeLanguages) {
                        CacheUtil.save(AppLauncherActivity.this, CacheFile.VOLUME_LANGUAGE.name(),
                                GsonUtil.getInstance().toJson(volumeLanguages));
                        languages = volumeLanguages;
                        refreshAllViews();
                    }

                    @Override
                    public void failure(Exception e) {
                        // Nothing is cached yet, so the user is told and can ask again.
                        Log.i(TAG, "[ERROR] " + e);
                        // The Snackbar stays until it is dismissed. Its retry action re-runs this
                        // method, which checks the cache again before calling Dbt.
                        Snackbar.make(viewPager, R.string.msg_languages_failed,
                                Snackbar.LENGTH_INDEFINITE).setAction(R.string.action_retry,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        requestSupportedLanguages();
                                    }
                                }).show();
                    }
                });
    }

    @Override
    public List<VolumeLanguage> getSupportedLanguages() {
        return languages;
    }

    @Override
    public void onLanguageSelected(int position) {
        // position indexes languages, so it must come from the list returned by
        // getSupportedLanguages. The chosen entry's language code filters the volume request.
        String code = languages.get(position).getLanguageCode();
        requestLibraryVolumes(code);
    }

    @Override
    public void requestLibraryVolumes(String language) {
        Dbt.getLibraryVolume(null,
                "audio",
                null,
                language,
                new VolumeCallback() {
                    @Override
                    public void success(List<Volume> volumes) {
                        languageVolumes = volumes;
                        refreshAllViews();
                        // Once the fragments have been refreshed with the new list, the pager
                        // moves to its second page (index 1).
                        viewPager.setCurrentItem(1);
                    }

                    @Override
                    public void failure(Exception e) {
                        // A failure is only logged. The volume list and the current page stay as
                        // they were, and no retry is offered.
                        Log.i(TAG, "[ERROR] " + e);
                    }
                });
    }

    @Override
    public List<Volume> getLanguageVolumes() {
        return languageVolumes;
    }

    @Override
    public void onVolumeSelected(int position) {
        // position indexes languageVolumes, the list from the last successful volume request.
        Volume volume = languageVolumes.get(position);

        // Save the default DAM id in the shared prefs
        PreferenceUtil.updateValue(this, getString(R.string.pref_dam_id), volume.getDamId());
        // The whole Volume is cached as JSON alongside the DAM id preference.
        CacheUtil.save(this, CacheFile.VOLUME.name(),
                GsonUtil.getInstance().toJson(volume));

        // The DAM id and the volume are stored before this request. If it fails, no version is
        // cached and MainActivity starts all the same.
        Dbt.getLibraryVersion(volume.getVolumeName(),
                new LibraryVersionCallback() {
                    @Override
                    public void success(List<LibraryVersion> versions) {
                        CacheUtil.save(AppLauncherActivity.this, CacheFile.VOLUME_VERSION.name(),
                                GsonUtil.getInstance().toJson(versions));
                        // MainActivity opens once the version list is cached.
                        startMain();
                    }

                    @Override
                    public void failure(Exception e) {
                        Log.i(TAG, "[ERROR] " + e);
                        // Saving an empty string overwrites any version list cached for an earlier
                        // volume.
                        CacheUtil.save(AppLauncherActivity.this, CacheFile.VOLUME_VERSION.name(), "");
                        startMain();
                    }
                });
    }
}
