// Stands in for com.mojang.realmsclient.gui.ChatFormatting: chat formatting codes, each written
// as the section sign and its code character.
package com.mojang.realmsclient.gui;

public enum ChatFormatting {
    AQUA('b');

    private final String code;

    ChatFormatting(char code) {
        this.code = "\u00a7" + code;
    }

    @Override
    public String toString() {
        return code;
    }
}
