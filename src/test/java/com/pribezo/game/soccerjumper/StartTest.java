/*
 * Checks what launch leaves in place, what leaving and coming back do to the sound players, and
 * how key events reach the game. Launch runs with the banner answering 404, so no BENNAR sprite
 * exists.
 */
package com.pribezo.game.soccerjumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;

/** J1 launching Start (run alone, it starts the game in its host), J13 leaving, J14 keys. */
public class StartTest extends GameTest {
	@Test
	public void startLoadsEverySpriteAndDrawsTheMenu() throws Exception {
		assertTrue((start.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(((LinearLayout) start.findViewById(R.id.addgame)).getChildAt(0) instanceof AdView);
		assertTrue(((LinearLayout) start.findViewById(R.id.addgame1)).getChildAt(0) instanceof AdView);
		// 92 sprites load. digits() reads the ten from root.zero on, and one more follows them.
		assertEquals(92, root.size());
		assertEquals(11, root.size() - root.zero);
		for (M.TPYE t : new M.TPYE[] { M.TPYE.BG_MENU, M.TPYE.PLAY, M.TPYE.SOUND_ON, M.TPYE.MORE, M.TPYE.HS, M.TPYE.EXIT })
			assertTrue(t.name(), drew(t));
		assertFalse(drew(M.TPYE.SOUND_OFF));
		assertFalse(drew(M.TPYE.BENNAR));
		assertNotNull(GameTest.player("mpEffect6"));
		// The MRECT ad is hidden on the menu.
		assertEquals(View.INVISIBLE, start.adView.getVisibility());
	}

	@Test
	public void leavingReleasesSoundsAndComingBackRestartsMusicOnlyInPlay() throws Exception {
		// Pausing the activity sets every sound player field to null.
		controller.pause();
		for (String p : new String[] { "mpEffect", "mpEffect2", "mpEffect3", "mpEffect4", "mpEffect5", "mpEffect6" })
			assertNull(p, GameTest.player(p));
		// Back on the menu, resume leaves the music off; back in play, it restarts it.
		controller.resume();
		assertFalse(playing("mpEffect6"));
		play();
		controller.pause();
		controller.resume();
		assertTrue(playing("mpEffect6"));
	}

	@Test
	public void keysThroughTheActivityReachTheGameView() {
		// An UP with no DOWN before it leaves mLeft false; DOWN sets it and UP clears it.
		start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
		assertFalse(root.mLeft);
		start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		assertTrue(root.mLeft);
		start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
		assertFalse(root.mLeft);
	}
}
