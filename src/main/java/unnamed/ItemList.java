/*
 * Vector-backed list with its own size counter, kept equal to the list length by add and clear;
 * getItem throws for an index outside 0 to size minus one.
 */
package unnamed;

import java.util.List;
import java.util.Vector;

public class ItemList {
    private int size = 0;
    private List<Item> list = new Vector<Item>(0);

    public void add(Item item) {
        list.add(item);
        size++;
    }

    public Item getItem(int index) {
        return list.get(index);
    }

    public int getSize() {
        return size;
    }

    public void clear() {
        list.clear();
        size = 0;
    }
}
