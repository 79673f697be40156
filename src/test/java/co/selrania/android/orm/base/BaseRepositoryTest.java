package co.selrania.android.orm.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import co.selrania.android.orm.annotation.Column;
import co.selrania.android.orm.annotation.Entity;
import co.selrania.android.orm.annotation.PrimaryKey;
import co.selrania.android.orm.annotation.Version;
import co.selrania.android.orm.query.QueryBuilder;
import co.selrania.android.orm.query.filter.EqualsFilter;
import co.selrania.android.orm.query.filter.HigherThanFilter;
import co.selrania.android.orm.query.result.QueryResult;
import co.selrania.android.orm.util.Order;
import co.selrania.android.orm.util.OrderBy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/** Tables made from @Entity/@Column classes, and rows stored, queried, changed and deleted through the repository. */
@RunWith(RobolectricTestRunner.class)
public class BaseRepositoryTest {

    @Entity(name = "Notes", repositoryClass = NoteRepository.class)
    public static class Note implements BaseEntity {
        /**
         * The field is named id but is stored in column "_id", as the expected schema shows.
         * generate = true makes add fill in the id, which is greater than 0 afterwards.
         */
        @PrimaryKey(generate = true) @Column public int id;
        @Column public String title;
        /**
         * The column is "prio", so filters, orders and update queries must use that name, not
         * "priority".
         */
        @Column(name = "prio") public int priority;
        /**
         * A boolean is stored as INTEGER; the version default "1" is what an upgrade writes into
         * rows that existed before the column.
         */
        @Column(version = @Version(defaultValue = "1")) public boolean visible = true;

        /**
         * findById takes this string form of the id.
         */
        public String getId() { return "" + id; }
    }

    public static class NoteRepository extends BaseRepository<Note> {
        public NoteRepository(BaseDatabaseManager databaseManager) { super(databaseManager); }
    }

    /** No @Entity: table named after the class, plain BaseRepository. A Date has no serializer here. */
    public static class Plain implements BaseEntity {
        @PrimaryKey @Column public String id;
        /**
         * No column is made for this Date, and the Double is stored as TEXT, so the plain table
         * holds only _id and amount.
         */
        @Column public Date when;
        @Column public Double amount;

        public String getId() { return id; }
    }

    /** No @Entity; its rank may not be null. */
    public static class Ranked implements BaseEntity {
        @PrimaryKey @Column public String id;
        /**
         * The upgrade test expects this column to be added to a table that already has a row,
         * although it gives no default.
         */
        @Column(nullable = false) public int rank;

        public String getId() { return id; }
    }

    private BaseDatabaseManager manager;

    @Before
    public void setUp() {
        manager = DatabaseCollectionManager.getInstance().buildDatabaseManager(RuntimeEnvironment.getApplication(), "test");
    }

    @SuppressWarnings("unchecked")
    private NoteRepository notes() {
        // The cast holds because getRepository returns the repositoryClass named in Note's
        // @Entity.
        return (NoteRepository) manager.getRepository(Note.class);
    }

    private Note add(String title, int priority) {
        Note note = new Note();
        note.title = title;
        note.priority = priority;
        notes().add(note);
        return note;
    }

    private List<String> columns(String table) {
        List<String> result = new ArrayList<>();
        Cursor c = manager.getDatabase().rawQuery("PRAGMA table_info(" + table + ")", null);
        while (c.moveToNext()) {
            // Each column becomes "name type", plus " pk" when its pk flag is 1, for example "_id
            // INTEGER pk".
            result.add(c.getString(c.getColumnIndex("name")) + " " + c.getString(c.getColumnIndex("type"))
                    + (c.getInt(c.getColumnIndex("pk")) == 1 ? " pk" : ""));
        }
        c.close();
        return result;
    }

    @Test
    public void tableIsCreatedFromTheEntityAnnotations() {
        notes();
        assertEquals(List.of("_id INTEGER pk", "title TEXT", "prio INTEGER", "visible INTEGER"), columns("Notes"));
    }

    @Test
    public void addedRowGetsItsIdAndReadsBack() {
        Note note = add("Opening", 3);
        assertTrue(note.id > 0);
        Note read = notes().findById(note.getId());
        assertEquals("Opening", read.title);
        assertEquals(3, read.priority);
    }

    @Test
    public void updateChangesTheStoredRow() {
        Note note = add("Opening", 3);
        note.title = "Closing";
        note.visible = false;
        notes().update(note);
        Note read = notes().findById(note.getId());
        assertEquals("Closing", read.title);
        assertFalse(read.visible);
    }

