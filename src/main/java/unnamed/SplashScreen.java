/*
 * Shows the splash image. The first onDisplayChanged schedules SplashTask to run one second later.
 * The task field is then cleared so later display changes schedule nothing, since a TimerTask
 * cannot be scheduled twice.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

public final class SplashScreen extends MainScreen 
{
	public TimerTask splashTask;
	public Timer splashTimer;

	public SplashScreen() 
        {
            splashTask = new SplashTask(this);
	}

	protected final void onDisplayChanged(boolean visible)
        {
		super.onDisplayChanged(visible);
		if (splashTask != null)
                {
			splashTimer = new Timer();
			splashTimer.schedule(splashTask,1000);
			splashTask = null;
		}
	}

	
	protected final void paintBackground(Graphics g) 
        {
		Gfx.drawSplash(g, getWidth(), getHeight());
	}

    
}
