// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742): any player in the client's world.
package net.minecraft;

public class class_742 extends class_1297 {
}
