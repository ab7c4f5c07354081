package com.pribezo.game.soccerjumper;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The base of every sprite: a type, a centre and a speed in world units (the screen spans -1..1
 * both ways), a gift and a textured quad. The texture is made from the bitmap on the GL thread at
 * the first draw.
 */
public class Mesh {
	M.TPYE type;
	float moveX, moveY;
	// Speed per frame; for BIG2SMALL, vx is the draw scale.
	float vx, vy;
	int Gift;
	// x, y, z per corner, corner 0 first at (-half width, -half height).
	FloatBuffer mVerticesBuffer;
	FloatBuffer mTextureBuffer;
	ShortBuffer mIndicesBuffer;
	Bitmap mBitmap;
	int mTextureId = -1;

	public void loadBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	public void draw(GL10 gl) {
		render(gl, moveX, moveY, 1);
	}

	/** Draws at (x, y) without moving the sprite. */
	public void drawPos(GL10 gl, float x, float y) {
		render(gl, x, y, 1);
	}

	public void drawScal(GL10 gl, float s) {
		render(gl, moveX, moveY, s);
	}

	public void set(float x, float y) {
		moveX = x;
		moveY = y;
	}

	void render(GL10 gl, float x, float y, float s) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glScalef(s, s, 1);
		if (mBitmap != null) {
			if (mTextureId == -1) {
				int[] textures = new int[1];
				gl.glGenTextures(1, textures, 0);
				mTextureId = textures[0];
				gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
			}
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
		}
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer);
		gl.glDrawElements(GL10.GL_TRIANGLES, mIndicesBuffer.capacity(), GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glPopMatrix();
	}
}
