package co.selrania.android.collections.collections.observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Describes a change in the data set of the collection.
 */
public class CollectionChangedEventArg {

    /**
     * Describes the action that caused a collection change.
     */
    public enum Action {
        /**
         * An item was added to the collection.
         */
        Add,
        /**
         * An item was removed from the collection.
         */
        Remove,
        /**
         * An item was replaced in the collection.
         */
        Replace,
        /**
         * An item was moved within the collection.
         */
        Move,
        /**
         * The content of the collection was cleared.
         */
        Reset
    }

    /**
     * Construct CollectionChangedEventArgs object.
     *
     * @param action action
     */
    public CollectionChangedEventArg(Action action) {
        if (action != Action.Reset)
            throw new IllegalArgumentException("ctor is for Action.Reset only");
        initAdd(action, null, -1);
    }

    /**
     * Construct CollectionChangedEventArgs object.
     * <p/>
     * Use action only for for ADD, REMOVE, RESET
     *
     * @param action action
     * @param item   change
     */
    public CollectionChangedEventArg(Action action, Object item) {
        if (action != Action.Add && action != Action.Remove
                && action != Action.Reset) {
            throw new IllegalArgumentException(
                    "ctor is for Action.Add or Action.Remove or Action.Reset only");
        }
        if (action != Action.Reset) {
            List<?> changes = Arrays.asList(item);
            initAddOrRemove(action, changes, -1);
        } else {
            if (item != null) {
                throw new IllegalArgumentException(
                        "Action.Reset item must be null");
            }
            initAdd(action, null, -1);
        }
    }

    /**
     * Construct CollectionChangedEventArgs object.
     *
     * @param action   action
     * @param changes  changes
     * @param startIdx startIdx
     */
    public CollectionChangedEventArg(Action action, List<?> changes,
                                     int startIdx) {
        if (action != Action.Add && action != Action.Remove
                && action != Action.Reset) {
            throw new IllegalArgumentException(
                    "ctor is for Action.Add or Action.Remove or Action.Reset only");
        }
        if (action != Action.Reset) {
            if (changes == null) {
                throw new IllegalArgumentException("changes");
            }
            if (startIdx < -1) {
                throw new IllegalArgumentException(
                        "startindex must be not negative");
            }
            initAddOrRemove(action, changes, startIdx);
        } else {
            if (changes != null) {
                throw new IllegalArgumentException(
                        "Action.Reset changes must be null");
            }
            if (startIdx != -1) {
                throw new IllegalArgumentException(
                        "Action.Reset requires index = -1");
            }
            initAdd(action, null, -1);
        }
    }

    /**
     * Construct CollectionChangedEventArgs object.
     * <p/>
     * Use action for ADD, REMOVE, RESET
     *
     * @param action  action
     * @param changes changes
     */
    public CollectionChangedEventArg(Action action, List<?> changes) {
        if (action != Action.Add && action != Action.Remove
                && action != Action.Reset) {
            throw new IllegalArgumentException(
                    "ctor is for Action.Add or Action.Remove or Action.Reset only");
        }
        if (action == Action.Reset) {
            if (changes != null) {
                throw new IllegalArgumentException(
                        "Action.Reset changes must be null");
            }
            initAdd(action, null, -1);
        } else {
            if (changes == null) {
                throw new IllegalArgumentException("changes");
            }
            initAddOrRemove(action, changes, -1);
        }
    }

    /**
     * Construct CollectionChangedEventArgs object.
     * <p/>
     * Use action only with MOVE
     *
     * @param action action
     * @param item   changes
     * @param index  index
     * @param oldIdx old index
     */
    public CollectionChangedEventArg(Action action, Object item, int index,
                                     int oldIdx) {
        if (action != Action.Move)
            throw new IllegalArgumentException("ctor is for Action.Move only");
        if (index < 0) {
            throw new IllegalArgumentException("index can't be negative");
        }
        List<?> changes = Arrays.asList(item);
        List<?> oldChanges = changes;
        initMoveOrReplace(action, changes, oldChanges, index, oldIdx);
    }

    /**
     * Construct CollectionChangedEventArgs object.
     * <p/>
     * Use action only for REPLACE
     *
     * @param action   action
     * @param changes  changes
     * @param oldItems old items
     */
    public CollectionChangedEventArg(Action action, List<?> changes,
                                     List<?> oldItems) {
        if (action != Action.Replace) {
            throw new IllegalArgumentException(
                    "ctor is for Action.Replace only");
        }

        if (changes == null) {
            throw new IllegalArgumentException("newItems");
        }
        if (oldItems == null) {
            throw new IllegalArgumentException("newItems");
        }

        initMoveOrReplace(action, changes, oldItems, -1, -1);
    }

