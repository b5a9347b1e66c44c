package net.minecraftforge.fml.common.event;

/**
 * Stand-in for Forge's event of a mod's init phase.
 */
public class FMLInitializationEvent {
}
