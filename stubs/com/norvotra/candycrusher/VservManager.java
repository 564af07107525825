package com.norvotra.candycrusher;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the Vserv ad SDK's manager, whose SDK and ad server cannot be had. It serves no
 * ad: the start ad lets the game start at once, the end ad ends the MIDlet.
 */
public class VservManager {
    /** set once the start ad is done, so the MIDlet may start its game */
    public static boolean startMainApp;

    public final MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        startMainApp = true;
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
