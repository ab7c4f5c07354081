/*
 * Plays runs by setting the world by hand, then tapping and drawing frames. lineUp freezes every
 * nest, clears all gifts and puts the next one above the egg's, so that a jump lands predictably.
 * jump waits until the egg rests, takes a gift or leaves screen 1. die moves the other nests away,
 * so the egg falls and the run ends. root.mPlayer.pos indexes the nest the egg is on, and posown
 * indexes the egg itself.
 */
package com.pribezo.game.soccerjumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** Play: J3 jump and land, J4 gifts, J5 best kept, J6 game over, J7 pause, J8 in-play sound. */
public class PlayTest extends GameTest {
	/**
	 * JUnit runs GameTest's launch first, so this starts from the menu frame already drawn, and
	 * ten frames are drawn in play before each test.
	 */
	@Before
	public void intoPlay() {
		play();
		frames(10);
	}

	List<Mesh> steps() {
		List<Mesh> steps = new ArrayList<>();
		for (int i = 0; i < root.size(); i++)
			if (root.get(i).type == M.TPYE.STEP)
				steps.add(root.get(i));
		return steps;
	}

	Mesh nest() {
		return root.get(root.mPlayer.pos);
	}

	/** Holds every nest still with no gift, and puts the next nest up straight above the egg's. */
	Mesh lineUp() {
		Mesh next = null;
		// Needs a nest above the egg's: otherwise next stays null and the move below throws. The
		// one chosen is the lowest nest above.
		for (Mesh s : steps()) {
			s.vx = 0;
			s.Gift = root.mPlayer.NONE;
			if (s.moveY > nest().moveY && (next == null || s.moveY < next.moveY))
				next = s;
		}
		next.moveX = nest().moveX;
		return next;
	}

	/** Taps to jump and draws frames until the egg rests, takes a gift or the run ends. */
	void jump() {
		// The 300-frame cap ends the wait if the egg neither lands, nor takes a gift, nor leaves
		// screen 1.
		tap(0, 0.5f);
		int gift = root.mPlayer.gift;
		for (int i = 0; i < 300 && root.mPlayer.onAir && root.mPlayer.gift == gift && M.GameScreen == 1; i++)
			frame();
	}

	/** Moves every other nest off the screen and jumps, so the egg falls below it. */
	void die() {
		for (Mesh s : steps())
			if (s != nest()) {
				s.vx = 0;
				s.moveX = 5;
			}
		jump();
	}

	@Test
	public void eggJumpsLandsScoresAndTheWorldScrolls() throws Exception {
		Mesh next = lineUp();
		tap(0, 0.5f);
		assertTrue(root.mPlayer.onAir);
		assertTrue(playing("mpEffect"));
		float top = -1;
		for (int i = 0; i < 300 && root.mPlayer.onAir; i++) {
			frame();
			// top keeps the egg's highest y over the whole flight.
			top = Math.max(top, root.get(root.mPlayer.posown).moveY);
		}
		assertEquals(next, nest());
		// A plain landing is worth 10.
		assertEquals(10, root.score);
		assertTrue(playing("mpEffect4"));
		// The egg rose no more than a frame's step above the middle: the nests came down instead.
		assertTrue(top <= 0.085f);
		assertTrue(next.moveY < 0);
		frame();
		assertEquals("10", digits());
		// In 10 the 0 is drawn second, and it is drawn at x -0.85.
		assertEquals(-0.85f, drawnAt(M.TPYE.ZERO).get(0)[0], 1e-6);

		// A nest below the screen comes back 0.9 above the highest, with a gift or none.
		Mesh low = steps().get(0) == next ? steps().get(1) : steps().get(0);
		// Worked case: if the highest nest sits at 0.6 before the frame, the nest put at -1.2
		// moves to 1.5.
		low.moveY = -1.2f;
		float big = root.findBig();
		frame();
		assertEquals(big + 0.9f, low.moveY, 1e-5);
		assertTrue(low.Gift == root.mPlayer.NONE || low.Gift == root.mPlayer.FLAY || low.Gift == root.mPlayer.CIRCLE);
	}

