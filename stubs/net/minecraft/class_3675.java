// Stand-in for Minecraft's InputUtil (class_3675), its Key (class_306) and its Type (class_307).
package net.minecraft;

public class class_3675 {
    public record class_306(class_307 type, int code) {}

    public enum class_307 { field_1668, MOUSE }
}
