/*
 * Stand-in for Realm's RealmMigrationNeededException (Realm is not served here): the file's schema
 * does not match the model.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String path, String message) {
        super(message + " (" + path + ")");
    }
}
