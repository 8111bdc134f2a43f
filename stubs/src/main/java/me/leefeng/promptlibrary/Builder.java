// Stand-in for PromptDialog's settings (me.leefeng.promptlibrary.Builder), returned by
// PromptDialog.getDefaultBuilder(): whether touches pass the overlay, the overlay's dimming and the spin time
// of the loading indicator.
package me.leefeng.promptlibrary;

public class Builder {
    boolean touchAble = false;
    int backAlpha = 90;
    long loadingDuration = 1000L;

    /**
     * With true, touches go through the overlay to the screen below; with false the overlay blocks them.
     */
    public Builder touchAble(boolean touchAble) {
        this.touchAble = touchAble;
        return this;
    }

    /**
     * The overlay's dimming, 0 (none) to 255.
     */
    public Builder backAlpha(int backAlpha) {
        this.backAlpha = backAlpha;
        return this;
    }

    /**
     * Milliseconds for one turn of the loading indicator.
     */
    public Builder loadingDuration(long loadingDuration) {
        this.loadingDuration = loadingDuration;
        return this;
    }
}
