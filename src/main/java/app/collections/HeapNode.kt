package app.collections

/**
 * Interface used with [IndexedHeap]. It is required to store index of the node in the heap to
 * support efficient [IndexedHeap.removeAt] operation.
 */
public interface HeapNode {
    public var heap: IndexedHeap<*>?
    public var index: Int
}
