package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The suppressed throwables of each throwable, keyed by identity; a throwable's list goes once the
 * throwable itself has been collected.
 */
final class ThrowableSet {
    private final ConcurrentHashMap<Key, List<Throwable>> map = new ConcurrentHashMap<>();
    private final ReferenceQueue<Throwable> queue = new ReferenceQueue<>();

    /** Returns the list for throwable, or null if it has none and create is false. */
    List<Throwable> suppressedFor(Throwable throwable, boolean create) {
        for (Reference<?> collected = queue.poll(); collected != null; collected = queue.poll()) {
            map.remove(collected);
        }
        List<Throwable> list = map.get(new Key(throwable, null));
        if (list != null || !create) {
            return list;
        }
        List<Throwable> created = new Vector<>(2);
        list = map.putIfAbsent(new Key(throwable, queue), created);
        return list != null ? list : created;
    }

    private static final class Key extends WeakReference<Throwable> {
        private final int hash;

        Key(Throwable throwable, ReferenceQueue<Throwable> queue) {
            super(throwable, queue);
            this.hash = System.identityHashCode(throwable);
        }

        @Override
        public int hashCode() {
            return hash;
        }

        @Override
        public boolean equals(Object other) {
            // A collected key equals only itself, so that it can still be removed.
            return other == this || other instanceof Key && get() != null && get() == ((Key) other).get();
        }
    }
}