    @Test
    public void updateQuerySetsEveryChainedColumn() {
        Note note = add("Opening", 3);
        // Both values are passed as strings; "5" reads back as the int 5.
        notes().update().set("title", "Closing").set("prio", "5").where(new EqualsFilter("_id", note.getId())).run();
        Note read = notes().findById(note.getId());
        assertEquals("Closing", read.title);
        assertEquals(5, read.priority);
    }

    @Test
    public void emptyQueryResultClosesItsCursor() {
        // No row has the title "none", so single() returns null and toList() returns an empty
        // list, and each of these closes its cursor.
        QueryBuilder none = new QueryBuilder().setTable("Notes").setWhereFilter(new EqualsFilter("title", "none"));
        QueryResult<Note> first = notes().query(none);
        assertNull(first.single());
        assertTrue(first.getCursor().isClosed());
        QueryResult<Note> all = notes().query(none);
        assertTrue(all.toList().isEmpty());
        assertTrue(all.getCursor().isClosed());
    }

    @Test
    public void selectFiltersAndOrdersByEveryOrderBy() {
        add("b", 2);
        add("a", 2);
        add("c", 5);
        add("low", 1);
        // prio > 1 drops "low". Then prio DESC puts c (5) first, and the tie at 2 is broken by
        // title ASC, giving c, a, b.
        List<Note> found = notes().select()
                .where(new HigherThanFilter("prio", "1"))
                .orderBy(OrderBy.create("prio", Order.DESC), OrderBy.create("title", Order.ASC))
                .all();
        List<String> titles = new ArrayList<>();
        for (Note n : found) titles.add(n.title);
        assertEquals(List.of("c", "a", "b"), titles);
    }

    @Test
    public void deleteByIdRemovesOnlyThatRow() {
        Note gone = add("gone", 1);
        Note kept = add("kept", 1);
        // deleteById takes the int id, while findById takes the string from getId.
        notes().deleteById(gone.id);
        assertNull(notes().findById(gone.getId()));
        assertEquals("kept", notes().findById(kept.getId()).title);
    }

    @Test
    public void existingTableGetsTheMissingColumnsWithTheirDefaults() {
        SQLiteDatabase db = manager.getDatabase();
        // The table is made by hand before any repository exists, so the notes() call below meets
        // a table that lacks prio and visible.
        db.execSQL("CREATE TABLE Notes (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT)");
        db.execSQL("INSERT INTO Notes (title) VALUES ('old')");

        // The one row inserted above gets _id 1 from AUTOINCREMENT, and it keeps its title through
        // the upgrade.
        Note old = notes().findById("1");
        assertEquals(List.of("_id INTEGER pk", "title TEXT", "prio INTEGER", "visible INTEGER"), columns("Notes"));
        assertEquals("old", old.title);
        Cursor c = db.rawQuery("SELECT prio, visible FROM Notes", null);
        c.moveToFirst();
        // prio has no default, so the old row holds null. visible was added with DEFAULT 1, so the
        // old row holds 1.
        assertTrue(c.isNull(0));
        assertEquals(1, c.getInt(1));
        c.close();
    }

    @Test
    public void existingTableGetsAMissingNotNullColumnWithoutDefault() {
        // "ranked" is the lower-cased class name that the repository looks for, so this hand-made
        // table is upgraded rather than replaced.
        manager.getDatabase().execSQL("CREATE TABLE ranked (_id TEXT PRIMARY KEY)");
        manager.getDatabase().execSQL("INSERT INTO ranked (_id) VALUES ('r1')");
        manager.getRepository(Ranked.class);
        assertEquals(List.of("_id TEXT pk", "rank INTEGER"), columns("ranked"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void entityWithoutAnnotationIsStoredInItsLowerCasedTableWithoutUnmappedColumns() {
        BaseRepository<Plain> repository = (BaseRepository<Plain>) manager.getRepository(Plain.class);
        assertEquals(List.of("_id TEXT pk", "amount TEXT"), columns("plain"));

        Plain plain = new Plain();
        plain.id = "p1";
        plain.amount = 2.5;
        repository.add(plain);
        // The lookup compares the TEXT column with "2.5", which is the text stored for the Double
        // 2.5.
        HashMap<String, String> terms = new HashMap<>();
        terms.put("amount", "2.5");
        assertEquals("p1", repository.findOneBy(terms).id);
    }
}
