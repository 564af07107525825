package unnamed;

import java.util.TimerTask;

import com.norvotra.candycrusher.OptionScreen;

/**
 * Runs on the timer thread: it shows OptionScreen, removes the splash, then cancels the splash
 * timer's thread.
 */
final class SplashTask extends TimerTask
{
    public SplashScreen owner;

    SplashTask(SplashScreen screen)
    {
        owner = screen;
    }

    public final void run() 
    {
           UiManager.getInstance().pushScreen(new OptionScreen());
           UiManager.getInstance().popScreen(owner);
           owner.splashTimer.cancel();
    }
}
