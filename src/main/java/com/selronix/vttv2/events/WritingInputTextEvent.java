/*
 * Event carrying one text string in a public field.
 */
package com.selronix.vttv2.events;

public class WritingInputTextEvent {

    public String text;

    public WritingInputTextEvent(String text) {
        this.text = text;
    }
}
