// Stand-in for Minecraft's SimpleOption (class_7172): the mod reads and writes its field value (field_37868) by reflection.
package net.minecraft;

public class class_7172<T> {
    T field_37868;

    public class_7172(T value) {
        this.field_37868 = value;
    }

    public T method_41753() {
        return field_37868;
    }
}
