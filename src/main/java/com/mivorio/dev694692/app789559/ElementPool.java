/*
 * Hands out one element per logical position from a lazily filled array, with subclasses creating,
 * recycling and allocating through the three abstract hooks. While size fits the array, a position
 * indexes it directly; once size exceeds its length, positions share slots at position % length,
 * and the parallel positions array records which position each slot last served. ensureCapacity
 * sets up or grows the arrays and records size, and getElement calls it before each lookup.
 */
package com.mivorio.dev694692.app789559;

import java.util.Arrays;

public abstract class ElementPool<E> {
    private E[] elements;
    /**
     * Ring mode only: slot index to the position it holds, -1 when empty; null in direct mode.
     */
    private int[] positions;

    private int size;
    private int chunkSize;
    private int minSize;

    protected ElementPool(int chunkSize, int minSize) {
        this.chunkSize = chunkSize;
        this.minSize = minSize;
    }

    /**
     * Grows the backing arrays to hold at least {@code capacity} elements. When {@code size}
     * exceeds the capacity, elements are kept in a ring indexed by their position.
     */
    public final void ensureCapacity(int capacity, int size) {
        if (elements != null && capacity > elements.length) {
            // Rounds past capacity to the next whole chunk: with chunkSize 10, capacity 25 gives
            // 30 and capacity 30 gives 40.
            int newCapacity = chunkSize * (capacity / chunkSize + 1);
            if (positions != null) {
                if (elements == null || elements.length < positions.length) {
                    throw new IllegalStateException("positions.length > elements.length");
                }
                E[] newElements = newArray(newCapacity);
                int[] newPositions = new int[newCapacity];
                Arrays.fill(newPositions, -1);
                // Rehashes each occupied slot to p % newCapacity in the larger ring; elements in
                // empty (-1) slots go to recycleElement instead of being carried over.
                for (int i = 0; i < positions.length; i++) {
                    int p = positions[i];
                    if (p != -1) {
                        int ind = p % newCapacity;
                        newElements[ind] = elements[i];
                        newPositions[ind] = p;
                    } else {
                        E element = elements[i];
                        if (element != null) {
                            recycleElement(element);
                        }
                    }
                }
                elements = newElements;
                positions = newPositions;
            } else if (this.elements != null) {
                E[] newElements = newArray(newCapacity);
                System.arraycopy(elements, 0, newElements, 0, elements.length);
                elements = newElements;
            }
        }
        if (elements == null) {
            // First allocation: e.g. capacity 8, minSize 16, size 12 fits max(8, 16), so a direct
            // array of max(12, 8) = 12 is made; a larger size gets a ring of max(capacity,
            // chunkSize) slots, all marked empty.
            if (size <= Math.max(capacity, minSize)) {
                elements = newArray(Math.max(size, capacity));
                positions = null;
            } else {
                int minCapacity = Math.max(capacity, chunkSize);
                elements = newArray(minCapacity);
                positions = new int[minCapacity];
                Arrays.fill(positions, -1);
            }
        }
        this.size = size;
    }

    protected abstract E createElement();

    protected abstract void recycleElement(E element);

    protected abstract E[] newArray(int capacity);

    public final E getElement(int position) {
        // Passing the current length means nothing grows here; arrays are only allocated on the
        // first call, with chunkSize as capacity.
        int capacity = elements != null ? elements.length : chunkSize;
        ensureCapacity(capacity, size);
        if (elements != null) {
            E element;
            if (elements.length >= size) {
                element = elements[position];
                if (element == null) {
                    element = createElement();
                    elements[position] = element;
                }
            } else {
                // E.g. with 8 slots, positions 5 and 13 share slot 5: asking for 13 after 5
                // recycles that element, returns it for 13 and records 13 in positions.
                final int index = position % elements.length;
                element = elements[index];
                if (element != null) {
                    if (positions == null || positions[index] != position) {
                        recycleElement(element);
                    }
                } else {
                    element = createElement();
                    elements[index] = element;
                }
                if (positions != null) {
                    positions[index] = position;
                }
            }
            return element;
        }
        return null;
    }
}
