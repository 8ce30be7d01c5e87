// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634). With no Mixin here, it calls the
// @Inject handlers that the stand-in game found for method_11079 after its own work.
package net.minecraft;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class class_634 {
    public static final List<Method> WORLD_TIME_INJECTS = new ArrayList<>();

    public void method_11079(class_2761 packet) {
        // Unlike the game, nothing moves to the main thread, so each handler runs once per call.
        class_310.method_1551().field_1687.timeOfDay = packet.timeOfDay();
        try {
            for (Method handler : WORLD_TIME_INJECTS) {
                handler.setAccessible(true);
                handler.invoke(handler.getDeclaringClass().getConstructor().newInstance(), packet, new CallbackInfo("method_11079", false));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
