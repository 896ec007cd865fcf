// Stand-in for the data-binding runtime (not served here): a list that tells its callbacks of each change.
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

/**
 * Unlike the library class, addAll at an index and removeRange are not overridden here, so those
 * changes reach no callback.
 */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    private final List<OnListChangedCallback> callbacks = new ArrayList<>();

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        tell(callback -> callback.onItemRangeInserted(this, size() - 1, 1));
        return true;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        tell(callback -> callback.onItemRangeInserted(this, index, 1));
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        int start = size();
        boolean added = super.addAll(collection);
        if (added) {
            tell(callback -> callback.onItemRangeInserted(this, start, collection.size()));
        }
        return added;
    }

    @Override
    public void clear() {
        int size = size();
        super.clear();
        if (size != 0) {
            tell(callback -> callback.onItemRangeRemoved(this, 0, size));
        }
    }

    @Override
    public T remove(int index) {
        T removed = super.remove(index);
        tell(callback -> callback.onItemRangeRemoved(this, index, 1));
        return removed;
    }

    @Override
    public boolean remove(Object object) {
        int index = indexOf(object);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }

    @Override
    public T set(int index, T object) {
        T old = super.set(index, object);
        tell(callback -> callback.onItemRangeChanged(this, index, 1));
        return old;
    }

    private void tell(Consumer<OnListChangedCallback> change) {
        for (OnListChangedCallback callback : new ArrayList<>(callbacks)) {
            change.accept(callback);
        }
    }
}
