package app.collections

import java.util.Arrays

/**
 * Binary heap (priority queue) that stores elements of type `T`
 * that efficiently supports removal of arbitrary elements given their index in the heap.
 * Its elements must implement [HeapNode] interface, which is used to locate the index
 * of the corresponding element in the heap.
 */
open class IndexedHeap<T> where T : HeapNode, T : Comparable<T> {
    @JvmField
    var items: Array<T?>? = null

    @Volatile
    private var _size: Int = 0

    val isEmpty: Boolean get() = _size == 0

    /**
     * Offers element to the heap and sets its [HeapNode.index] to the
     * index in the heap for future possible removal.
     */
    @PublishedApi
    internal fun offer(element: T) {
        element.heap = this
        var curItems = items
        if (curItems == null) {
            @Suppress("UNCHECKED_CAST")
            curItems = arrayOfNulls<HeapNode>(4) as Array<T?>
            items = curItems
        } else if (_size >= curItems.size) {
            @Suppress("UNCHECKED_CAST")
            curItems = Arrays.copyOf(curItems, 2 * _size)
            items = curItems
        }

        curItems[_size++] = element
        element.index = _size - 1
        siftUp(_size - 1)
    }

    /**
     * Returns `null` if the heap is empty, otherwise removes and returns top element from the heap.
     */
    fun poll(): T? = synchronized(this) {
        if (_size > 0) removeAt(0) else null
    }

    @PublishedApi
    internal fun peek(): T? = items?.get(0)

    /**
     * Removes an arbitrary element that is currently in the heap in O(log(size)) time
     * given its [index] in it. Element is fully removed from the heap.
     */
    @PublishedApi
    internal fun removeAt(index: Int): T {
        val curItems = items!!
        _size--
        if (index < _size) {
            // Move the last element to the index to fill the gap
            swap(index, _size)
            val parent = (index - 1) / 2
            // Now need to see if last element violates the heap property with its parent node
            if (index > 0 && curItems[index]!! < curItems[parent]!!) {
                // move up?
                swap(index, parent)
                siftUp(parent)
            } else {
                // move down?
                var current = index
                while (true) {
                    val left = 2 * current + 1
                    if (left >= _size) break
                    val right = left + 1
                    var min = left // choose min child here
                    if (right < _size && curItems[right]!! < curItems[left]!!) min = right
                    if (curItems[current]!! <= curItems[min]!!) break
                    // swap with the child we have chosen
                    swap(current, min)
                    current = min
                }
            }
        }
        val item = curItems[_size]!!
        item.heap = null
        item.index = -1
        curItems[_size] = null // release reference
        return item
    }

    internal fun siftUp(child: Int) {
        var index = child
        while (index > 0) {
            val items = items!!
            val parent = (index - 1) / 2
            if (items[parent]!! <= items[index]!!) return
            swap(index, parent)
            index = parent
        }
    }

    internal fun swap(i: Int, j: Int) {
        val items = items!!
        val t: T = items[i]!!

        items[i] = items[j]!!
        items[j] = t
        items[i]!!.index = i
        items[j]!!.index = j
    }
}