    /**
     * Construct CollectionChangedEventArgs object.
     * <p/>
     * Use action only for REPLACE
     *
     * @param action   action
     * @param changes  changes
     * @param oldItems old items
     * @param index    index
     */
    public CollectionChangedEventArg(Action action, List<?> changes,
                                     List<?> oldItems, int index) {
        if (action != Action.Replace) {
            throw new IllegalArgumentException(
                    "ctor is for Action.Replace only");
        }

        if (changes == null) {
            throw new IllegalArgumentException("newItems");
        }
        if (oldItems == null) {
            throw new IllegalArgumentException("newItems");
        }

        initMoveOrReplace(action, changes, oldItems, index, index);
    }

    /**
     * Construct CollectionChangedEventArgs object.
     * <p/>
     * Use action only for MOVE
     *
     * @param action    action
     * @param items     items
     * @param index     position idx
     * @param oldPosIdx old position index
     */
    public CollectionChangedEventArg(Action action, List<?> items,
                                     int index, int oldPosIdx) {
        if (action != Action.Move) {
            throw new IllegalArgumentException("ctor is for Action.Move only");
        }
        if (index < 0) {
            throw new IllegalArgumentException("index can't be negative");
        }
        // reuse initMoveOrReplace.
        initMoveOrReplace(action, items, items, index, oldPosIdx);
    }

    public CollectionChangedEventArg(Action action, Object newItem,
                                     Object oldItem) {
        if (action != Action.Replace)
            throw new IllegalArgumentException(
                    "ctor is for Action.Replace only");

        initMoveOrReplace(action, Arrays.asList(newItem),
                Arrays.asList(oldItem), -1, -1);
    }

    public CollectionChangedEventArg(Action action, Object newItem,
                                     Object oldItem, int index) {
        if (action != Action.Replace)
            throw new IllegalArgumentException(
                    "ctor is for Action.Replace only");

        initMoveOrReplace(action, Arrays.asList(newItem),
                Arrays.asList(oldItem), index, index);
    }

    /**
     * Gets the action that caused the event.
     *
     * @return Action, the action that caused the event.
     */
    public Action getAction() {
        return mAction;
    }

    /**
     * Returns List or the objects affected by the action. Null if the affected
     * object cannot be determined.
     *
     * @return List of affected objects
     */
    public List<?> getNewItems() {
        return mNewItems;
    }

    /**
     * Returns List or objects that the replaced object is expected to be. Null
     * if the affected objects cannot be determined.
     *
     * @return List of affected objects
     */
    public List<?> getOldItems() {
        return mOldItems;
    }

    /**
     * Gets the index where the new items have been updated.
     *
     * @return index where the new items have been changed
     */
    public int getNewStartingIndex() {
        return mNewStartingIndex;
    }

    /**
     * Gets the index where the old items have been updated.
     *
     * @return index where the old items have been changed
     */
    public int getOldStartingIndex() {
        return mOldStartingIndex;
    }

    // Action that caused the event.
    private Action mAction = Action.Reset;

    // List of objects affected by the action. Null if the number of
    // objects affected cannot be determined
    private List<?> mNewItems = null;

    // List of objects that the affected object is expected to be. Null
    // if the number of objects
    // cannot be determined
    private List<?> mOldItems = null;

    // Index at which the changes has updated. -1 if the index has
    // cannot be determined.
    private int mNewStartingIndex = -1;

    // Index at which the changes has updated. -1 if the index has
    // cannot be determined.
    private int mOldStartingIndex = -1;

    /*
     * Util
     */
    private void initAddOrRemove(Action action, List<?> changes,
                                 int startingIndex) {
        if (action == Action.Add) {
            initAdd(action, changes, startingIndex);
        } else if (action == Action.Remove) {
            initRemove(action, changes, startingIndex);
        }
    }

    /**
     * @param action        action
     * @param changes       changes
     * @param startingIndex startingIndex
     */
    private void initAdd(Action action, List<?> changes, int startingIndex) {
        mAction = action;
        mNewItems = null;

        if (changes != null) {
            ArrayList<Object> itemsCopy = new ArrayList<Object>();
            itemsCopy.addAll(changes);
            Collections.unmodifiableList(itemsCopy);
            mNewItems = itemsCopy;
        }
        mNewStartingIndex = startingIndex;
    }

    /**
     * @param action        action
     * @param changes       changes
     * @param startingIndex startingIndex
     */
    private void initRemove(Action action, List<?> changes,
                            int startingIndex) {
        mAction = action;
        mOldItems = null;

        if (changes != null) {

            ArrayList<Object> itemsCopy = new ArrayList<Object>();
            itemsCopy.addAll(changes);
            Collections.unmodifiableList(itemsCopy);
            mOldItems = itemsCopy;
        }
        mOldStartingIndex = startingIndex;
    }

    /**
     * @param action    action
     * @param changes   changes
     * @param oldItems  oldItems
     * @param index     index
     * @param oldPosIdx oldPosIdx
     */
    private void initMoveOrReplace(Action action, List<?> changes,
                                   List<?> oldItems, int index, int oldPosIdx) {
        // use the initAdd for newItems
        initAdd(action, changes, index);
        initRemove(action, oldItems, oldPosIdx);
    }
}
