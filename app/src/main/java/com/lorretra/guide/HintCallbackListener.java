package com.lorretra.guide;

/**
 * Called when a timed hint's countdown ends, before the dialog is dismissed.
 */
public abstract class HintCallbackListener {
    /**
     * timeout call back
     */
    public abstract void onHintFinished();
}
