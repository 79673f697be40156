/*
 * Joins several BindableViewAdapter sections into one list, with a header row before each section.
 * Headers are kept in two places: as keys of an insertion-ordered map to their section adapters,
 * and as items of a BindableViewArrayAdapter that inflates the header views. Every position-based
 * method walks the sections in map order. It treats each section as one header row plus its
 * adapter's rows and subtracts that size until the position falls inside a section. addSection and
 * removeSection keep the map and the header list in step, and getView relies on this when it uses
 * a section's index as its header position.
 */
package co.selrania.android.collections.bindable.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class SeperatedBindableAdapter<T, U> extends BaseAdapter {

    /**
     * Not assigned here, so it holds the default 0. Header rows report this type and isEnabled
     * compares against it. Child rows get types from 1 upward, so the two do not overlap while
     * section adapters report non-negative types.
     */
    public static int TYPE_SECTION_HEADER;

    protected Map<T, BindableViewAdapter<U>> sections;
    protected BindableViewArrayAdapter<T> headers;
    private int headerResource;

    public SeperatedBindableAdapter(Context context, int headerResource) {
        // LinkedHashMap keeps sections in insertion order, and that order defines the row order.
        sections = new LinkedHashMap<>();
        headers = new BindableViewArrayAdapter<>(context, headerResource);
    }

    public void addSection(T header, BindableViewAdapter<U> adapter) {
        headers.add(header);
        sections.put(header, adapter);
    }

    public void removeSection(T header) {
        headers.getCollection().remove(header);
        sections.remove(header);
    }

    public BindableViewArrayAdapter getHeaders() {
        return headers;
    }

    public BindableViewAdapter<U> getSection(T header) {
        return sections.get(header);
    }

    public boolean hasSection(T header) {
        return headers.getCollection().contains(header);
    }

    /**
     * Sections A with 2 items and B with 3: position 0 gives A, positions 1 and 2 give A's items 0
     * and 1, position 3 becomes 0 after subtracting 3 and gives B, and position 4 gives B's item
     * 0. Positions past the end return null.
     */
    public Object getItem(int position) {
        for (T section : this.sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            // check if position inside this section
            if (position == 0) return section;
            if (position < size) return adapter.getItem(position - 1);

            // otherwise jump into next section
            position -= size;
        }
        return null;
    }

    public int getCount() {
        // total together all sections, plus one for each section header
        int total = 0;
        for (Adapter adapter : sections.values())
            total += adapter.getCount() + 1;
        return total;
    }

    @Override
    public int getViewTypeCount() {
        // assume that headers count as one, then total all sections
        int total = 1;
        for (Adapter adapter : sections.values())
            total += adapter.getViewTypeCount();
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        // Child types are shifted past the header type and past the types of earlier sections. If
        // A reports 2 types, a row of B with type 0 maps to 1 + 2 + 0 = 3.
        int type = 1;
        for (Object section : this.sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            // check if position inside this section
            if (position == 0) return TYPE_SECTION_HEADER;
            if (position < size) return type + adapter.getItemViewType(position - 1);

            // otherwise jump into next section
            position -= size;
            type += adapter.getViewTypeCount();
        }
        // Positions past the end get -1.
        return -1;
    }

    public boolean areAllItemsSelectable() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are not clickable.
        return (getItemViewType(position) != TYPE_SECTION_HEADER);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int sectionIndex = 0;
        for (Object section : this.sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            // check if position inside this section
            if (position == 0) return headers.getView(sectionIndex, convertView, parent);
            if (position < size) return adapter.getView(position - 1, convertView, parent);

            // otherwise jump into next section
            position -= size;
            sectionIndex++;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
