/*
 * Stand-in for Realm's internal RealmObjectProxy (Realm is not served here): marks a generated proxy.
 */
package io.realm.internal;

public interface RealmObjectProxy {
}
