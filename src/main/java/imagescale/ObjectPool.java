/*
 * Fixed-capacity LIFO pool: release pushes an object onto the top and pop hands back the most
 * recently released one.
 */
package imagescale;

public class ObjectPool {

    private int count;
    private final Object[] items;

    public ObjectPool(int maxSize) {
        // A size of zero or less is rejected, so the backing array always has at least one slot.
        if(!(maxSize > 0)) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }

        this.items = new Object[maxSize];
    }

    // Identity check, not equals()
    private final boolean contains(Object candidate) {
        // Scans only the occupied slots, from the top down.
        int pointer = this.count;
        while ((--pointer) >= 0) {
            if (this.items[pointer] == candidate) {
                return true;
            }
        }
        return false;
    }

    public Object pop() {
        if (this.count > 0) {
            int index = this.count - 1;
            Object result = items[index];
            // Clearing the slot means the pool keeps no reference to an object it has handed out.
            items[index] = null;
            this.count = index;

            return result;
        }
        else {
            return null;
        }
    }

    public boolean release(Object object) {
        if(this.contains(object)) {
            throw new IllegalStateException("Already in the pool!");
        }
        // When the pool is full, the object is not stored and false tells the caller to drop it.
        if (this.count < this.items.length) {
            this.items[this.count] = object;
            this.count++;
            return true;
        }
        return false;
    }
}
