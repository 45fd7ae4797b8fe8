/*
 * Stand-in for Realm's RealmConfiguration (Realm is not served here): names the database file,
 * default.realm in the app's files folder, which holds its store and is its key in the process.
 */
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    private final String path;
    private final RealmMigration migration;
    private final long schemaVersion;

    private RealmConfiguration(Builder builder) {
        path = builder.path;
        migration = builder.migration;
        schemaVersion = builder.schemaVersion;
    }

    String getPath() {
        return path;
    }

    RealmMigration getMigration() {
        return migration;
    }

    long getSchemaVersion() {
        return schemaVersion;
    }

    public static class Builder {
        private final String path;
        private RealmMigration migration;
        private long schemaVersion;

        public Builder(Context context) {
            path = new File(context.getFilesDir(), "default.realm").getAbsolutePath();
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
