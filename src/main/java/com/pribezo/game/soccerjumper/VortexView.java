/*
 * Hosts the GL surface and forwards input to renderer.root: touches go to TouchEvent, and any key
 * sets mLeft on down and clears it on up. Both constructors cast the context to Start, so other
 * hosts throw ClassCastException.
 */
package com.pribezo.game.soccerjumper;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class VortexView extends GLSurfaceView {
	public Start mStart=null;
	
	public GameRenderer _renderer;

	public VortexView(Context context) {
		super(context);
		mStart=(Start)context;
	}


	public VortexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mStart=(Start)context;
	}
	/**
	 * Must run before input arrives, because every handler dereferences _renderer.
	 */
	public void showRenderer(GameRenderer renderer) {
		_renderer = renderer;
	}
	
	

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		_renderer.root.TouchEvent(me);
		// Returning true consumes every touch.
		return true;
	

	}
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent _msg) 
	{
		Log.d("", "=== mLeft = "+_renderer.root.mLeft);
		_renderer.root.mLeft=true;
		return super.onKeyDown(keyCode, _msg);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent _msg) 
	{
		_renderer.root.mLeft=false;
		Log.d("", "==##= mLeft = "+_renderer.root.mLeft);
		return super.onKeyUp(keyCode,_msg);
	}
}
