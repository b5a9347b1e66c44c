package com.welneto.senpaihud;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;

/**
 * The mod's entry point for Forge: on init it registers the key and chat handlers on the event bus.
 */
@Mod(modid = "senpaihud", name = "SenpaiHUD", clientSideOnly = true)
public class SenpaiHUD {
    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new KeyHandler());
        MinecraftForge.EVENT_BUS.register(new ChatHandler());
    }
}
