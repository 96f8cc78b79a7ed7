/*
 * Event carrying a single position index, set once and read through getPosition.
 */
package com.selronix.vttv2.events;

public class MainFragmentSelectedEvent {

    private int position;

    public MainFragmentSelectedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
