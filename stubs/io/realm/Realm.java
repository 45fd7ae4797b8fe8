/*
 * Stand-in for Realm (its package is not served here, and its native core cannot load on this JVM):
 * a store kept in the file that its configuration names, read when a process first opens that
 * configuration and shared by every instance of it for the life of the process, and written back
 * to the file when a transaction (or a migration) ends. A model's table is made and checked by its
 * generated proxy (io.realm.<Model>RealmProxy: initTable, validateTable, copyOrUpdate), which reads
 * and writes the rows, as Realm's generated module would have it.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class Realm {

    private static final Map<String, ImplicitTransaction> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final ImplicitTransaction store;
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<>();
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        synchronized (STORES) {
            ImplicitTransaction existing = STORES.get(configuration.getPath());
            if (existing == null) {
                // no file yet is a new store at the configured schema version: nothing to migrate
                existing = ImplicitTransaction.open(configuration.getPath(), configuration.getSchemaVersion());
                STORES.put(configuration.getPath(), existing);
            }
            store = existing;
        }
        // Only a file older than the configured schema version migrates. If no migration is
        // configured, this stub fails with a NullPointerException, where Realm throws
        // RealmMigrationNeededException.
        if (store.getVersion() < configuration.getSchemaVersion()) {
            store.setVersion(configuration.getMigration().execute(this, store.getVersion()));
            store.commit();
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Each call makes a new instance over the shared store, with no thread check, and close marks
     * only that instance. Realm instead gives a thread its cached, reference-counted instance and
     * throws IllegalStateException when another thread uses it.
     */
    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new NullPointerException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        return new Realm(defaultConfiguration);
    }

    /**
     * If the transaction throws, nothing is committed, but its changes stay in the shared store
     * and are written at the next commit. Realm cancels the transaction instead.
     */
    public void executeTransaction(Transaction transaction) {
        checkIfValid();
        synchronized (store) {
            transaction.execute(this);
            store.commit();
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        try {
            Method copyOrUpdate = proxyClass(object.getClass()).getMethod("copyOrUpdate", Realm.class,
                    proxyModel(object.getClass()), boolean.class, Map.class);
            return (E) copyOrUpdate.invoke(null, this, object, true, new HashMap<RealmObject, Object>());
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * No write transaction is required here or in copyToRealmOrUpdate, unlike Realm, which throws
     * IllegalStateException for a change made outside one.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        return get(clazz, getTable(clazz).addEmptyRow());
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKey) {
        Table table = getTable(clazz);
        if (table.findFirstString(table.getPrimaryKey(), (String) primaryKey) != -1L) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
        }
        long rowIndex = table.addEmptyRow();
        table.getUncheckedRow(rowIndex).setString(table.getPrimaryKey(), (String) primaryKey);
        return get(clazz, rowIndex);
    }

    public Table getTable(Class<? extends RealmObject> clazz) {
        getColumnInfo(clazz);
        return store.getTable(tableName(clazz));
    }

    /** Makes the model's table on first use and checks it, as opening the file would. */
    public ColumnInfo getColumnInfo(Class<? extends RealmObject> clazz) {
        Class<?> model = proxyModel(clazz);
        ColumnInfo info = columnInfos.get(model);
        if (info == null) {
            try {
                Class<?> proxy = proxyClass(model);
                synchronized (store) {
                    proxy.getMethod("initTable", ImplicitTransaction.class).invoke(null, store);
                    info = (ColumnInfo) proxy.getMethod("validateTable", ImplicitTransaction.class).invoke(null, store);
                }
            } catch (InvocationTargetException e) {
                throw rethrow(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
            columnInfos.put(model, info);
        }
        return info;
    }

    /** A proxy of the model bound to one of its rows. */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> E get(Class<E> clazz, long rowIndex) {
        try {
            Constructor<?> constructor = proxyClass(clazz).getDeclaredConstructor(ColumnInfo.class);
            constructor.setAccessible(true);
            E object = (E) constructor.newInstance(getColumnInfo(clazz));
            object.realm = this;
            object.row = getTable(clazz).getUncheckedRow(rowIndex);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getPath() {
        return store.getPath();
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    private static Class<?> proxyModel(Class<?> clazz) {
        // a proxy's model is its superclass
        return clazz.getName().endsWith("RealmProxy") ? clazz.getSuperclass() : clazz;
    }

    private static Class<?> proxyClass(Class<?> clazz) throws ClassNotFoundException {
        return Class.forName("io.realm." + proxyModel(clazz).getSimpleName() + "RealmProxy");
    }

    private static String tableName(Class<?> clazz) {
        return "class_" + proxyModel(clazz).getSimpleName();
    }

    private static RuntimeException rethrow(Throwable cause) {
        return cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
    }
}
