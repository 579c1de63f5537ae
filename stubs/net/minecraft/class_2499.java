/*
 * Accepts tags of any type; method_10601 takes the first element's type, so an empty list reports
 * 0.
 */
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's NbtList (class_2499): a list of tags. */
public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();

    @Override
    public class_2520 get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void add(int index, class_2520 element) {
        elements.add(index, element);
    }

    public byte method_10601() {
        return isEmpty() ? 0 : get(0).method_10711();
    }

    public class_2520 method_10707() {
        class_2499 copy = new class_2499();
        forEach(element -> copy.add(element.method_10707()));
        return copy;
    }

    public byte method_10711() {
        return 9;
    }
}
