package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Stand-in for Forge's input events; the key and its state are read from Keyboard.
 */
public class InputEvent extends Event {
    public static class KeyInputEvent extends InputEvent {
    }
}