	@Test
	public void giftNestsLiftTheEggFor150Frames() throws Exception {
		// The four arrays run in step. For gift g they give the nest sprite drawn in its place,
		// the sprite drawn while lifting and the sound it plays.
		int[] gifts = { root.mPlayer.FLAY, root.mPlayer.CIRCLE };
		M.TPYE[] nests = { M.TPYE.WING_TOKRI, M.TPYE.STAR };
		M.TPYE[] lifts = { M.TPYE.FLAY, M.TPYE.CIRCLE };
		String[] sounds = { "mpEffect2", "mpEffect3" };
		for (int g = 0; g < 2; g++) {
			Mesh next = lineUp();
			next.Gift = gifts[g];
			frame();
			assertEquals(next.moveY, drawnAt(nests[g]).get(0)[1], 1e-6);
			int score = root.score;
			jump();
			assertEquals(gifts[g], root.mPlayer.gift);
			assertEquals(score + 100, root.score);
			assertEquals(root.mPlayer.NONE, next.Gift);
			// n starts at 1 to count the frame in which the gift was taken, so 150 means 149 more
			// lift frames, with the egg rising 0.05 in each.
			int n = 1;
			for (; root.mPlayer.AirCounter > 0; n++) {
				frame();
				assertTrue(drew(lifts[g]));
				assertEquals(0.05f, root.get(root.mPlayer.posown).vy, 0);
			}
			assertEquals(150, n);
			assertTrue(playing(sounds[g]));
			// Clearing all gifts makes the lift end in a plain landing rather than a further lift.
			for (Mesh s : steps())
				s.Gift = root.mPlayer.NONE;
			frame();
			assertFalse(root.mPlayer.onAir);
			assertTrue(nest().moveY < 0.5f);
		}
	}

	@Test
	public void bestScoreIsKeptAcrossLaunches() throws Exception {
		// Worked best: 115 + 10 = 125 is saved, and a later 10 leaves it in place. Then 20 + 100
		// for the wing lift + 100 for the repeat gives 220, which is saved when the run ends.
		M.WriteSettings(start, M.score, "120");
		launch();
		assertEquals(120, root.HScore);
		intoPlay();
		root.score = 115;
		lineUp();
		jump();
		assertEquals("125", M.ReadSettings(start, M.score));
		root.score = 0;
		lineUp();
		jump();
		assertEquals(10, root.score);
		assertEquals("125", M.ReadSettings(start, M.score));

		// A lift that ends over a nest with a gift repeats; its +100 is a new best too.
		root.score = 20;
		lineUp().Gift = root.mPlayer.FLAY;
		jump();
		// The first pass waits out the wing lift and sets every nest to CIRCLE so that the lift
		// repeats; the second waits that out and clears the gifts so that the egg lands.
		for (int gift : new int[] { root.mPlayer.CIRCLE, root.mPlayer.NONE }) {
			for (int i = 0; i < 300 && root.mPlayer.AirCounter > 0; i++)
				frame();
			for (Mesh s : steps())
				s.Gift = gift;
			frame();
		}
		assertFalse(root.mPlayer.onAir);
		die();
		assertEquals(2, M.GameScreen);
		assertEquals(220, root.score);
		assertEquals(220, root.HScore);
		assertEquals("220", M.ReadSettings(start, M.score));
	}

