package net.minecraft.util;

/**
 * Stand-in for the game's chat line.
 */
public interface IChatComponent {
    String func_150260_c();
}
