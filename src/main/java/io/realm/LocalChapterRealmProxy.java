/*
 * Binds the LocalChapter model to a Realm table named class_LocalChapter, with five string columns
 * and "key" as the non-null, indexed primary key. initTable creates that table when it is absent,
 * and validateTable checks an existing table and returns a LocalChapterColumnInfo. Every proxy's
 * getters and setters use that object's column indexes to read and write the row it is bound to.
 * The static helpers fill rows from JSON or from plain LocalChapter objects, reusing the row with
 * the same key when an update is asked for. equals and hashCode treat two proxies as equal when
 * they point at the same row: same Realm path, same table, same row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenranex.bibleaudio.media.objects.LocalChapter;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalChapterRealmProxy extends LocalChapter
    implements RealmObjectProxy {

    /**
     * Caches the column index of each field so accessors do not look columns up by name on every
     * call. Also records a name-to-index map of all five fields through setIndicesMap.
     */
    static final class LocalChapterColumnInfo extends ColumnInfo {

        public final long keyIndex;
        public final long fileNameIndex;
        public final long chapterTitleIndex;
        public final long versionIndex;
        public final long albumArtPathIndex;

        LocalChapterColumnInfo(Table table, String path) {
            final Map<String, Long> indices = new HashMap<String, Long>(5);
            this.keyIndex = getValidColumnIndex(table, "key", path, "LocalChapter");
            indices.put("key", keyIndex);
            this.fileNameIndex = getValidColumnIndex(table, "fileName", path, "LocalChapter");
            indices.put("fileName", fileNameIndex);
            this.chapterTitleIndex = getValidColumnIndex(table, "chapterTitle", path, "LocalChapter");
            indices.put("chapterTitle", chapterTitleIndex);
            this.versionIndex = getValidColumnIndex(table, "version", path, "LocalChapter");
            indices.put("version", versionIndex);
            this.albumArtPathIndex = getValidColumnIndex(table, "albumArtPath", path, "LocalChapter");
            indices.put("albumArtPath", albumArtPathIndex);

            setIndicesMap(indices);
        }
    }

    /**
     * Shared column indexes from validateTable; each getter and setter reads its index from here.
     */
    private final LocalChapterColumnInfo columnInfo;

    /**
     * Field names in the same order that initTable adds the columns; the list is read-only so
     * callers cannot change the schema description.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNamesList = new ArrayList<String>();
        fieldNamesList.add("key");
        fieldNamesList.add("fileName");
        fieldNamesList.add("chapterTitle");
        fieldNamesList.add("version");
        fieldNamesList.add("albumArtPath");
        FIELD_NAMES = Collections.unmodifiableList(fieldNamesList);
    }

    /**
     * The cast fails with ClassCastException if it is given ColumnInfo for another class.
     */
    LocalChapterRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (LocalChapterColumnInfo) columnInfo;
    }

    @Override
    public String getKey() {
        // Each accessor first checks that the Realm is still usable on this thread, then reads or
        // writes the bound row directly.
        realm.checkIfValid();
        return row.getString(columnInfo.keyIndex);
    }

    @Override
    public void setKey(String value) {
        realm.checkIfValid();
        // key is the primary key and its column is created non-nullable, so null is refused here
        // instead of reaching the table.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field key to null.");
        }
        row.setString(columnInfo.keyIndex, value);
    }

    @Override
    public String getFileName() {
        realm.checkIfValid();
        return row.getString(columnInfo.fileNameIndex);
    }

    @Override
    public void setFileName(String value) {
        realm.checkIfValid();
        // The other four columns are nullable, so null clears the cell with setNull instead of
        // storing a string.
        if (value == null) {
            row.setNull(columnInfo.fileNameIndex);
            return;
        }
        row.setString(columnInfo.fileNameIndex, value);
    }

    @Override
    public String getChapterTitle() {
        realm.checkIfValid();
        return row.getString(columnInfo.chapterTitleIndex);
    }

    @Override
    public void setChapterTitle(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.chapterTitleIndex);
            return;
        }
        row.setString(columnInfo.chapterTitleIndex, value);
    }

    @Override
    public String getVersion() {
        realm.checkIfValid();
        return row.getString(columnInfo.versionIndex);
    }

    @Override
    public void setVersion(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.versionIndex);
            return;
        }
        row.setString(columnInfo.versionIndex, value);
    }

    @Override
    public String getAlbumArtPath() {
        realm.checkIfValid();
        return row.getString(columnInfo.albumArtPathIndex);
    }

    @Override
    public void setAlbumArtPath(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.albumArtPathIndex);
            return;
        }
        row.setString(columnInfo.albumArtPathIndex, value);
    }

    /**
     * Builds the table only if it is missing; an existing table is returned as it is, with none of
     * the checks done by validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_LocalChapter")) {
            Table table = transaction.getTable("class_LocalChapter");
            table.addColumn(ColumnType.STRING, "key", false);
            table.addColumn(ColumnType.STRING, "fileName", true);
            table.addColumn(ColumnType.STRING, "chapterTitle", true);
            table.addColumn(ColumnType.STRING, "version", true);
            table.addColumn(ColumnType.STRING, "albumArtPath", true);
            // The key column gets a search index before it becomes the primary key, which is the
            // state validateTable later demands.
            table.addSearchIndex(table.getColumnIndex("key"));
            table.setPrimaryKey("key");
            return table;
        }
        return transaction.getTable("class_LocalChapter");
    }

    /**
     * Rejects any stored table whose shape differs from the model by throwing
     * RealmMigrationNeededException with the file path. When it succeeds, the returned column info
     * is what every proxy of this class uses.
     */
    public static LocalChapterColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_LocalChapter")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The LocalChapter class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_LocalChapter");
        // Exactly five columns are required, so an extra column fails here just as a missing one
        // would.
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        final Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Maps each stored column's name to its type so the checks below can find fields by name
        // whatever their order.
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        final LocalChapterColumnInfo columnInfo = new LocalChapterColumnInfo(table, transaction.getPath());

        if (!columnTypes.containsKey("key")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'key' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("key") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'key' in existing Realm file.");
        }
        // key must be non-nullable, the primary key and indexed; any one of these missing fails
        // the check.
        if (table.isColumnNullable(columnInfo.keyIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'key' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'key' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (table.getPrimaryKey() != table.getColumnIndex("key")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'key' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("key"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'key' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("fileName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fileName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fileName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fileName' in existing Realm file.");
        }
        // The other four fields are the reverse of key: each must be a STRING column that allows
        // null.
        if (!table.isColumnNullable(columnInfo.fileNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fileName' is required. Either set @Required to field 'fileName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("chapterTitle")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'chapterTitle' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("chapterTitle") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'chapterTitle' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.chapterTitleIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'chapterTitle' is required. Either set @Required to field 'chapterTitle' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("version")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'version' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("version") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'version' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.versionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'version' is required. Either set @Required to field 'version' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("albumArtPath")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'albumArtPath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("albumArtPath") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'albumArtPath' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.albumArtPathIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'albumArtPath' is required. Either set @Required to field 'albumArtPath' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_LocalChapter";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, a row whose key matches the JSON "key" is reused; if there is no match, or
     * the key is null or missing, a new row is made. Only fields present in the JSON are written,
     * so absent fields keep their stored values. A JSON null for key reaches setKey(null) and
     * throws IllegalArgumentException.
     */
    public static LocalChapter createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        LocalChapter obj = null;
        if (update) {
            Table table = realm.getTable(LocalChapter.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("key")) {
                // A result of -1 means no row has this key. For example, with key "c1" stored in
                // row 3, this gives 3, and the proxy is bound to row 3.
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("key"));
                if (rowIndex != -1L) {
                    obj = new LocalChapterRealmProxy(realm.getColumnInfo(LocalChapter.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(LocalChapter.class);
        }
        if (json.has("key")) {
            if (json.isNull("key")) {
                obj.setKey(null);
            } else {
                obj.setKey(json.getString("key"));
            }
        }
        if (json.has("fileName")) {
            if (json.isNull("fileName")) {
                obj.setFileName(null);
            } else {
                obj.setFileName(json.getString("fileName"));
            }
        }
        if (json.has("chapterTitle")) {
            if (json.isNull("chapterTitle")) {
                obj.setChapterTitle(null);
            } else {
                obj.setChapterTitle(json.getString("chapterTitle"));
            }
        }
        if (json.has("version")) {
            if (json.isNull("version")) {
                obj.setVersion(null);
            } else {
                obj.setVersion(json.getString("version"));
            }
        }
        if (json.has("albumArtPath")) {
            if (json.isNull("albumArtPath")) {
                obj.setAlbumArtPath(null);
            } else {
                obj.setAlbumArtPath(json.getString("albumArtPath"));
            }
        }
        return obj;
    }

    /**
     * Always creates a new row, then sets fields while reading the object token by token. Unknown
     * names are skipped so extra JSON fields do not break the parse.
     */
    public static LocalChapter createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        LocalChapter obj = realm.createObject(LocalChapter.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                // A null token still has to be consumed with skipValue, or the reader would be
                // left on it and nextName would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setKey(null);
                } else {
                    obj.setKey(reader.nextString());
                }
            } else if (name.equals("fileName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFileName(null);
                } else {
                    obj.setFileName(reader.nextString());
                }
            } else if (name.equals("chapterTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setChapterTitle(null);
                } else {
                    obj.setChapterTitle(reader.nextString());
                }
            } else if (name.equals("version")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setVersion(null);
                } else {
                    obj.setVersion(reader.nextString());
                }
            } else if (name.equals("albumArtPath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAlbumArtPath(null);
                } else {
                    obj.setAlbumArtPath(reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Copies a plain LocalChapter into this Realm, or updates the row that has the same key. The
     * cache maps each source object to the proxy it produced.
     */
    public static LocalChapter copyOrUpdate(Realm realm, LocalChapter object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object that already belongs to a Realm with the same path is returned unchanged, with
        // nothing copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        LocalChapter realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(LocalChapter.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looking up by key needs a key, so null is refused before the search.
            if (object.getKey() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getKey());
            if (rowIndex != -1L) {
                realmObject = new LocalChapterRealmProxy(realm.getColumnInfo(LocalChapter.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row has this key, so the call falls back to copying into a new row even
                // though an update was asked for.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * The row is created with its primary key value at once, so the key is set when the row is
     * made. The cache entry is added before the fields are copied.
     */
    public static LocalChapter copy(Realm realm, LocalChapter newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        LocalChapter realmObject = realm.createObject(LocalChapter.class, newObject.getKey());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setKey(newObject.getKey());
        realmObject.setFileName(newObject.getFileName());
        realmObject.setChapterTitle(newObject.getChapterTitle());
        realmObject.setVersion(newObject.getVersion());
        realmObject.setAlbumArtPath(newObject.getAlbumArtPath());
        return realmObject;
    }

    /**
     * key is not written because the row was found by that same key; only the four nullable fields
     * are overwritten, null values included.
     */
    static LocalChapter update(Realm realm, LocalChapter realmObject, LocalChapter newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setFileName(newObject.getFileName());
        realmObject.setChapterTitle(newObject.getChapterTitle());
        realmObject.setVersion(newObject.getVersion());
        realmObject.setAlbumArtPath(newObject.getAlbumArtPath());
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted or closed object prints a fixed marker instead of reading the row.
        if (!isValid()) {
            return "Invalid object";
        }
        // Output looks like LocalChapter =
        // [{key:c1},{fileName:null},{chapterTitle:...},{version:...},{albumArtPath:...}], with
        // null written as the word null.
        StringBuilder stringBuilder = new StringBuilder("LocalChapter = [");
        stringBuilder.append("{key:");
        stringBuilder.append(getKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileName:");
        stringBuilder.append(getFileName() != null ? getFileName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chapterTitle:");
        stringBuilder.append(getChapterTitle() != null ? getChapterTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{version:");
        stringBuilder.append(getVersion() != null ? getVersion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{albumArtPath:");
        stringBuilder.append(getAlbumArtPath() != null ? getAlbumArtPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hash built from the same three values equals compares, so equal proxies hash the same. It
     * starts at 17 and multiplies by 31 before adding each part. The row index is folded into an
     * int by XOR of its high and low halves; for row 5 the high half is 0, so the part is 5.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another LocalChapterRealmProxy can be equal; a plain LocalChapter never is, even
        // with the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        LocalChapterRealmProxy aLocalChapter = (LocalChapterRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aLocalChapter.realm.getPath();
        // Realm path, table name and row index must all match; field values are not compared.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aLocalChapter.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aLocalChapter.row.getIndex()) return false;

        return true;
    }

}
