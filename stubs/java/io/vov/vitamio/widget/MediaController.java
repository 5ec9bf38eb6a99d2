// Plain stand-in for Vitamio (io.vov.vitamio.widget): a playback controller over the video. A
// subclass makes its view in makeControllerView, which is asked for the first time it is shown.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MediaController extends FrameLayout {
    private View controllerView;
    private android.widget.MediaController.MediaPlayerControl player;

    public MediaController(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    protected View makeControllerView() {
        return new View(getContext());
    }

    public void setMediaPlayer(android.widget.MediaController.MediaPlayerControl player) {
        this.player = player;
    }

    public void show() {
        if (controllerView == null) {
            controllerView = makeControllerView();
            addView(controllerView);
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
