/*
 * Stand-in for Realm's RealmQuery (Realm is not served here): string equality conditions over a
 * model's table, giving proxies bound to the matching rows.
 */
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Long> columns = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        long column = table.getColumnIndex(fieldName);
        if (column == -1L) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        columns.add(column);
        values.add(value);
        return this;
    }

    /** The first matching object, or null when none matches. */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    /**
     * The list is a fixed snapshot taken now, unlike Realm's results, which update as the store
     * changes.
     */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        RealmResults<E> results = new RealmResults<>();
        for (long row = 0; row < table.size(); row++) {
            if (matches(row)) {
                results.add(realm.get(clazz, row));
            }
        }
        return results;
    }

    private boolean matches(long row) {
        for (int i = 0; i < columns.size(); i++) {
            String cell = table.getUncheckedRow(row).getString(columns.get(i));
            if (cell == null ? values.get(i) != null : !cell.equals(values.get(i))) {
                return false;
            }
        }
        return true;
    }
}
