// Stand-in for Minecraft's Entity (class_1297), with LivingEntity and PlayerEntity folded in.
package net.minecraft;

public class class_1297 {
    public String name = "Player";
    public double x, y, z;
    public float yaw, field_6017;
    public boolean glowing;

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public boolean method_5851() { return glowing; }
    public class_2561 method_5477() { return class_2561.method_43470(name); }

    /**
     * Differences stay double here; Minecraft casts each to float before squaring.
     */
    public float method_5739(class_1297 entity) {
        return (float) Math.sqrt((x - entity.x) * (x - entity.x) + (y - entity.y) * (y - entity.y) + (z - entity.z) * (z - entity.z));
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
