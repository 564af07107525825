package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Slides a cycling three-frame image from the right edge past the left edge, holding it in the
 * middle for holdFrames ticks.
 */
public class LevelUpAnimation extends TimerTask {

	public static Image[] frames = new Image[3];
	static {
		frames[0] = ImageCache.loadImage("level_up1.png");
		frames[1] = ImageCache.loadImage("level_up2.png");
		frames[2] = ImageCache.loadImage("level_up3.png");
	}

	public int endX, midX;
	public boolean cancelled;

	/** how many frames to keep image in place after it has reached the middle */
	public int holdFrames = 7;

	public int x, y;
	public int speed;
	/** whether the image has reached the middle of its path */
	public boolean midReached = false;

	public int frameIndex;

	public Timer timer = new Timer();

	public LevelUpAnimation() {
		if (frames[0] != null) {
			this.y = (UiManager.getScreenHeight() - frames[0].getHeight()) / 2;
			this.x = UiManager.getScreenWidth();
			this.endX = -frames[0].getWidth();
			// Crosses the screen width in about 20 ticks; on screens narrower than 20 px the speed
			// is 0 and the image never moves.
			this.speed = x / 20;
			// middle of the path from right edge to the end position
			this.midX = (x + endX) / 2;
		}
	}

	public final void start() {
		timer.schedule(this, 100, 100);
	}

	public final void stop() {
		timer.cancel();
		cancelled = true;
	}

    public void run() {
        if (GameManager.paused) {
            return;
        }
        // cancelled is also checked here so a stopped task ends on its next run.
        if (cancelled) {
        	cancel();
        	return;
        }
        frameIndex = (frameIndex + 1) % frames.length;
        // Frames keep cycling while the image holds in the middle.
        if (holdFrames > 0 && midReached) {
        	holdFrames--;
            onFrame();
            return;
        }
        // move image left
        x -= speed;
        if (x <= midX) {
        	// message has reached the center
        	midReached = true;
        }
        if (x <= endX) {
        	// stop this timer
        	timer.cancel();
        	onFinished();
        } else {
            onFrame();
        }
    }

    public final void paint(Graphics paint) {
    	final Image image = frames[frameIndex];
    	if (image != null) {
    		paint.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    	}

    }

    protected void onFrame() {
    	
    }

    protected void onFinished() {
    	
    }
}
