/*
 * Checks MergeRecyclerAdapter with a plain header view followed by a BindableRecycleViewAdapter
 * over an observable list. The rows appear in that order, and a change in the child adapter
 * reaches the merged adapter's observers shifted by the header. The child and its list are fields,
 * so each test gets fresh ones.
 */
package co.selrania.android.collections.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.selrania.android.collections.bindable.adapters.BindableRecycleViewAdapter;
import co.selrania.android.collections.bindable.view.IBindableView;
import co.selrania.android.collections.collections.observable.ArrayListObservable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A header view and an adapter shown one after the other, as the More menu does. */
@RunWith(RobolectricTestRunner.class)
public class MergeRecyclerAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Binds by setting the item as its text, so rows can be read back from the TextView.
     */
    public static class BindableText extends TextView implements IBindableView<String> {
        public BindableText(Context context) { super(context); }
        public void bind(String obj) { setText(obj); }
    }

    private final ArrayListObservable<String> items = new ArrayListObservable<>(List.of("Map", "Info"));
    /**
     * Layout id 0 is passed because onCreateView builds every row in code.
     */
    private final BindableRecycleViewAdapter<String> child = new BindableRecycleViewAdapter<String>(context, 0, items) {
        @Override
        protected View onCreateView(int viewType, LayoutInflater layoutInflater, ViewGroup parent) {
            return new BindableText(parent.getContext());
        }
    };

    /**
     * Measuring and laying out at a fixed 480 by 800 lets the RecyclerView create its rows without
     * a window. It must run again after a data change so that pending updates are applied.
     */
    private RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void headerViewComesBeforeTheAdapterItems() {
        View header = new View(context);
        MergeRecyclerAdapter merge = new MergeRecyclerAdapter();
        merge.addView(header);
        merge.addAdapter(child);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(merge);
        layout(list);

        // Three rows: the header at 0, then Map and Info at 1 and 2.
        assertEquals(3, list.getChildCount());
        assertSame(header, list.getChildAt(0));
        assertEquals("Info", ((TextView) list.getChildAt(2)).getText().toString());

        // The added item lands at child position 2, which is merged position 3 behind the header.
        items.add("Tickets");
        layout(list);
        assertEquals("Tickets", ((TextView) list.getChildAt(3)).getText().toString());
    }

    @Test
    public void changesOfAnAdapterAreToldAtItsPositionBehindTheHeader() {
        MergeRecyclerAdapter merge = new MergeRecyclerAdapter();
        merge.addView(new View(context));
        merge.addAdapter(child);
        int[] inserted = {-1, -1};
        merge.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });
        // With one header ahead, an insertion at child position 1 is reported at 1 + 1 = 2, and
        // the count stays 1.
        child.notifyItemInserted(1);
        assertEquals(2, inserted[0]);
        assertEquals(1, inserted[1]);
    }
}
