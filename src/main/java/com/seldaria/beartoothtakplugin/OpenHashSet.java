/*
 * Keeps a set of non-null objects in one array using open addressing. add and remove hash each
 * value to a home slot and probe forward one slot at a time, wrapping by the mask, until they find
 * the value or an empty slot. The table length stays a power of two, so mask is length minus one.
 * Once size reaches threshold, rehash doubles the array and reinserts the entries. remove closes
 * its gap by shifting later chain entries back, which keeps each entry reachable from its home
 * slot without tombstones.
 */
package com.seldaria.beartoothtakplugin;

import io.reactivex.internal.util.Pow2;

public final class OpenHashSet<T> {
    /**
     * Backing slots, where null marks an empty slot; because of that, null values cannot be
     * stored.
     */
    T[] table;
    final float loadFactor;
    int size;
    int mask;
    int threshold;

    private static final int HASH_MULTIPLIER = -1640531527;

    public OpenHashSet() {
        this(16, 0.75f);
    }

    public OpenHashSet(int capacity) {
        this(capacity, 0.75f);
    }

    public OpenHashSet(int capacity, float loadFactor) {
        this.loadFactor = loadFactor;
        
        // Find smallest power of two >= capacity
        int n = Pow2.roundToPowerOfTwo(capacity);
        
        this.mask = n - 1;
        // With the defaults, 16 slots and 0.75 give a threshold of 12, so adding the twelfth value
        // doubles the table to 32 slots with a threshold of 24.
        this.threshold = (int) (n * loadFactor);
        @SuppressWarnings("unchecked")
        T[] arr = (T[]) new Object[n];
        this.table = arr;
    }
    
    /**
     * The multiplication spreads the hash code across all bits, and the shift folds the high half
     * into the low half, because only the low bits survive the mask.
     */
    static int hash(int x) {
        int h = x * HASH_MULTIPLIER;
        return h ^ (h >>> 16);
    }

    public boolean add(T value) {
        final T[] arr = this.table;
        final int mask = this.mask;
        // A null value throws NullPointerException here.
        int pos = hash(value.hashCode()) & mask;
        T curr = arr[pos];
        if (curr != null) {
            if (curr.equals(value)) {
                return false;
            }
            while (true) {
                pos = (pos + 1) & mask;
                curr = arr[pos];
                if (curr == null) {
                    break;
                }
                if (curr.equals(value)) {
                    return false;
                }
            }
        }
        arr[pos] = value;
        // Growth is checked after the value is placed. With a load factor below one, this keeps at
        // least one slot empty, which the probe loops need in order to stop.
        if (++size >= threshold) {
            rehash();
        }
        return true;
    }

    public Object[] toArray() {
        // Returns the live backing array, not a copy: its length is the capacity, empty slots are
        // null, and later adds or removes change it in place.
        return table;
    }

    void rehash() {
        final T[] arr = this.table;
        final int len = arr.length;
        final int newCap = len << 1;
        final int newMask = newCap - 1;
        @SuppressWarnings("unchecked")
        final T[] newArr = (T[]) new Object[newCap];
        // i counts down the size entries still to move, while j walks down from the last slot and
        // skips nulls. The loop therefore stops after the last entry is found, without scanning
        // the remaining empty slots.
        for (int i = size, j = len - 1; i-- != 0; j--) {
            while (true) {
                T e = arr[j];
                if (e != null) {
                    int pos = hash(e.hashCode()) & newMask;
                    // The entries are already distinct, so reinsertion only needs a free slot and
                    // never calls equals.
                    if (newArr[pos] != null) {
                        while (true) {
                            pos = (pos + 1) & newMask;
                            if (newArr[pos] == null) {
                                break;
                            }
                        }
                    }
                    newArr[pos] = e;
                    break;
                }
                j--;
            }
        }
        this.mask = newMask;
        this.threshold = (int) (newCap * loadFactor);
        this.table = newArr;
    }
    
    public boolean remove(T value) {
        final T[] arr = this.table;
        final int mask = this.mask;
        int pos = hash(value.hashCode()) & mask;
        T curr = arr[pos];
        if (curr == null) {
            return false;
        } else {
            if (curr.equals(value)) {
                return shiftBackwards(pos, arr, mask);
            }
            while (true) {
                pos = (pos + 1) & mask;
                curr = arr[pos];
                if (curr == null) {
                    return false;
                }
                if (curr.equals(value)) {
                    return shiftBackwards(pos, arr, mask);
                }
            }
        }
    }

    /**
     * Decrements size first, then walks the chain after the freed slot. For example, with mask 15
     * and slot 5 just removed: an entry in slot 6 whose home is 5 moves into 5, and slot 6 becomes
     * the new gap. An entry in slot 6 whose home is 6 stays, and the scan goes on to slot 7. The
     * first null ends the chain and clears the last gap.
     */
    boolean shiftBackwards(int pos, T[] arr, int mask) {
        size--;
        while (true) {
            int last = pos;
            pos = last + 1;
            while (true) {
                pos &= mask;
                T curr = arr[pos];
                if (curr == null) {
                    // If we reach the end of the chain
                    arr[last] = null;
                    return true;
                }
                
                int slot = hash(curr.hashCode()) & mask;
                // Move the entry into the gap unless its home slot lies cyclically in (last, pos]
                if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) {
                    arr[last] = curr;
                    break;
                }
                pos++;
            }
        }
    }

    public int getSize() {
        return size;
    }
}
