/*
 * Drives the menu as a player would: taps go through the view in screen pixels and frames through
 * the renderer. Each check then reads M.GameScreen, the sound players or the draws recorded in the
 * last frame. Screen 0 is the menu and 3 the high score screen; 5 is the slide that ends in screen
 * 1.
 */
package com.pribezo.game.soccerjumper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The menu's buttons: J2, J8 (menu), J9, J10, J11 and J12. */
public class MenuTest extends GameTest {
	@Test
	public void playSlidesTheMenuAwayIntoPlay() throws Exception {
		Mesh play = find(M.TPYE.PLAY_SEL);
		// A press alone, followed by a frame, draws the pressed PLAY_SEL sprite; the screen switch
		// is checked only after the release.
		touch(MotionEvent.ACTION_DOWN, play.moveX, play.moveY);
		frame();
		assertTrue(drew(M.TPYE.PLAY_SEL));
		touch(MotionEvent.ACTION_UP, play.moveX, play.moveY);
		assertEquals(5, M.GameScreen);
		assertTrue(playing("mpEffect6"));
		Mesh big = find(M.TPYE.BIG2SMALL);
		frame();
		assertTrue(drew(M.TPYE.BG_MENU) && drew(M.TPYE.BG) && drew(M.TPYE.STEP));
		// After one slide frame, BIG2SMALL is at -0.77 and, since its vx is the draw scale, it is
		// drawn at 0.991 of its size.
		assertEquals(-0.77f, big.moveY, 1e-4);
		assertEquals(0.991f, big.vx, 1e-4);
		// n starts at 1 to count the frame already drawn, so the slide lasts about 40 frames in
		// all, give or take one.
		int n = 1;
		for (; M.GameScreen == 5 && n < 100; n++)
			frame();
		assertEquals(1, M.GameScreen);
		assertEquals(40, n, 1);
		assertEquals(0, find(M.TPYE.BG).moveY, 0);
		frame();
		assertTrue(drew(M.TPYE.STEP_EGG));
		assertFalse(root.mPlayer.onAir);
	}

	@Test
	public void menuSoundButtonSwapsTheIconAndSilencesThePlay() throws Exception {
		tap(M.TPYE.SOUND_SEL);
		assertFalse(M.setValue);
		frame();
		assertTrue(drew(M.TPYE.SOUND_OFF));
		assertFalse(drew(M.TPYE.SOUND_ON));
		tap(M.TPYE.SOUND_SEL);
		assertTrue(M.setValue);
		frame();
		assertTrue(drew(M.TPYE.SOUND_ON));
		// A third tap turns the sound off again, so PLAY must start without the music.
		tap(M.TPYE.SOUND_SEL);
		tap(M.TPYE.PLAY_SEL);
		assertEquals(5, M.GameScreen);
		assertFalse(playing("mpEffect6"));
	}

	@Test
	public void highScoreScreenShowsTheBestAndGoesBack() {
		// The current score differs from the best, so reading 345 shows that this screen draws
		// HScore.
		root.score = 7;
		root.HScore = 345;
		tap(M.TPYE.HS_SEL);
		assertEquals(3, M.GameScreen);
		frame();
		assertTrue(drew(M.TPYE.BG) && drew(M.TPYE.HSCORE) && drew(M.TPYE.BACK));
		assertEquals("345", digits());
		tap(M.TPYE.BACK_SEL);
		assertEquals(0, M.GameScreen);
	}

	@Test
	public void moreGamesOpensTheStorePage() {
		tap(M.TPYE.MORE_SEL);
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("play.google.com", intent.getData().getHost());
	}

	@Test
	public void exitAsksAndOnlyNowFinishes() {
		tap(M.TPYE.EXIT_SEL);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Exit?", shadowOf(dialog).getTitle().toString());
		// No keeps the activity alive; only the later Yes finishes it, and the screen stays 0.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(start.isFinishing());
		tap(M.TPYE.EXIT_SEL);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(start.isFinishing());
		assertEquals(0, M.GameScreen);
	}

	@Test
	public void bannerIsDownloadedDrawnAndOpensTheApk() throws Exception {
		// Here the server answered 404: no banner.
		assertEquals(null, find(M.TPYE.BENNAR));
		// Relaunching with the banner path served adds one sprite to the 92 of a plain launch. It
		// is drawn at (0, 0.92), and tapping there opens M.APK.
		banner = "/banner.png";
		launch();
		assertEquals(93, root.size());
		assertArrayEquals(new float[] { 0, 0.92f }, drawnAt(M.TPYE.BENNAR).get(0), 1e-6f);
		tap(0, 0.92f);
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(M.APK, intent.getDataString());
	}
}
