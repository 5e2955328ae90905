/*
 * Wraps Apache Commons Math Combinations so that each k-element index set over the list positions
 * is mapped to the matching elements, yielding a new ArrayList per subset in the library's
 * combination order.
 */
package dev.telsarel.solver.simplex.math.restr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.math3.util.Combinations;

/**
 * Iterates over all the subsets of k elements of a list
 */
public class CombinatorialIterator<T> implements Iterable<ArrayList<T>> {
    private final int k;
    private final List<T> elements;

    public CombinatorialIterator(int k, List<T> elements) {
        this.k = k;
        this.elements = elements;
    }

    @Override
    public Iterator<ArrayList<T>> iterator() {
        // A fresh index iterator is created on each iterator() call, so the Iterable can be
        // traversed more than once; Combinations rejects a k larger than the list size.
        final Iterator<int[]> indices = new Combinations(elements.size(), k).iterator();
        return new Iterator<ArrayList<T>>() {
            @Override
            public boolean hasNext() {
                return indices.hasNext();
            }

            @Override
            public ArrayList<T> next() {
                // Elements are read from the list held by reference, so changes to it between
                // next() calls affect later subsets.
                ArrayList<T> subset = new ArrayList<>(k);
                for (int i : indices.next()) {
                    subset.add(elements.get(i));
                }
                return subset;
            }
        };
    }
}
