package unnamed;

import javax.microedition.midlet.MIDlet;

import com.norvotra.candycrusher.VservManager;

/**
 * Stand-in for the Vserv ad SDK's MIDlet base class, which cannot be had. It shows no ad: the
 * first startApp runs the MIDlet's start(), which asks VservManager for the start ad, and once
 * VservManager has let the game start it runs start() again to start the game. A later startApp
 * is a resume: the game's screen is shown again, as a phone tells a canvas it shows again (the
 * emulator does not), the counterpart of pauseMainApp's detachScreen.
 */
public abstract class UVserv extends MIDlet {
    private boolean started;

    public UVserv() {
        constructorMainApp();
    }

    protected void startApp() {
        if (started) {
            UiManager.getInstance().onAttached(true);
            return;
        }
        started = true;
        start();
        if (VservManager.startMainApp) {
            start();
        }
    }

    protected abstract void start();

    protected abstract void startMainApp();

    protected abstract void pauseMainApp();

    public abstract void constructorMainApp();
}
