// Small stand-in for PLDroidPlayer's PLVideoView (com.pili.pldroid.player.widget), written from the app's
// callers; no registry serves it. It plays nothing.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Black video area that keeps the path and a playing flag but plays nothing. */
public class PLVideoView extends FrameLayout {

    private String videoPath;
    private boolean playing;
    private View bufferingIndicator;

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    /** Marks the video as playing; nothing buffers, so the buffering indicator is hidden. */
    public void start() {
        // This only sets a flag, while the library's view decodes and plays the stream.
        playing = videoPath != null;
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(GONE);
    }

    public void stopPlayback() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setBufferingIndicator(View bufferingIndicator) {
        this.bufferingIndicator = bufferingIndicator;
    }
}
