/*
 * Checks that BindableRecycleViewAdapter keeps a RecyclerView in step with its collection. The
 * cases are an in-memory ArrayListObservable, a database-backed CursorCollection after requery,
 * item clicks, and a replaced collection. The helpers build an adapter whose rows are BindableText
 * views, lay the list out at a fixed size, and read the shown texts in child order. Every change
 * is followed by layout, so the list applies it before texts is read.
 */
package co.selrania.android.collections.bindable.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.selrania.android.collections.bindable.view.IBindableView;
import co.selrania.android.collections.collections.observable.ArrayListObservable;
import co.selrania.android.collections.collections.observable.CursorCollection;
import co.selrania.android.collections.collections.observable.IObservableCollection;
import co.selrania.android.orm.annotation.Column;
import co.selrania.android.orm.annotation.PrimaryKey;
import co.selrania.android.orm.base.BaseDatabaseManager;
import co.selrania.android.orm.base.BaseEntity;
import co.selrania.android.orm.base.BaseRepository;
import co.selrania.android.orm.base.DatabaseCollectionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView bound through BindableRecycleViewAdapter follows the changes of its observable collection. */
@RunWith(RobolectricTestRunner.class)
public class BindableRecycleViewAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Shows any item through String.valueOf, so a Stage appears as its name by way of toString.
     */
    public static class BindableText extends TextView implements IBindableView<Object> {
        public BindableText(Context context) { super(context); }
        public void bind(Object obj) { setText(String.valueOf(obj)); }
    }

    /**
     * Minimal orm entity: id is generated on insert, getId returns it as text, and toString
     * returns the name the row shows.
     */
    public static class Stage implements BaseEntity {
        @PrimaryKey(generate = true) @Column public int id;
        @Column public String name;
        public String getId() { return "" + id; }
        public String toString() { return name; }
    }

    /**
     * Layout id 0 is passed because the rows are built in code by onCreateView.
     */
    private <T> BindableRecycleViewAdapter<T> adapter(IObservableCollection<T> collection) {
        return new BindableRecycleViewAdapter<T>(context, 0, collection) {
            @Override
            protected View onCreateView(int viewType, LayoutInflater layoutInflater, ViewGroup parent) {
                return new BindableText(parent.getContext());
            }
        };
    }

    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        layout(list);
        return list;
    }

    /**
     * A fixed 480 by 800 measure and layout makes the RecyclerView create its children without a
     * window.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /**
     * Casts each child to TextView, which every BindableText is.
     */
    static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void listShowsTheItemsAddedToAndRemovedFromTheCollection() {
        ArrayListObservable<String> items = new ArrayListObservable<>(List.of("Main", "Club"));
        RecyclerView list = show(adapter(items));
        assertEquals(List.of("Main", "Club"), texts(list));

        // add takes the item before the index, so Tent goes to index 1, giving Main, Tent, Club.
        // Removing Main then leaves Tent, Club.
        items.add("Tent", 1);
        items.remove("Main");
        layout(list);
        assertEquals(List.of("Tent", "Club"), texts(list));
    }

    @Test
    public void listShowsTheRowsOfARequeriedCursorCollection() {
        // Builds a database named stages through DatabaseCollectionManager and takes a Stage
        // repository from it.
        BaseDatabaseManager manager = DatabaseCollectionManager.getInstance().buildDatabaseManager(context, "stages");
        @SuppressWarnings("unchecked")
        BaseRepository<Stage> stages = (BaseRepository<Stage>) manager.getRepository(Stage.class);
        Stage main = new Stage();
        main.name = "Main";
        stages.add(main);

        // The cursor is queried while only Main is stored. Club, added later, shows only after
        // requery reads the rows again, and close releases the cursor.
        CursorCollection<Stage> collection = new CursorCollection<>(stages, stages.cursorFindAll());
        RecyclerView list = show(adapter(collection));
        assertEquals(List.of("Main"), texts(list));

        Stage club = new Stage();
        club.name = "Club";
        stages.add(club);
        collection.requery();
        layout(list);
        assertEquals(List.of("Main", "Club"), texts(list));
        collection.close();
    }

    @Test
    public void clickedItemIsReportedWithItsViewAndPosition() {
        BindableRecycleViewAdapter<String> adapter = adapter(new ArrayListObservable<>(List.of("Main", "Club")));
        RecyclerView list = show(adapter);
        Object[] clicked = new Object[2];
        // The listener gets the row view and its adapter position: clicking the second child
        // reports that view and 1.
        adapter.setItemClickListener((source, position) -> {
            clicked[0] = source;
            clicked[1] = position;
        });
        list.getChildAt(1).performClick();
        assertSame(list.getChildAt(1), clicked[0]);
        assertEquals(1, clicked[1]);
    }

    @Test
    public void replacedCollectionNoLongerDrivesTheList() {
        ArrayListObservable<String> old = new ArrayListObservable<>(List.of("Main"));
        BindableRecycleViewAdapter<String> adapter = adapter(old);
        RecyclerView list = show(adapter);
        // The collection is replaced before the observer is registered, so any later onChanged
        // could only come from the old collection.
        adapter.setCollection(new ArrayListObservable<>(List.of("Club")));

        RecyclerView.AdapterDataObserver[] notified = {null};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() { notified[0] = this; }
        });
        // Adding to the old collection triggers no onChanged, and the list still shows only Club.
        old.add("Tent");
        layout(list);
        assertEquals(null, notified[0]);
        assertEquals(List.of("Club"), texts(list));
    }
}
