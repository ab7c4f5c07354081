package com.pribezo.game.soccerjumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;

/** J1: launching Start. Run alone, it starts the game in its host and draws the menu. */
public class StartTest extends GameTest {
	@Test
	public void startLoadsEverySpriteAndDrawsTheMenu() throws Exception {
		assertTrue((start.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(((LinearLayout) start.findViewById(R.id.addgame)).getChildAt(0) instanceof AdView);
		assertTrue(((LinearLayout) start.findViewById(R.id.addgame1)).getChildAt(0) instanceof AdView);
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
}
