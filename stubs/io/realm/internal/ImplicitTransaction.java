/*
 * Stand-in for Realm's internal ImplicitTransaction (Realm is not served here): one database file,
 * its tables by name and its schema version, read from that file as JSON and written back to it.
 */
package io.realm.internal;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ImplicitTransaction {

    /** Not kept in the file: the configuration names it. */
    private transient String path;
    private final Map<String, Table> tables = new HashMap<>();
    private long version;

    public ImplicitTransaction(String path, long version) {
        this.path = path;
        this.version = version;
    }

    /** The store kept in that file; no file yet is a new, empty store at the given version. */
    public static ImplicitTransaction open(String path, long version) {
        if (!new File(path).exists()) {
            return new ImplicitTransaction(path, version);
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            ImplicitTransaction store = new Gson().fromJson(reader, ImplicitTransaction.class);
            store.path = path;
            return store;
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + path, e);
        }
    }

    /** Writes the tables and the schema version back to the file. */
    public void commit() {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
            new Gson().toJson(this, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + path, e);
        }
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
