/*
 * Sets up app-wide services once at process start, before any activity runs: crash reporting, the
 * Digital Bible Platform API key and the default Realm configuration, whose migration only logs
 * the stored schema version.
 */
package com.zenranex.bibleaudio;

import android.app.Application;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.faithcomesbyhearing.dbt.Dbt;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

/**
 * Main application implementation
 * Initialize before loading activities
 */
public class BibleApplication extends Application {

    private final static String TAG = BibleApplication.class.getName();

    //initialize Realm DB
    private static final int REALM_VERSION = 1;

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());

        // The key comes from a string resource, so it is in place before any activity makes a Dbt
        // call.
        Dbt.setApiKey(getString(R.string.dpt_api_key));

        //initialize Realm with default configs and migration helper
        RealmConfiguration configuration = new RealmConfiguration.Builder(this)
                .migration(new BibleRealmMigration())
                .schemaVersion(REALM_VERSION)
                .build();
        Realm.setDefaultConfiguration(configuration);
    }

    private class BibleRealmMigration implements RealmMigration {

        @Override
        public long execute(Realm realm, long version) {
            Log.d(TAG, "Current Realm Version: " + version);
            // Reports version 1 whatever the stored version, matching REALM_VERSION, without
            // changing the schema.
            return 1;
        }
    }
}
