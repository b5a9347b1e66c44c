package net.minecraftforge.fml.common.eventhandler;

/**
 * Stand-in for the base class of Forge's events.
 */
public class Event {
}
