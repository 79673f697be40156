/*
 * Combines single views and adapters into one list. A merged position is turned into a piece index
 * plus a position inside that piece by walking the pieces in order and subtracting each piece's
 * row count. Each pair of piece index and child view type gets its own merged view type, assigned
 * the first time it is seen. Changes reported by a child adapter are forwarded after shifting them
 * by that adapter's current offset.
 */
package co.selrania.android.collections.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows views and adapters one after the other in one RecyclerView.
 * The view types of the parts are mapped to view types of their own.
 */
public class MergeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The holder wraps the added view itself, so that one view instance is used as the row.
     */
    private static class ViewPieceHolder extends RecyclerView.ViewHolder {
        ViewPieceHolder(View itemView) {
            super(itemView);
        }
    }

    // Each piece is a View (one row) or a RecyclerView.Adapter
    private final List<Object> mPieces = new ArrayList<>();
    // Merged view type -> {piece index, view type within the piece}
    private final List<int[]> mViewTypes = new ArrayList<>();

    public MergeRecyclerAdapter() {
    }

    public void addView(View view) {
        mPieces.add(view);
        // Rows are only appended, but the whole set is refreshed.
        notifyDataSetChanged();
    }

    public void addAdapter(RecyclerView.Adapter<?> adapter) {
        // The piece is captured so that each event can recompute its offset, which changes
        // whenever an earlier piece grows or shrinks.
        final Object piece = adapter;
        mPieces.add(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(getOffset(piece) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(getOffset(piece) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(getOffset(piece) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A moved range is forwarded one item at a time. For example, with offset 3, from
                // 0, to 5 and count 2, the calls are 3→8 and then 4→9.
                int offset = getOffset(piece);
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(offset + fromPosition + i, offset + toPosition + i);
                }
            }
        });
        notifyDataSetChanged();
    }

    /**
     * A single view always counts as exactly one row.
     */
    private static int getCount(Object piece) {
        return piece instanceof View ? 1 : ((RecyclerView.Adapter<?>) piece).getItemCount();
    }

    /**
     * Sums the counts of all pieces before the given one, which is matched by identity. With
     * pieces [view, adapter of 4, adapter], the third piece's offset is 1+4=5. An unknown piece
     * gets the total count.
     */
    private int getOffset(Object piece) {
        int offset = 0;
        for (Object p : mPieces) {
            if (p == piece) {
                break;
            }
            offset += getCount(p);
        }
        return offset;
    }

    /**
     * @return {piece index, position within the piece}
     */
    private int[] locate(int position) {
        // With pieces of 1, 4 and 3 rows, position 5 becomes 5-1=4, then 4-4=0, so the result is
        // {2, 0}. A position at or past the total throws.
        for (int i = 0; i < mPieces.size(); i++) {
            int count = getCount(mPieces.get(i));
            if (position < count) {
                return new int[]{i, position};
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("No item at " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Object piece : mPieces) {
            count += getCount(piece);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] location = locate(position);
        Object piece = mPieces.get(location[0]);
        // A view piece always reports child type 0.
        int childType = piece instanceof View ? 0 : ((RecyclerView.Adapter<?>) piece).getItemViewType(location[1]);
        // The merged type is the index into mViewTypes. This lookup stays stable because pieces
        // are only appended, so piece indices never change.
        for (int i = 0; i < mViewTypes.size(); i++) {
            int[] type = mViewTypes.get(i);
            if (type[0] == location[0] && type[1] == childType) {
                return i;
            }
        }
        mViewTypes.add(new int[]{location[0], childType});
        return mViewTypes.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This relies on getItemViewType having registered the type before RecyclerView asks for a
        // holder of it.
        int[] type = mViewTypes.get(viewType);
        Object piece = mPieces.get(type[0]);
        if (piece instanceof View) {
            return new ViewPieceHolder((View) piece);
        }
        // The child creates its holder with its own view type, not the merged one.
        return ((RecyclerView.Adapter<?>) piece).onCreateViewHolder(parent, type[1]);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // View pieces need no binding. Adapters bind with the position inside their piece, not the
        // merged position.
        int[] location = locate(position);
        Object piece = mPieces.get(location[0]);
        if (!(piece instanceof View)) {
            ((RecyclerView.Adapter) piece).onBindViewHolder(holder, location[1]);
        }
    }
}
