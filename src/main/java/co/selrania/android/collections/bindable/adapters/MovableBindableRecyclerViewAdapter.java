/*
 * Adds drag-to-reorder and swipe-to-remove to BindableRecycleViewAdapter by attaching an
 * ItemTouchHelper to the given RecyclerView at construction. The helper's callback forwards each
 * decision to overridable methods of this adapter. Dragging is offered only while an
 * ItemDragListener is set, and swiping only while a SwipeListener is set, because getMovementFlags
 * checks both. A move or swipe edits the collection first, then notifies the RecyclerView, then
 * informs the listener.
 */
package co.selrania.android.collections.bindable.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import co.selrania.android.collections.collections.observable.IObservableCollection;

public class MovableBindableRecyclerViewAdapter<T> extends BindableRecycleViewAdapter<T> {

    /**
     * Kept only so init can attach the touch helper to it.
     */
    private RecyclerView recyclerView;
    protected ItemTouchHelper itemTouchHelper;
    private SwipeListener<T> swipeListener;
    private ItemDragListener<T> itemDraglistener;

    public MovableBindableRecyclerViewAdapter(final Context context, final int viewId, final IObservableCollection<T> collection, final RecyclerView recyclerView) {
        super(context, viewId, collection);
        this.recyclerView = recyclerView;
        // The helper is attached as soon as the adapter is constructed.
        init();
    }

    private void init() {
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return MovableBindableRecyclerViewAdapter.this.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return MovableBindableRecyclerViewAdapter.this.onMove(recyclerView, viewHolder, target);

            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                MovableBindableRecyclerViewAdapter.this.onSwiped(viewHolder, direction);
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                MovableBindableRecyclerViewAdapter.this.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                // The subclass hook runs first, then the default drawing, which translates the
                // item by dX and dY.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
                // The helper's default threshold is passed to the hook as its fallback value.
                float swipeThreshold = super.getSwipeThreshold(viewHolder);
                Float result = MovableBindableRecyclerViewAdapter.this.getSwipeThreshold(swipeThreshold, viewHolder);
                if (result != null) {
                    return result;
                }
                return swipeThreshold;
            }

            @Override
            public float getSwipeVelocityThreshold(float defaultValue) {
                // A null from the hook falls back to the helper's default; the base hook just
                // returns the value it was given.
                Float result = MovableBindableRecyclerViewAdapter.this.getSwipeVelocityThreshold(defaultValue);
                if (result != null) {
                    return result;
                }
                return super.getSwipeVelocityThreshold(defaultValue);
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Example: with a drag listener set and no swipe listener, drag flags are UP|DOWN and
        // swipe flags are 0, so swiping is off.
        return ItemTouchHelper.Callback.makeMovementFlags(isDragEnabled() ? (ItemTouchHelper.UP | ItemTouchHelper.DOWN) : 0,
                isSwipeEnabled() ? (ItemTouchHelper.START | ItemTouchHelper.END) : 0);
    }

    protected void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Hook for subclasses; does nothing by default
    }

    protected float getSwipeThreshold(float defaultValue, RecyclerView.ViewHolder viewHolder) {
        return defaultValue;
    }

    protected Float getSwipeVelocityThreshold(final float defaultValue) {
        return defaultValue;
    }

    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The item is read at the source position before the collection changes. Returning true
        // tells ItemTouchHelper the move was applied, so it keeps dragging from the new slot.
        onItemMoved(getItem(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Passes the swiped holder's itemView to the listener along with the item and its
        // position.
        onItemSwiped(getItem(viewHolder.getAdapterPosition()), viewHolder.itemView, viewHolder.getAdapterPosition(), direction);
    }

    public void setSwipeListener(MovableBindableRecyclerViewAdapter.SwipeListener<T> swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setItemDraglistener(ItemDragListener<T> listener) {
        this.itemDraglistener = listener;
    }

    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    protected boolean isDragEnabled() {
        // Derived from listener presence, so clearing the listener disables dragging on the next
        // flag query.
        return itemDraglistener != null;
    }

    protected boolean isSwipeEnabled() {
        return swipeListener != null;
    }

    @SuppressWarnings("unchecked")
    private void onItemMoved(T item, int fromPosition, int toPosition) {
        if (getCollection() == null) {
            return;
        }
        // Remove first, then insert. The clamp applies to the shrunken list. For example, with 5
        // items and a move from 1 to 4, the size becomes 4, so 4 is kept and the item is inserted
        // at the end.
        getCollection().remove(fromPosition);
        if (toPosition > getCollection().size()) {
            toPosition = getCollection().size();
        }
        getCollection().add(item, toPosition);
        // Notifies with the possibly clamped target, which matches where the item was actually
        // inserted.
        notifyItemMoved(fromPosition, toPosition);
        fireItemDragged(item, fromPosition, toPosition);
    }

    @SuppressWarnings("unchecked")
    protected void onItemSwiped(T item, View view, int fromPosition, int direction) {
        if (getCollection() == null) {
            return;
        }
        // Removal and notification happen before the listener runs, so the listener sees the
        // collection without the item.
        getCollection().remove(fromPosition);
        notifyItemRemoved(fromPosition);
        fireItemSwiped(item, view, fromPosition, direction);
    }

    protected void fireItemSwiped(T item, View view, int fromPosition, int direction) {
        if (swipeListener != null) {
            swipeListener.onSwiped(item, view, fromPosition, direction);
        }
    }

    private void fireItemDragged(T item, int fromPosition, int toPosition) {
        if (itemDraglistener != null) {
            itemDraglistener.onItemDragged(item, fromPosition, toPosition);
        }
    }

    /**
     * Callback for a completed swipe, receiving the removed item, its view, its former position
     * and the swipe direction.
     */
    public interface SwipeListener<T> {
        public void onSwiped(T item, View view, int position, int direction);
    }

    /**
     * Callback for each completed move step, with the positions used in the collection update.
     */
    public interface ItemDragListener<T> {
        public void onItemDragged(T item, int fromPosition, int toPosition);
    }
}
