/*
 * Stand-in for Realm's internal UncheckedRow (Realm is not served here): one row of a table.
 */
package io.realm.internal;

public class UncheckedRow {

    private final Table table;
    private final long index;

    UncheckedRow(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    public String getString(long columnIndex) {
        return (String) table.get(columnIndex, index);
    }

    public void setString(long columnIndex, String value) {
        table.set(columnIndex, index, value);
    }

    public void setNull(long columnIndex) {
        table.set(columnIndex, index, null);
    }
}
