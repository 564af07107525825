/*
 * Runs a decelerating motion on its own thread and reports each step through onPosition, which
 * subclasses override. Each frame recomputes the position from the start position and the elapsed
 * time, so errors do not accumulate from frame to frame. velPix is in pixels per second and
 * decelPix in pixels per second squared; in thousandths of a pixel per millisecond these become
 * the v*t and d*t²/2000 terms. cancel stops the loop and suppresses further callbacks.
 */
package unnamed;

// An animator thread that decelerates to a stop, optionally bouncing
// off the edges.  Positions are kept in thousandths of a pixel.
public class FlingThread extends java.lang.Thread {

    public volatile boolean running = true;
    public int position;
    public final int velocity;
    public final int deceleration;
    public final int bounceAccel;
    public final int minPosition, maxPosition;
    public boolean bounded;
     
    public FlingThread(int from, int velPix, int min, int max, int decelPix, int bounceAccelPix, boolean bounded) {
        
        // Rejects an inverted range or a negative rate with IllegalArgumentException.
        if (min > max || decelPix < 0 || bounceAccelPix < 0) {
            throw new IllegalArgumentException();
        }
        // Deceleration takes the sign of the velocity, so subtracting it always slows the motion.
        deceleration = velPix > 0 ? decelPix : -decelPix;
        bounceAccel = bounceAccelPix;
        this.bounded = bounded;
        velocity = velPix;
        position = from * 1000;
        minPosition = min * 1000;
        maxPosition = max * 1000;
    }
    
    protected void onPosition(int pixelPosition, boolean finished) {
        // Overridden by subclasses.
    }

    public final void run() {
        boolean stopping = false;
        
        // At rest and strictly inside the range: reports the current pixel once as finished and
        // ends without animating.
        if (position > minPosition && position < maxPosition && velocity == 0) {
            onPosition(position / 1000, true);
            return;
        }
        // Unbounded and at rest outside the range: snaps straight to the nearer edge and finishes.
        if (!bounded && velocity == 0) {
            if (position < minPosition) {
                onPosition(minPosition / 1000, true);
                return;
            }
            if (position > maxPosition) {
                onPosition(maxPosition / 1000, true);
                return;
            }
        }
        
        long time0 = System.currentTimeMillis();
        // Milliseconds until the velocity reaches zero, e.g. velocity 1000 and deceleration 300
        // give 3333; with no deceleration it never stops by itself.
        int timeToStop = deceleration == 0 ? Integer.MAX_VALUE : Math.abs(velocity * 1000 / deceleration);
        // Distance covered by the time velocity reaches zero, in thousandths of a pixel: half the
        // velocity times timeToStop, e.g. 500 * 3333 = 1666500, about 1666 pixels.
        int stoppingDist = velocity / 2 * timeToStop;
        
        int bounceStartTime = 0;
        int bounceVelocity = 0;             // accelerating down when positive; decelerating up when negative
        long timeOfUpdate = time0;

        while (running) {
            try {
                // Aims at about 30 frames a second: sleeps whatever is left of 33 ms since the
                // last update, or not at all if the frame already took longer.
                int interval = Math.max((1000 / 30) - ((int) (System.currentTimeMillis() - timeOfUpdate)), 0);
                java.lang.Thread.sleep(interval);
                long updateTime = System.currentTimeMillis();
                int timeSinceStart = (int) (updateTime - time0);
                
                int computedPos = position;
                // After timeToStop the position stays at the stopping point instead of following
                // the parabola back.
                if (timeSinceStart > timeToStop) {
                    computedPos += stoppingDist;
                } 
                else {
                    int dist = velocity * timeSinceStart;
                    // Divides by 2000 before the second multiply, e.g. deceleration 300 at 1000 ms
                    // gives 300*1000/2000*1000 = 150000, which is 150 pixels.
                    int deceleration = this.deceleration * timeSinceStart / 2000 * timeSinceStart;
                    dist -= deceleration;
                    computedPos += dist;
                }
                
                // The first time the position passes an edge, a bounce starts whose acceleration
                // points back into the range. It adds (bounceAccel/2000)*t² with t counted from
                // that moment, e.g. 10000 held for 100 ms pulls 5*100*100 = 50000, which is 50
                // pixels.
                if (bounded) {
                    if (bounceVelocity == 0 && computedPos < minPosition) {
                        bounceStartTime = timeSinceStart;
                        bounceVelocity = bounceAccel;
                    }
                    else if (bounceVelocity == 0 && computedPos > maxPosition) {
                        bounceStartTime = timeSinceStart;
                        bounceVelocity = -bounceAccel;
                    }
                    int bounceTime = timeSinceStart - bounceStartTime;
                    int bounceDist = (bounceVelocity / 2000) * bounceTime * bounceTime;
                    computedPos += bounceDist;
                } 
                else if (computedPos < minPosition) {
                    computedPos = minPosition;
                    stopping = true;
                }
                else if (computedPos > maxPosition) {
                    computedPos = maxPosition;
                    stopping = true;
                }
                
                // When the rebounded bottom hits min, or the rebounded top hits the max, we're done.
                if ((timeSinceStart > timeToStop || bounceVelocity != 0)) {
                    // A bounce ends on the first frame the position is back past the edge it
                    // crossed, and is clamped to that edge; with no bounce, the else below ends
                    // the motion once timeToStop has passed.
                    if (bounceVelocity > 0) {
                        if (computedPos > minPosition) {
                            computedPos = minPosition;
                            stopping = true;
                        }
                    }
                    else if (bounceVelocity < 0) {
                        if (computedPos < maxPosition) {
                            computedPos = maxPosition;
                            stopping = true;
                        }
                    }
                    else {
                        stopping = true;
                    }
                }
                // If cancel was called during the sleep, this report is suppressed.
                if (running) {
                    onPosition(computedPos / 1000, stopping);
                }
                if (stopping) {
                    running = false;
                }
                
                timeOfUpdate = System.currentTimeMillis();
            }
            catch (Exception e) {
                // Any exception, such as an interrupt during sleep, reports pixel 0 as finished
                // and ends the thread.
                onPosition(0, true);
                break;
            }
        }
    }
    
    public final void cancel() {
        running = false;
    }
}
