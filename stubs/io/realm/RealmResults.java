/*
 * Stand-in for Realm's RealmResults (Realm is not served here): the objects a query found.
 */
package io.realm;

import java.util.ArrayList;

/**
 * A plain ArrayList that can be added to, unlike Realm's, which throws
 * UnsupportedOperationException.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {
}
