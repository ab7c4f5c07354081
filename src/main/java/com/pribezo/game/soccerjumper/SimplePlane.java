package com.pribezo.game.soccerjumper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A textured quad of width x height, each scaled by its half size: SimplePlane(1, 1, 0.2f, 0.1f)
 * has its corners at (+-0.2, +-0.1).
 */
public class SimplePlane extends Mesh {
	public SimplePlane(float width, float height, float halfWidth, float halfHeight) {
		float x = width * halfWidth, y = height * halfHeight;
		// Corner 0 is the bottom left. Bitmap rows run top down, so its top row goes to the top.
		float[] vertices = { -x, -y, 0, x, -y, 0, -x, y, 0, x, y, 0 };
		float[] texture = { 0, 1, 1, 1, 0, 0, 1, 0 };
		short[] indices = { 0, 1, 2, 1, 3, 2 };
		mVerticesBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		mVerticesBuffer.put(vertices).position(0);
		mTextureBuffer = ByteBuffer.allocateDirect(texture.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		mTextureBuffer.put(texture).position(0);
		mIndicesBuffer = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		mIndicesBuffer.put(indices).position(0);
	}
}
