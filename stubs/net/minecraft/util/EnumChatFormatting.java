package net.minecraft.util;

/**
 * Stand-in for the game's chat formatting codes: each prints as the section sign and its code.
 */
public enum EnumChatFormatting {
    DARK_GREEN('2'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'),
    YELLOW('e'), BOLD('l');

    private final char code;

    EnumChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
