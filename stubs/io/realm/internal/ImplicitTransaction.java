/*
 * Stand-in for Realm's internal ImplicitTransaction (Realm is not served here): one in-memory
 * database file, its tables by name and its schema version.
 */
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public class ImplicitTransaction {

    private final String path;
    private final Map<String, Table> tables = new HashMap<>();
    private long version;

    public ImplicitTransaction(String path, long version) {
        this.path = path;
        this.version = version;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /** The named table, made empty when there is none. */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(name);
            tables.put(name, table);
        }
        return table;
    }

    public String getPath() {
        return path;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
