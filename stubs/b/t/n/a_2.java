// Stand-in for the minified Room table description b.t.n.a_2: a table's columns, foreign keys and indices,
// compared by equals and printed by toString, with the readers NotesDB_Impl uses for the stored table.
package b.t.n;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class a_2 {
    private final String name;
    private final Map<String, a_3> columns;
    private final Set<b_2> foreignKeys;
    private final Set<d> indices;

    // indices may be null when they could not be read; they are then left out of the comparison.
    public a_2(String name, Map<String, a_3> columns, Set<b_2> foreignKeys, Set<d> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    // The column mappings of a PRAGMA foreign_key_list cursor, one per row.
    public static List<c_2> a(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("id");
        int fromIndex = cursor.getColumnIndex("from");
        int toIndex = cursor.getColumnIndex("to");
        List<c_2> mappings = new ArrayList<c_2>();
        int count = cursor.getCount();
        for (int position = 0; position < count; position++) {
            cursor.moveToPosition(position);
            mappings.add(new c_2(cursor.getInt(idIndex), cursor.getString(fromIndex), cursor.getString(toIndex)));
        }
        return mappings;
    }

    // The index named indexName as stored, or null when PRAGMA index_info cannot describe it.
    public static d a(b.v.a.g.a_2 db, String indexName, boolean unique) {
        Cursor cursor = db.a("PRAGMA index_info(`" + indexName + "`)");
        try {
            int nameIndex = cursor.getColumnIndex("name");
            if (nameIndex == -1) {
                return null;
            }
            List<String> indexColumns = new ArrayList<String>();
            while (cursor.moveToNext()) {
                indexColumns.add(cursor.getString(nameIndex));
            }
            return new d(indexName, unique, indexColumns);
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof a_2)) {
            return false;
        }
        a_2 other = (a_2) o;
        return name.equals(other.name) && columns.equals(other.columns) && foreignKeys.equals(other.foreignKeys)
                && (indices == null || other.indices == null || indices.equals(other.indices));
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys
                + ", indices=" + indices + "}";
    }

    // A column: name, declared type (compared ignoring case), NOT NULL, and its position in the
    // primary key (0 when outside it).
    public static class a_3 {
        private final String name;
        private final String type;
        private final boolean notNull;
        private final int primaryKeyPosition;

        public a_3(String name, String type, boolean notNull, int primaryKeyPosition) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_3)) {
                return false;
            }
            a_3 other = (a_3) o;
            return name.equals(other.name) && type.equalsIgnoreCase(other.type) && notNull == other.notNull
                    && primaryKeyPosition == other.primaryKeyPosition;
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, type.toUpperCase(), notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull
                    + ", primaryKeyPosition=" + primaryKeyPosition + "}";
        }
    }

    // A foreign key: the table it refers to, its ON DELETE and ON UPDATE actions, and the column pairs.
    public static class b_2 {
        private final String referenceTable;
        private final String onDelete;
        private final String onUpdate;
        private final List<String> columnNames;
        private final List<String> referenceColumnNames;

        public b_2(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
                   List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = columnNames;
            this.referenceColumnNames = referenceColumnNames;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof b_2)) {
                return false;
            }
            b_2 other = (b_2) o;
            return referenceTable.equals(other.referenceTable) && onDelete.equals(other.onDelete)
                    && onUpdate.equals(other.onUpdate) && columnNames.equals(other.columnNames)
                    && referenceColumnNames.equals(other.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete + "', onUpdate='"
                    + onUpdate + "', columnNames=" + columnNames + ", referenceColumnNames=" + referenceColumnNames + "}";
        }
    }

    // One row of PRAGMA foreign_key_list: the key's id b and the column pair d (from) to e (to).
    public static class c_2 {
        public final int b;
        public final String d;
        public final String e;

        c_2(int id, String from, String to) {
            this.b = id;
            this.d = from;
            this.e = to;
        }
    }

    // An index: its name, whether it is unique, and its columns in order.
    public static class d {
        private final String name;
        private final boolean unique;
        private final List<String> columns;

        public d(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof d)) {
                return false;
            }
            d other = (d) o;
            return name.equals(other.name) && unique == other.unique && columns.equals(other.columns);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, unique, columns);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + "}";
        }
    }
}
