/*
 * Tests the two filtering adapters over an ArrayListObservable of Name items. The auto-complete
 * adapter's filter finishes later, so that test waits for the listener to be called before it
 * reads the count. The filterable bindable adapter is built with a fixed constraint and is checked
 * to pick up an item added to its source collection and to tell its observers once.
 */
package co.selrania.android.collections;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DataSetObserver;

import co.selrania.android.collections.autocomplete.BindableViewAutoCompleteAdapter;
import co.selrania.android.collections.autocomplete.IFilterable;
import co.selrania.android.collections.bindable.adapters.FilterableBindableViewAdapter;
import co.selrania.android.collections.collections.observable.ArrayListObservable;

import com.briterio.FestivalScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Adapters that show the items of an observable collection which contain a text. */
@RunWith(RobolectricTestRunner.class)
public class FilteringAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Matching is a case-sensitive substring test: "Main bar" matches "Main", and "Tent" or "main
     * bar" would not.
     */
    private static class Name implements IFilterable {
        final String text;
        Name(String text) { this.text = text; }
        public boolean contains(CharSequence constraint) { return text.contains(constraint); }
    }

    private static ArrayListObservable<Name> names(String... texts) {
        ArrayListObservable<Name> names = new ArrayListObservable<>();
        for (String text : Arrays.asList(texts)) names.add(new Name(text));
        return names;
    }

    @Test
    public void autoCompleteShowsOnlyTheMatches() {
        BindableViewAutoCompleteAdapter<Name> adapter = new BindableViewAutoCompleteAdapter<>(context, 0, names("Main stage", "Tent", "Main bar"));
        boolean[] published = {false};
        // The listener only sets a flag; the count and items are read after
        // FestivalScreens.waitFor has seen it set.
        adapter.getFilter().filter("Main", count -> published[0] = true);
        FestivalScreens.waitFor(() -> published[0]);
        assertEquals(2, adapter.getCount());
        // The matches keep the source order, so "Main stage" is at 0 and "Main bar" at 1.
        assertEquals("Main bar", adapter.getItem(1).text);
    }

    @Test
    public void filteredAdapterIsToldOfChangesToTheOriginal() {
        ArrayListObservable<Name> all = names("Main stage", "Tent");
        FilterableBindableViewAdapter<Name> adapter = new FilterableBindableViewAdapter<>(context, 0, all, "Main");
        int[] changes = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // The new item matches "Main", so the filtered count goes from 1 to 2, and the observer
        // must have been told exactly once.
        all.add(new Name("Main bar"));
        assertEquals(2, adapter.getCount());
        assertEquals(1, changes[0]);
    }
}
