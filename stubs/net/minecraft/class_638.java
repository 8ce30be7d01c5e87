// Stand-in for Minecraft's ClientWorld (class_638): its players, its time of day and the biome at each block.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class class_638 {
    public final List<class_742> players = new ArrayList<>();
    public long timeOfDay;
    public Function<class_2338, String> biomeIdAt = pos -> "minecraft:plains";

    public List<class_742> method_18456() {
        return players;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public class_6880 method_23753(class_2338 pos) {
        return new class_6880.class_6883(biomeIdAt.apply(pos));
    }
}
