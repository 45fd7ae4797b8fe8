/*
 * Stand-in for Realm's internal Table (Realm is not served here): columns with their types,
 * nullability, search indices and primary key, and rows of cells, kept in the store's file.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps a table's column definitions and rows as plain Java lists, which the store's Gson commit
 * writes to its file; in Realm itself, tables are held in its native core. Column and row indices
 * are positions in these lists, so getColumnIndex gives -1 for an unknown name.
 */
public class Table {

    public static final long NO_PRIMARY_KEY = -2;

    private final String name;
    private final List<String> columnNames = new ArrayList<>();
    private final List<ColumnType> columnTypes = new ArrayList<>();
    private final List<Boolean> columnNullable = new ArrayList<>();
    private final Set<Long> searchIndices = new HashSet<>();
    private final List<Object[]> rows = new ArrayList<>();
    private long primaryKey = NO_PRIMARY_KEY;

    Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long addColumn(ColumnType type, String name, boolean isNullable) {
        columnNames.add(name);
        columnTypes.add(type);
        columnNullable.add(isNullable);
        for (int i = 0; i < rows.size(); i++) {
            rows.set(i, Arrays.copyOf(rows.get(i), columnNames.size()));
        }
        return columnNames.size() - 1;
    }

    /** -1 when there is no column of that name. */
    public long getColumnIndex(String name) {
        return columnNames.indexOf(name);
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long index) {
        return columnNames.get((int) index);
    }

    public ColumnType getColumnType(long index) {
        return columnTypes.get((int) index);
    }

    public boolean isColumnNullable(long index) {
        return columnNullable.get((int) index);
    }

    public void addSearchIndex(long index) {
        searchIndices.add(index);
    }

    public boolean hasSearchIndex(long index) {
        return searchIndices.contains(index);
    }

    public void setPrimaryKey(String columnName) {
        primaryKey = getColumnIndex(columnName);
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public long size() {
        return rows.size();
    }

    public long addEmptyRow() {
        rows.add(new Object[columnNames.size()]);
        return rows.size() - 1;
    }

    /** The index of the first row whose cell in that column equals value, or -1. */
    public long findFirstString(long columnIndex, String value) {
        for (int i = 0; i < rows.size(); i++) {
            if (value.equals(rows.get(i)[(int) columnIndex])) {
                return i;
            }
        }
        return -1L;
    }

    public UncheckedRow getUncheckedRow(long index) {
        return new UncheckedRow(this, index);
    }

    Object get(long column, long row) {
        return rows.get((int) row)[(int) column];
    }

    void set(long column, long row, Object value) {
        if (value == null && !isColumnNullable(column)) {
            throw new IllegalArgumentException("Column '" + getColumnName(column) + "' is not nullable.");
        }
        rows.get((int) row)[(int) column] = value;
    }
}
