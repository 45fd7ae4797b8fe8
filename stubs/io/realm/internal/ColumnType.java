/*
 * Stand-in for Realm's internal ColumnType (Realm is not served here).
 */
package io.realm.internal;

public enum ColumnType {
    STRING
}
