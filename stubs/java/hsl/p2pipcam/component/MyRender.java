// Plain stand-in for HSL's P2P IP-camera SDK (hsl.p2pipcam), a device's SDK with native code that
// can't be had: written for this project from the play screen's calls. The video renderer: with no
// camera's frames to draw, it clears the view to black.
package hsl.p2pipcam.component;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MyRender implements GLSurfaceView.Renderer {
    private final GLSurfaceView view;
    private RenderListener listener;

    public MyRender(GLSurfaceView view) {
        this.view = view;
    }

    public void setListener(RenderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    /** A shot of the frame shown. */
    public interface RenderListener {
        void takePicture(byte[] imgData, int width, int height);
    }
}
