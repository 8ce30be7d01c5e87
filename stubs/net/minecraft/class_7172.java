// Stand-in for Minecraft's SimpleOption (class_7172): the mod reads and writes its field value by reflection.
package net.minecraft;

public class class_7172<T> {
    T value;

    public class_7172(T value) {
        this.value = value;
    }

    public T method_41753() {
        return value;
    }
}
