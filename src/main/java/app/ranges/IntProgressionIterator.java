/*
 * Steps through ints from start to end by step. The finished flag is true while elements remain,
 * and end must be reachable from start by whole steps. For example, start 1, end 5, step 2 yields
 * 1, 3, 5, and returning end clears the flag.
 */
package app.ranges;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {

    private final int step;
    private final int end;

    private boolean finished;

    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        
        finished = step > 0 ? start <= end : start >= end;
        // When the progression is empty, next is end, so the first nextInt throws.
        next = !finished ? end : start;
    }
    
    private int next;

    @Override
    public boolean hasNext() {
        return finished;
    }

    /**
     * Returns the next element in the iteration without boxing.
     *
     * @throws NoSuchElementException if there are no more elements
     */
    @Override
    public int nextInt() {

        int value = next;

        if (value == end) {

            if (!finished) {
                throw new NoSuchElementException();
            }

            finished = false;

        } else {
            next += step;
        }

        return value;
    }
}
