package net.minecraft.client.multiplayer;

/**
 * Stand-in for the game's data of the server it is connected to: only its address.
 */
public class ServerData {
    public String field_78845_b;

    public ServerData(String address) {
        this.field_78845_b = address;
    }
}
