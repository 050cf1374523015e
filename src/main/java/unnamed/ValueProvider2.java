package unnamed;

public interface ValueProvider2<V> {
    V get();
}
