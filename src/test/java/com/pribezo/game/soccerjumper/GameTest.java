package com.pribezo.game.soccerjumper;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Launches Start in Robolectric and plays the GL thread's part: frames are drawn through a GL10
 * stand-in that records, for each quad drawn, its texture and where it was drawn. The studio's web
 * server is a loopback HTTP server: /banner.png is an image, /body a text, anything else 404.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
	static HttpServer server;
	static String base;
	ActivityController<Start> controller;
	Start start;
	Group root;
	VortexView view;
	final List<float[]> drawn = new ArrayList<>();
	String banner = "/none.png";
	float x, y;
	int bound, textures;
	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (p, m, a) -> {
		switch (m.getName()) {
			case "glGenTextures": ((int[]) a[1])[(int) a[2]] = ++textures; break;
			case "glBindTexture": bound = (int) a[1]; break;
			case "glTranslatef": x = (float) a[0]; y = (float) a[1]; break;
			case "glDrawElements": drawn.add(new float[] { bound, x, y }); break;
		}
		return null;
	});

	@BeforeClass
	public static void serve() throws Exception {
		if (server != null)
			return;
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(320, 40, BufferedImage.TYPE_INT_RGB), "png", png);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			byte[] body = path.equals("/banner.png") ? png.toByteArray() : path.equals("/body") ? "hello".getBytes() : null;
			ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@Before
	public void launch() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		M.setValue = true;
		M.pause = false;
		M.Banner = base + banner;
		M.APK = base + "/apk";
		controller = Robolectric.buildActivity(Start.class).setup();
		start = controller.get();
		root = start.renderer.root;
		view = (VortexView) start.findViewById(R.id.vortexview);
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getEnclosingClass() == Start.class)
				t.join(5000);
		start.renderer.onSurfaceCreated(gl, null);
		start.renderer.onSurfaceChanged(gl, (int) M.ScreenWidth, (int) M.ScreenHeight);
		frame();
	}

	@After
	public void release() {
		M.stop(start);
	}

	void frame() {
		drawn.clear();
		start.renderer.onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idle();
	}

	void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	Mesh find(M.TPYE type) {
		for (int i = 0; i < root.size(); i++)
			if (root.get(i).type == type)
				return root.get(i);
		return null;
	}

	/** Where the sprites of this type were drawn in the last frame, as x, y pairs. */
	List<float[]> drawnAt(M.TPYE type) {
		List<float[]> at = new ArrayList<>();
		for (float[] d : drawn)
			for (int i = 0; i < root.size(); i++)
				if (root.get(i).type == type && root.get(i).mTextureId == (int) d[0])
					at.add(new float[] { d[1], d[2] });
		return at;
	}

	/** The digits drawn in the last frame, in drawing order. */
	String digits() {
		String s = "";
		for (float[] d : drawn)
			for (int t = 0; t < 10; t++)
				if (root.get(root.zero + t).mTextureId == (int) d[0])
					s += t;
		return s;
	}

	boolean drew(M.TPYE type) {
		return !drawnAt(type).isEmpty();
	}

	/** Sends a touch to the game view at a point of the world, through the screen's pixels. */
	void touch(int action, float wx, float wy) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (wx / 2 + 0.5f) * M.ScreenWidth, (0.5f - wy / 2) * M.ScreenHeight, 0));
	}

	void tap(float wx, float wy) {
		touch(MotionEvent.ACTION_DOWN, wx, wy);
		touch(MotionEvent.ACTION_UP, wx, wy);
	}

	void tap(M.TPYE type) {
		Mesh m = find(type);
		tap(m.moveX, m.moveY);
	}

	static MediaPlayer player(String name) throws Exception {
		Field f = M.class.getDeclaredField(name);
		f.setAccessible(true);
		return (MediaPlayer) f.get(null);
	}

	static boolean playing(String name) throws Exception {
		MediaPlayer p = player(name);
		return p != null && p.isPlaying();
	}

	/** From the menu into play: PLAY, then the slide until screen 1. */
	void play() {
		tap(M.TPYE.PLAY_SEL);
		for (int i = 0; i < 100 && M.GameScreen != 1; i++)
			frame();
	}
}
