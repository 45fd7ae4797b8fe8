/*
 * Stand-in for Realm's RealmObject (Realm is not served here): the base of every model. A managed
 * object is a generated proxy whose realm and row fields point at its row in the store.
 */
package io.realm;

import io.realm.internal.UncheckedRow;

public abstract class RealmObject {

    protected Realm realm;
    protected UncheckedRow row;

    /** True for a managed object whose Realm is still open. */
    public boolean isValid() {
        return realm != null && row != null && !realm.isClosed();
    }
}
