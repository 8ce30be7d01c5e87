/*
 * Tells TpsCounter each time the client has handled a world time packet. The HUD's TPS row shows
 * what TpsCounter.getTPS() makes of these calls.
 */
package callevex.taigrysutils.mixin;

import callevex.taigrysutils.client.TpsCounter;
import net.minecraft.class_2761;
import net.minecraft.class_634;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {

    // TAIL: the method first moves itself onto the main thread, so HEAD would run twice a packet.
    @Inject(method = "method_11079", at = @At("TAIL"))
    private void onWorldTimeUpdate(class_2761 packet, CallbackInfo ci) {
        TpsCounter.onTimeUpdate();
    }
}
