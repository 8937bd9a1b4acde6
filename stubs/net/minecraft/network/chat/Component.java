// Stand-in for Minecraft's chat text: the text and its style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String getString, ChatFormatting style) {
    public static Component m_237119_() {
        return new Component("", null);
    }

    public static Component m_237113_(String text) {
        return new Component(text, null);
    }

    public Component m_130940_(ChatFormatting style) {
        return new Component(getString, style);
    }
}
