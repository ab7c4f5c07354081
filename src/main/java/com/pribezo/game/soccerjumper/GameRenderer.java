package com.pribezo.game.soccerjumper;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the Group tree each frame and toggles the ad view to match the current screen.
 */
public class GameRenderer implements GLSurfaceView.Renderer {

    final Group root;
    Context mContext;

    /** Constructor to set the handed over context */
    public GameRenderer(Context context) {
 root = new Group(this);
 mContext = context;
 M.loadSound(mContext);
    }
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
//     Set the background color to black ( rgba )
    gl.glClearColor( 0, 0, 0, 0.5f);
    
//     Enable Smooth Shading, default not really needed.
    gl.glShadeModel(GL10.GL_SMOOTH);
//     Depth buffer setup.
    gl.glClearDepthf(1.0f);
//     Enables depth testing.
    gl.glEnable(GL10.GL_DEPTH_TEST);
//     The type of depth testing to do.
    gl.glDepthFunc(GL10.GL_LEQUAL);
//     Really nice perspective calculations.
    gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
    }

    public void onDrawFrame(GL10 gl) {
 gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
 gl.glLoadIdentity();
 root.draw(gl);
 // On game over and high score the ad is shown: an INVISIBLE ad gets the message VISIBLE.
 if(M.GameScreen==M.GameOver||M.GameScreen==M.GameHighScore){  if(M.mStart.adView.getVisibility()==View.INVISIBLE){try{handler.sendEmptyMessage(View.VISIBLE);}catch(Exception e){}}}
 else
 {
  // On every other screen a VISIBLE ad is hidden by posting INVISIBLE; the message code is the
  // visibility value itself.
  if(M.mStart.adView.getVisibility()==View.VISIBLE){ try{handler.sendEmptyMessage(View.INVISIBLE);}catch(Exception e){}}
 }
}

    public void onSurfaceChanged(GL10 gl, int width, int height) {
 Log.d("","x = 3333333333333333333333333");
//      We simply reconfigure the ViewPort.
     gl.glViewport(0, 0, width, height);
//      Here we switch to the Projection Matrix and Reset it, then set the
//      mode back to the ModelView matrix.
     gl.glMatrixMode(GL10.GL_PROJECTION);
     gl.glLoadIdentity();
     gl.glMatrixMode(GL10.GL_MODELVIEW);
     gl.glLoadIdentity();
    }
    
    public void addMesh(Mesh m) {
 root.add(m);
    }
    
    /**
     * Bound to the thread that builds the renderer, so onDrawFrame posts here instead of touching
     * the view from the GL thread.
     */
    private Handler handler = new Handler() {
  @Override
  public void handleMessage(Message msg) {
  // msg.what goes straight to setVisibility, so senders must use View visibility codes.
  M.mStart.adView.setVisibility(msg.what);
 
  }
 };
}
