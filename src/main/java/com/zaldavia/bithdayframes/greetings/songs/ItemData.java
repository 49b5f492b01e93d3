/*
 * Pairs a font's display name with its font file name, and the constructor takes the display name
 * first. CustomDialogClass puts "fonts/" in front of the file name to load the font from the
 * assets.
 */
package com.zaldavia.bithdayframes.greetings.songs;

public class ItemData {

    String text_font_id;
    String text_Font;

    public ItemData(String text_Font ,  String text_font_id ){

        this.text_Font=text_Font;
        this.text_font_id=text_font_id;

    }

    public String getText_font_id() {
        return text_font_id;
    }

    public void setText_font_id(String text_font_id) {
        this.text_font_id = text_font_id;
    }

    public String getText_Font() {
        return text_Font;
    }

    public void setText_Font(String text_Font) {
        this.text_Font = text_Font;
    }
}
