/*
 * Base for samplers: a started flag, set by start and cleared by stop, decides whether notifyStart
 * and notifySample reach the subclass's onStart and onSample; the subclasses shown call super
 * first.
 */
package app.timing;

/**
 * 采样器基类，仅在 start() 之后、stop() 之前转发回调
 */
public abstract class TimedSampler {
    
    private boolean started = false;
    
    public void start() {
        started = true;
    }
    
    public void notifyStart() {
        if (started) {
            onStart();
        }
    }
    
    protected abstract void onStart();
    
    public void notifySample() {
        if (started) {
            onSample();
        }
    }
    
    protected abstract void onSample();
    
    public void stop() {
        started = false;
    }
    
}