	@Test
	public void fallingOffEndsTheRunAndAgainOrMenuFollow() throws Exception {
		root.score = 42;
		// Game over stops the music, plays mpEffect5 and shows the score digits and the ad. AGAIN
		// then hides the ad, zeroes the score and restarts the music.
		die();
		assertEquals(2, M.GameScreen);
		assertFalse(playing("mpEffect6"));
		assertTrue(playing("mpEffect5"));
		frame();
		assertTrue(drew(M.TPYE.GAMEOVER) && drew(M.TPYE.AGAIN) && drew(M.TPYE.MENU));
		assertEquals("42", digits());
		assertEquals(View.VISIBLE, start.adView.getVisibility());

		tap(M.TPYE.AGAIN_SEL);
		assertEquals(1, M.GameScreen);
		assertEquals(0, root.score);
		assertTrue(playing("mpEffect6"));
		frame();
		assertEquals(View.INVISIBLE, start.adView.getVisibility());

		frames(40);
		die();
		// MENU puts the background back at 2, and the PLAY button and BIG2SMALL at -0.8.
		tap(M.TPYE.MENU_SEL);
		assertEquals(0, M.GameScreen);
		assertEquals(2, find(M.TPYE.BG).moveY, 0);
		assertEquals(-0.8f, find(M.TPYE.PLAY).moveY, 0);
		assertEquals(-0.8f, find(M.TPYE.BIG2SMALL).moveY, 0);
		frame();
		assertTrue(drew(M.TPYE.BG_MENU) && drew(M.TPYE.PLAY));
	}

	@Test
	public void pauseIconStopsAndResumesLogicAndMusic() throws Exception {
		// Needs at least two nests. A speed of 0.01 makes one frame's move visible, so an
		// unchanged x shows that the logic is held.
		Mesh s = steps().get(1);
		s.vx = 0.01f;
		tap(M.TPYE.ICNPLAY);
		assertTrue(M.pause);
		assertFalse(playing("mpEffect6"));
		float x = s.moveX;
		frame();
		assertEquals(x, s.moveX, 0);
		assertTrue(drew(M.TPYE.GAMEPAUSE) && drew(M.TPYE.ICNPAUSE) && drew(M.TPYE.STEP));
		// A jump tap while paused leaves the egg where it is.
		tap(0, 0.5f);
		assertFalse(root.mPlayer.onAir);
		tap(M.TPYE.ICNPLAY);
		assertFalse(M.pause);
		assertTrue(playing("mpEffect6"));
		frame();
		assertNotEquals(x, s.moveX, 0);
	}

	@Test
	public void playSoundIconStopsAndRestartsTheMusic() throws Exception {
		// Tapping (0.8, -0.9) toggles the in-play sound; with the sound off, a jump plays no
		// mpEffect.
		tap(0.8f, -0.9f);
		assertFalse(M.setValue);
		assertFalse(playing("mpEffect6"));
		frame();
		assertTrue(drew(M.TPYE.GAMEPLAYSOUNDOFF));
		tap(0, 0.5f);
		assertFalse(playing("mpEffect"));
		tap(0.8f, -0.9f);
		assertTrue(M.setValue);
		assertTrue(playing("mpEffect6"));
		frame();
		assertTrue(drew(M.TPYE.GAMEPLAYSOUNDON));
	}

	@Test
	public void eggLandsOnlyFallingAndNeverOnItsOwnNest() {
		Mesh egg = root.get(root.mPlayer.posown), own = nest(), other = lineUp();
		root.mPlayer.onAir = true;
		// Three cases. An egg rising through a nest does not land. A falling egg with only its own
		// nest under it stays in the air. A falling egg over another nest lands and makes that
		// nest pos.
		other.set(egg.moveX, egg.moveY);
		egg.vy = 0.05f;
		root.BallVsStep();
		assertTrue(root.mPlayer.onAir);
		other.moveX = 5;
		egg.vy = -0.05f;
		root.BallVsStep();
		assertTrue(root.mPlayer.onAir);
		other.moveX = own.moveX;
		root.BallVsStep();
		assertFalse(root.mPlayer.onAir);
		assertEquals(other, nest());
	}

	@Test
	public void nestsBounceOffBothSides() {
		Mesh s = lineUp();
		// Set near the right edge and moving right, the nest must turn within ten frames; near the
		// left edge, now moving left, it must turn back.
		s.set(0.85f, s.moveY);
		s.vx = 0.01f;
		frames(10);
		assertTrue(s.vx < 0);
		s.set(-0.85f, s.moveY);
		frames(10);
		assertTrue(s.vx > 0);
	}
}
