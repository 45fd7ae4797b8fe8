/*
 * Stand-in for Realm's RealmMigration (Realm is not served here).
 */
package io.realm;

public interface RealmMigration {
    long execute(Realm realm, long version);
}
