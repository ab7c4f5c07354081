/*
 * Runs the game's scene from one list of meshes, where each sprite is found by its type tag
 * instead of being kept in its own field. Each frame, draw resets the scene if gameReset is set
 * and then branches on M.GameScreen to the menu, the slide into play, play, game over or
 * high-score drawing. TouchEvent branches on the same value to the matching handler. During play,
 * Draw_Game runs GameLogic before drawing, and GameLogic moves the egg, scrolls the steps and
 * background, and calls BallVsStep to detect landings. Reset must run after the meshes are added,
 * because it records the first index of each animation strip that the drawing code counts from.
 */
package com.pribezo.game.soccerjumper;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;

import java.util.Random;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * Extends Mesh but draws nothing of its own, only the meshes it holds. The add, get, remove and
 * size members pass straight through to the list, so the class can be filled like a collection
 * before its first frame.
 */
public class Group extends Mesh {
    /**
     * Every mesh in the scene. Each draw loop draws in list order, and the index fields below
     * point into this list, so inserting or removing meshes shifts what they refer to until Reset
     * runs again.
     */
    private final Vector<Mesh> mChildren = new Vector<Mesh>();
    private Random mRand = new Random();
    boolean mLeft = true;
    Player mPlayer = new Player();
    /**
     * Starts true, so the first call to draw or GameLogic runs Reset. Both check the flag and
     * clear it.
     */
    boolean gameReset = true;
    /**
     * flay, wings, circle, star, zero, rest and jump hold the index of the first mesh of each
     * type, as found by Reset. Animation frames and digits are reached by adding an offset to
     * them.
     */
    int flay = 0;
    int wings = 0;
    int circle = 0;
    /**
     * Type of the button under the finger. The draw methods also draw any mesh of this type, which
     * gives the pressed look, and the handlers set it back to NOTHING on release.
     */
    public M.TPYE selMenu = M.TPYE.NOTHING;
    int zero = 0;
    /**
     * Y of the second background copy. The BG mesh and this copy leapfrog each other two units
     * apart, which tiles the scrolling background.
     */
    float bg2 = 2;
    int star;
    int jump;
    int rest;
    GameRenderer mGR = null;
    int score;
    /**
     * Best score so far, raised whenever score passes it during play. A new best is also passed to
     * M.WriteSettings as a string.
     */
    int HScore;
    int sCont;
    int counter;
    int wingsCounter;
    int selid;

    /**
     * Keeps the renderer only for its mContext, which is passed to the M sound and music calls.
     */
    public Group(GameRenderer GR) {
        mGR = GR;
    }

    @Override
    public void draw(GL10 gl) {
        // The list is empty when the constructor runs, so Reset waits for the first frame, by
        // which time meshes can have been added.
        if (gameReset) {
            Reset();
            gameReset = false;
        }

        switch (M.GameScreen) {
            case M.GameStart:
                Draw_Menu(gl);
                break;
            case M.GamePlay:
                Draw_Game(gl);
                break;
            case M.GameOver:
                // onAir is cleared on every game-over frame, so the player is not mid-jump when
                // play restarts.
                mPlayer.onAir = false;
                game_over(gl);
                break;
            case M.GameHighScore:
                game_HighScore(gl);
                break;
            case M.GameGoingtoStart:
                Draw_GameGoingtoStart(gl);
                break;
        }
    }

    public boolean TouchEvent(MotionEvent event) {
        Log.d("", "    =================   " + M.GameScreen);
        // The slide into play has no touch handler, so touches during the slide are ignored.
        switch (M.GameScreen) {
            case M.GameStart:
                HandleMenu(event);
                break;
            case M.GamePlay:
                HandlePlay(event);
                break;
            case M.GameOver:
                HandleGameOver(event);
                break;
            case M.GameHighScore:
                HandleHS(event);
                break;
        }
        // Returns true for every screen, including the slide that has no handler.
        return true;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////// Game logic
    void Reset() {
        // Puts the steps back in a column and records where each animation strip starts. t counts
        // the steps seen so far, so the k-th step goes to y = 0.9k + 2.5: the first at 2.5, the
        // second at 3.4, and so on.
        int t = 0;
        int cld = mChildren.size();
        bg2 = 2;
        flay = 0;
        zero = 0;
        circle = 0;
        star = 0;
        jump = 0;
        rest = 0;
        score = 0;
        wings = 0;
        for (int i = 0; i < cld; i++) {
            if (mChildren.get(i).type == M.TPYE.STEP) {
                mChildren.get(i).moveY = (t * 0.9f) + 2.5f;
                // Each step gets a random offset of up to one unit past its vertex x value, on a
                // random side. For example, nextFloat 0.3 with a vertex x of -0.2 gives moveX 0.1
                // on one side or -0.1 on the other.
                if (mRand.nextBoolean()) {
                    mChildren.get(i).moveX = mRand.nextFloat() + mChildren.get(i).mVerticesBuffer.get(0);
                } else {
                    mChildren.get(i).moveX = -mRand.nextFloat() - mChildren.get(i).mVerticesBuffer.get(0);
                }
                // The first step found becomes the player's starting step: it is centered, carries
                // no gift, and is handed to mPlayer.set.
                if (t == 0) {
                    mPlayer.set(i);
                    mChildren.get(i).moveX = 0;
                    mChildren.get(i).Gift = mPlayer.NONE;
                }
                t++;
            }


            // The egg goes back to height 1 and the player is put on the ground. posown keeps the
            // egg's index for the scrolling and sprite-following code.
            if (mChildren.get(i).type == M.TPYE.EGG) {

                mPlayer.posown = i;
                mChildren.get(i).moveX = 0;
                mChildren.get(i).moveY = 1f;
                mPlayer.onAir = false;
            }
            // Each == 0 test keeps only the first index of its type, because the later frames of
            // the same strip are reached as offsets from it.
            if (mChildren.get(i).type == M.TPYE.FLAY && flay == 0) {
                flay = i;
            }
            if (mChildren.get(i).type == M.TPYE.WING_TOKRI && wings == 0) {
                wings = i;
            }
            if (mChildren.get(i).type == M.TPYE.CIRCLE && circle == 0) {
                circle = i;
            }
            if (mChildren.get(i).type == M.TPYE.STAR && star == 0) {
                star = i;
            }
            if (mChildren.get(i).type == M.TPYE.ZERO && zero == 0) {
                zero = i;
            }
            if (mChildren.get(i).type == M.TPYE.REST && rest == 0) {
                rest = i;
            }
            if (mChildren.get(i).type == M.TPYE.JUMP && jump == 0) {
                jump = i;
            }
            // For BIG2SMALL, vx is a scale factor passed to drawScal, not a speed. 1 is full size,
            // and switchMenu2Play shrinks it during the slide.
            if (mChildren.get(i).type == M.TPYE.BIG2SMALL) {
                mChildren.get(i).vx = 1;
            }
        }
    }

    /**
     * Advances one frame of play; Draw_Game calls it only while not paused. Landings are checked
     * first, then the scroll amount Dcr is taken from the egg, then steps, background and sprites
     * move. This order makes them all use the same frame's offset.
     */
    void GameLogic() {
        // While the player flies on a gift, the matching M sound call runs every frame of the
        // flight.
        if (mPlayer.onAir && mPlayer.gift == mPlayer.FLAY) {
            M.sound2(mGR.mContext, R.drawable.birdsound);
        }
        if (mPlayer.onAir && mPlayer.gift == mPlayer.CIRCLE) {
            M.sound3(mGR.mContext, R.drawable.rotsound);
        }

        // Collisions are tested only while airborne. A resting egg is simply placed on its step
        // further down.
        if (mPlayer.onAir) {
            BallVsStep();
        }
        // sCont advances every 15 frames and wingsCounter every 5, pacing the sprite animations.
        // After 30 frames sCont has gone up by 2 and wingsCounter by 6.
        counter += 1;
        if (counter % 15 == 0) {
            sCont += 1;
        }
        if (counter % 5 == 0) {
            wingsCounter += 1;
        }

        if (gameReset) {
            Reset();
            gameReset = false;
        }

        // Once the player rises above the middle, scroll the world down instead
        if (mChildren.get(mPlayer.posown).moveY > 0) {
            // Dcr takes the egg's upward speed and the egg is pinned at y = 0, so a climb shows as
            // everything else moving down. For example, vy 0.05 moves each step down 0.05 and the
            // background 0.025 this frame.
            mPlayer.Dcr = Math.abs(mChildren.get(mPlayer.posown).vy);
            mChildren.get(mPlayer.posown).moveY = 0;
        } else {
            mPlayer.Dcr = 0;
        }


        int cld = mChildren.size();
        for (int i = 0; i < cld; i++) {
            if (mChildren.get(i).type == M.TPYE.STEP) {
                mChildren.get(i).moveY -= mPlayer.Dcr;
                // Steps drift sideways by vx. They turn back toward the centre when moveX minus
                // their vertex x passes 1, or when moveX plus their vertex x passes -1.
                mChildren.get(i).moveX += mChildren.get(i).vx;
                if (mChildren.get(i).moveX - mChildren.get(i).mVerticesBuffer.get(0) > 1) {
                    mChildren.get(i).vx = -Math.abs(mChildren.get(i).vx);
                }
                if (mChildren.get(i).moveX + mChildren.get(i).mVerticesBuffer.get(0) < -1) {
                    mChildren.get(i).vx = Math.abs(mChildren.get(i).vx);
                }


                // A step that falls below -1.1 is recycled above the others, with a new side, a
                // sideways speed of up to 0.02 per frame and a fresh gift. Math.abs of nextInt %
                // 15 lies between 0 and 14, and the roll is kept only if it equals FLAY or CIRCLE;
                // any other roll becomes NONE.
                if (mChildren.get(i).moveY < -1.1f) {
                    if (mRand.nextBoolean()) {
                        mChildren.get(i).moveX = mRand.nextFloat() + mChildren.get(i).mVerticesBuffer.get(0);
                        mChildren.get(i).vx = mRand.nextFloat() / 50;
                    } else {
                        mChildren.get(i).moveX = -mRand.nextFloat() - mChildren.get(i).mVerticesBuffer.get(0);
                        mChildren.get(i).vx = -mRand.nextFloat() / 50;
                    }
                    // Recycled steps go 0.9 above the highest step, the same spacing Reset uses.
                    mChildren.get(i).moveY = findBig() + .9f;
                    mChildren.get(i).Gift = Math.abs(mRand.nextInt() % 15);
                    if ((mChildren.get(i).Gift == mPlayer.FLAY) || (mChildren.get(i).Gift == mPlayer.CIRCLE)) {
                    } else {
                        mChildren.get(i).Gift = mPlayer.NONE;
                    }
                }


            }
            if (mChildren.get(i).type == M.TPYE.BG) {
                // The background scrolls at half the speed of the steps. A copy that drops below
                // -2 is moved 2 above the other copy; for example, BG at -2.1 with bg2 at -0.1
                // jumps to 1.9.
                mChildren.get(i).moveY -= mPlayer.Dcr / 2;
                bg2 -= mPlayer.Dcr / 2;


                if (bg2 < -2) {
                    bg2 = mChildren.get(i).moveY + 2;
                }
                if (mChildren.get(i).moveY < -2) {
                    mChildren.get(i).moveY = (bg2) + 2;
                }
            }
            if (mChildren.get(i).type == M.TPYE.STEP_EGG) {
                // The standing-egg sprite rides the step at mPlayer.pos.
                mChildren.get(i).moveX = mChildren.get(mPlayer.pos).moveX;
                mChildren.get(i).moveY = mChildren.get(mPlayer.pos).moveY;
            }

            if (mChildren.get(i).type == M.TPYE.EGG) {
                // With no gift, gravity takes 0.003 from vy each frame. The launch speed of 0.085
                // set below therefore gives about 28 frames of climb before vy turns negative.
                if (mPlayer.onAir) {
                    mChildren.get(i).moveY += mChildren.get(i).vy;
                    if (mPlayer.gift == mPlayer.NONE) {
                        mChildren.get(i).vy -= 0.003f;
                    } else {
                        // With a gift, vy stays where the landing set it for AirCounter frames
                        // (150 after a gift landing). When the count runs out, the egg takes the
                        // step from findscreenStep and that step's gift. It chains another boost
                        // if the step has a gift, and rests on the step if not.
                        if (mPlayer.AirCounter < 1) {
                            mPlayer.pos = findscreenStep();
                            mPlayer.gift = mChildren.get(mPlayer.pos).Gift;
                            if (mPlayer.gift == mPlayer.NONE) {
                                mPlayer.onAir = false;
                                M.sound4(mGR.mContext, R.drawable.landsound);
                            } else {
                                mChildren.get(i).vy = 0.05f;
                                mPlayer.AirCounter = 150;
                                // A chained gift scores 100, the same as a gift landing in
                                // BallVsStep.
                                score += 100;
                                if (HScore < score) {
                                    HScore = score;
                                    M.WriteSettings(M.mStart, M.score, "" + score);
                                }
                            }

                        } else {
                            mPlayer.AirCounter -= 1;
                        }
                    }
                    // Dropping below -1.1 puts the egg just under the bottom edge, which is -1 in
                    // the coordinates screen2worldY produces, and ends the game.
                    if (mChildren.get(i).moveY < -1.1) {
                        M.Stopgamebg();
                        M.GameScreen = M.GameOver;
                        resetGameOver();
                    }
                } else {
                    // On the ground the egg rides its step and is primed with vy 0.085 for the
                    // next jump. HandlePlay starts that jump by setting onAir.
                    mChildren.get(i).moveX = mChildren.get(mPlayer.pos).moveX;
                    mChildren.get(i).moveY = mChildren.get(mPlayer.pos).moveY;
                    mChildren.get(i).vy = 0.085f;
                }

            }
            if (mChildren.get(i).type == M.TPYE.JUMP || mChildren.get(i).type == M.TPYE.FLAYWING1 || mChildren.get(i).type == M.TPYE.FLAYWING2 || mChildren.get(i).type == M.TPYE.REST || mChildren.get(i).type == M.TPYE.CIRCLE) {
                // Character sprites share the egg's position, so only the one chosen in Draw_Game
                // shows it.
                mChildren.get(i).moveX = mChildren.get(mPlayer.posown).moveX;
                mChildren.get(i).moveY = mChildren.get(mPlayer.posown).moveY;
            }
            if (mChildren.get(i).type == M.TPYE.FLAY) {
                // The wing sprites sit on either side of the egg: FLAY to the right and FLAYFLIP
                // to the left. Each is offset by the current step's vertex x value plus a small
                // gap.
                mChildren.get(i).moveX = mChildren.get(mPlayer.posown).moveX + mChildren.get(mPlayer.pos).mVerticesBuffer.get(0) + 0.04f;
                mChildren.get(i).moveY = mChildren.get(mPlayer.posown).moveY;
            }
            if (mChildren.get(i).type == M.TPYE.FLAYFLIP) {
                mChildren.get(i).moveX = mChildren.get(mPlayer.posown).moveX - mChildren.get(mPlayer.pos).mVerticesBuffer.get(0) - 0.03f;
                mChildren.get(i).moveY = mChildren.get(mPlayer.posown).moveY;
            }

        }

    }

    /**
     * Draws the menu and the steps while switchMenu2Play moves them one frame. Once the background
     * reaches 0, M.GameScreen changes and the next frame draws play.
     */
    void Draw_GameGoingtoStart(GL10 gl) {
        int cld = mChildren.size();
        switchMenu2Play();
        for (int i = 0; i < cld; i++) {
            if (mChildren.get(i).type == M.TPYE.BG) {
                mChildren.get(i).draw(gl);
            }
            if (mChildren.get(i).type == M.TPYE.BG_MENU) {
                mChildren.get(i).draw(gl);
            }
            // Only one of SOUND_ON and SOUND_OFF is drawn, chosen by M.setValue.
            if (mChildren.get(i).type == M.TPYE.SOUND_ON && M.setValue) {
                mChildren.get(i).draw(gl);
            }
            if (mChildren.get(i).type == M.TPYE.SOUND_OFF && !M.setValue) {
                mChildren.get(i).draw(gl);
            }
            if (mChildren.get(i).type == M.TPYE.MORE) {
                mChildren.get(i).draw(gl);
            }
            if (mChildren.get(i).type == M.TPYE.HS) {
                mChildren.get(i).draw(gl);
            }
            if (mChildren.get(i).type == M.TPYE.EXIT) {
                mChildren.get(i).draw(gl);
            }

            if (mChildren.get(i).type == M.TPYE.STEP) {
                mChildren.get(i).draw(gl);
            }
            if (mChildren.get(i).type == M.TPYE.BIG2SMALL) {
                mChildren.get(i).drawScal(gl, mChildren.get(i).vx);
            }
        }
    }

    void Draw_Menu(GL10 gl) {
        int cld = mChildren.size();

        for (int i = 0; i < cld; i++) {
            if (mChildren.get(i).type == M.TPYE.BG_MENU) {
                mChildren.get(i).draw(gl);
            }
            if (mChildren.get(i).type == M.TPYE.PLAY) {
                mChildren.get(i).draw(gl);
            }


            if (mChildren.get(i).type == M.TPYE.SOUND_ON && M.setValue) {
                mChildren.get(i).draw(gl);
            }
            if (mChildren.get(i).type == M.TPYE.SOUND_OFF && !M.setValue) {
                mChildren.get(i).draw(gl);
            }

            if (mChildren.get(i).type == M.TPYE.MORE) {
                mChildren.get(i).draw(gl);
            }
            if (mChildren.get(i).type == M.TPYE.HS) {
                mChildren.get(i).draw(gl);
            }
            if (mChildren.get(i).type == M.TPYE.EXIT) {
                mChildren.get(i).draw(gl);
            }

            // Draws the highlighted image of the pressed button, chosen by selMenu.
            if (mChildren.get(i).type == selMenu) {
                mChildren.get(i).draw(gl);
            }
            if (mChildren.get(i).type == M.TPYE.PLAY_SEL) {
                selid = i;
            }
            if (mChildren.get(i).type == M.TPYE.BENNAR) {
                // The banner is pinned at the top centre on every frame, where HandleMenu
                // hit-tests it.
                mChildren.get(i).moveX = 0;
                mChildren.get(i).moveY = 0.92f;
                mChildren.get(i).draw(gl);
            }


        }

    }

    public void Draw_Game(GL10 gl) {

        // Paused frames still draw but skip the logic, so the scene freezes in place.
        if (!M.pause) {
            GameLogic();
        }

        int cld = mChildren.size();
        for (int i = 0; i < cld; i++) {

            // The spinning effect steps through ten consecutive frames from circle, one per frame.
            // For example, counter 23 shows circle + 3.
            if (mChildren.get(i).type == M.TPYE.CIRCLE && mPlayer.onAir && mPlayer.gift == mPlayer.CIRCLE && counter % 10 == i - circle) {
                mChildren.get(i).draw(gl);
            }
            if (mPlayer.onAir && mPlayer.gift == mPlayer.FLAY) {
                // There are seven wing frames from flay and seven mirrored ones from flay + 7,
                // chosen by wingsCounter % 7.
                if (mChildren.get(i).type == M.TPYE.FLAY && wingsCounter % 7 == i - flay) {
                    // Wing frames are drawn at the egg's height, not at their own moveY.
                    mChildren.get(i).drawPos(gl, mChildren.get(i).moveX, mChildren.get(mPlayer.posown).moveY);
                }
                if (mChildren.get(i).type == M.TPYE.FLAYFLIP && wingsCounter % 7 == i - (flay + 7)) {
                    mChildren.get(i).drawPos(gl, mChildren.get(i).moveX, mChildren.get(mPlayer.posown).moveY);
                }
            }
            // The background is drawn twice: at its own position and at bg2.
            if (mChildren.get(i).type == M.TPYE.BG) {
                mChildren.get(i).draw(gl);
                mChildren.get(i).drawPos(gl, 0, bg2);
            }
            if (mChildren.get(i).type == M.TPYE.STEP) {
                // A step's gift decides what is drawn for it. A FLAY step shows the wings mesh in
                // place of the step, and a CIRCLE step shows the star and then the step.
                if (mChildren.get(i).Gift == mPlayer.FLAY) {
                    mChildren.get(wings).drawPos(gl, mChildren.get(i).moveX, mChildren.get(i).moveY);
                } else if (mChildren.get(i).Gift == mPlayer.CIRCLE) {
                    mChildren.get(star).drawPos(gl, mChildren.get(i).moveX, mChildren.get(i).moveY);
                    mChildren.get(i).draw(gl);
                } else {
                    mChildren.get(i).draw(gl);
                }
            }
            // The jump strip has its rising frames at jump + 0 to 3, cycled by sCont, and its
            // falling frame at jump + 4 once vy is zero or below.
            if (mPlayer.onAir && mPlayer.gift == mPlayer.NONE && mChildren.get(i).type == M.TPYE.JUMP) {
                if (mChildren.get(mPlayer.posown).vy <= 0) {
                    if (i == jump + 4) {
                        mChildren.get(i).draw(gl);
                    }
                } else {
                    if (i == jump + (sCont % 4)) {
                        mChildren.get(i).draw(gl);
                    }
                }
            }
            if (mPlayer.onAir && ((mPlayer.gift == mPlayer.FLAY) || (mPlayer.gift == mPlayer.CIRCLE))) {
                if (mChildren.get(i).type == M.TPYE.FLAYWING1 && sCont % 2 == 0) {
                    mChildren.get(i).draw(gl);
                }
                if (mChildren.get(i).type == M.TPYE.FLAYWING2 && sCont % 2 == 1) {
                    mChildren.get(i).draw(gl);
                }
            }
            if (!mPlayer.onAir && mChildren.get(i).type == M.TPYE.REST) {
                // The resting strip holds three sets of four frames, and the score picks the set.
                // For example, a score of 450 cycles rest + 4 to rest + 7.
                if (score < 400 && i == rest + (sCont % 4)) {
                    mChildren.get(i).draw(gl);
                } else if (score >= 400 && score < 800 && i == rest + (sCont % 4) + 4) {
                    mChildren.get(i).draw(gl);
                } else if (score >= 800 && i == rest + (sCont % 4) + 8) {
                    mChildren.get(i).draw(gl);
                }
            }

            if (mChildren.get(i).type == M.TPYE.STEP_EGG && !mPlayer.onAir) {
                mChildren.get(i).draw(gl);
            }
            if (mChildren.get(i).type == M.TPYE.EGG && mPlayer.onAir) {
                mChildren.get(i).draw(gl);
            }
            if (mChildren.get(i).type == M.TPYE.ICNPLAY && !M.pause) {
                mChildren.get(i).draw(gl);
                // The play and pause icons both sit at (-0.8, -0.85). The position set here is
                // also where HandlePlay hit-tests ICNPLAY.
                mChildren.get(i).moveX = -0.8f;
                mChildren.get(i).moveY = -0.85f;
            }
            if (M.pause) {
                if (mChildren.get(i).type == M.TPYE.GAMEPAUSE) {
                    mChildren.get(i).drawPos(gl, 0, -0.0f);
                }
                if (mChildren.get(i).type == M.TPYE.ICNPAUSE) {
                    mChildren.get(i).draw(gl);
                    mChildren.get(i).moveX = -0.8f;
                    mChildren.get(i).moveY = -0.85f;
                }
            }
        }
        for (int i = 0; i < cld; i++) {
            if (mChildren.get(i).type == M.TPYE.GAMEPLAYSOUNDON && M.setValue) {// Drawn last so it stays on top
                mChildren.get(i).drawPos(gl, 0.8f, -0.85f);
            }
            if (mChildren.get(i).type == M.TPYE.GAMEPLAYSOUNDOFF && !M.setValue) {// Drawn last so it stays on top
                mChildren.get(i).drawPos(gl, 0.8f, -0.85f);
            }

        }
        // Draws the score at the top left, starting at x = -0.85.
        drawNumber(gl, score, -0.85f, 0.85f);
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////// Vector access
    public void add(int index, Mesh object) {
        // Inserting shifts the list, so the index fields are only valid again after Reset runs.
        mChildren.add(index, object);
    }

    public boolean add(Mesh object) {
        return mChildren.add(object);
    }

    public void clear() {
        mChildren.clear();
    }

    public Mesh get(int index) {
        return mChildren.get(index);
    }

    public Mesh remove(int index) {
        return mChildren.remove(index);
    }

    public boolean remove(Object object) {
        return mChildren.remove(object);
    }

    public int size() {
        return mChildren.size();
    }

    /**
     * Returns the highest step y, but never less than 1, so a recycled step lands at 1.9 or
     * higher.
     */
    float findBig() {
        float big = 1;
        int cld = mChildren.size();
        for (int i = 0; i < cld; i++) {
            if (mChildren.get(i).type == M.TPYE.STEP) {
                if (big < mChildren.get(i).moveY) {
                    big = mChildren.get(i).moveY;
                }

            }
        }
        return big;
    }

    /**
     * Scans the steps in list order and returns the first one below 0.5. If no step is below 0.5,
     * it returns the last step seen, or 0 when there are no steps.
     */
    int findscreenStep() {
        int t = 0;
        float big = 0.5f;
        for (int i = 0; i < mChildren.size(); i++) {
            if (mChildren.get(i).type == M.TPYE.STEP) {
                t = i;
                if (big > mChildren.get(i).moveY) {
                    big = mChildren.get(i).moveY;
                    t = i;
                    break;
                }
            }
        }
        return t;
    }

////////////////////////////////////////////////////////////////////////////////////////////////////// collision

    void BallVsStep() {
        // Tests the egg against every step except the one at mPlayer.pos, using a third of each
        // vertex extent as the collision size. Only a falling egg (vy < 0) lands; a rising egg
        // passes through steps.
        int cld = mChildren.size();
        for (int i = 0; i < cld; i++) {
            if (mChildren.get(i).type == M.TPYE.EGG) {
                for (int j = 0; j < cld; j++) {
                    if (mChildren.get(j).type == M.TPYE.STEP && (mPlayer.pos != j) && CircRectsOverlap(mChildren.get(j).moveX, mChildren.get(j).moveY, Math.abs(mChildren.get(j).mVerticesBuffer.get(0)) / 3f, Math.abs(mChildren.get(j).mVerticesBuffer.get(1)) / 3f, mChildren.get(i).moveX, mChildren.get(i).moveY, Math.abs(mChildren.get(i).mVerticesBuffer.get(0)) / 3f)) {
                        if (mChildren.get(i).vy < 0) {
                            // A plain step scores 10 and ends the jump. A gift step scores 100 and
                            // boosts for 150 frames. Either way the step becomes pos and its gift
                            // is used up.
                            mPlayer.gift = mChildren.get(j).Gift;
                            if (mPlayer.gift == mPlayer.NONE) {
                                mPlayer.onAir = false;
                                mPlayer.pos = j;
                                score += 10;
                                M.sound4(mGR.mContext, R.drawable.landsound);
                            } else {
                                mChildren.get(i).vy = 0.05f;
                                mPlayer.AirCounter = 150;
                                score += 100;
                            }
                            if (HScore < score) {
                                HScore = score;
                                M.WriteSettings(M.mStart, M.score,
                                        "" + score);
                            }
                            mPlayer.pos = j;
                            mChildren.get(j).Gift = mPlayer.NONE;
                        }
                        // Stops at the first overlapping step, whether or not the egg landed on
                        // it.
                        break;
                    }

                }


            }
        }
    }

    // Checks a circle against a rectangle given by its center and half extents
    boolean CircRectsOverlap(float CRX, float CRY, float CRDX, float CRDY, float x2, float y2, float radius) {

        // The corner and size steps cancel out, so this compares the distance from the centre on
        // each axis with the half extent plus the radius. That makes it a box test, and corners
        // count as hits. For example, a rectangle at (0,0) with half extents 0.2 and 0.1 and
        // radius 0.01 is hit at (0.2, 0.1) but not at (0.25, 0).
        float RectX = CRX - CRDX;
        float RectY = CRY - CRDY;

        float RectDX = CRDX * 2;
        float RectDY = CRDY * 2;
        float DX = Math.abs(x2 - (RectX + (RectDX / 2)));
        float DY = Math.abs(y2 - (RectY + (RectDY / 2)));
        return ((DX <= ((RectDX / 2) + radius)) && (DY <= ((RectDY / 2) + radius)));
    }

    float screen2worldX(float x) {
        // Maps pixel x from 0 to ScreenWidth onto -1 to 1; for example, x = ScreenWidth/4 gives
        // -0.5.
        return ((x / M.ScreenWidth) - 0.5f) * 2f;
    }

    float screen2worldY(float y) {
        // y is flipped, so the top pixel row maps to 1 and the bottom row to -1.
        return ((y / M.ScreenHeight) - 0.5f) * -2f;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////// Game Screens
    void switchMenu2Play() {
        // Each frame, BIG2SMALL rises 0.03 and shrinks by 0.009 while its scale is above 0.65,
        // which takes about 39 frames from 1. Everything else sinks 0.05, so a background starting
        // at 2, where ResetMenu puts it, reaches 0 after about 40 frames.
        for (int i = 0; i < mChildren.size(); i++) {

            if (mChildren.get(i).type == M.TPYE.BIG2SMALL) {
                mChildren.get(i).moveY += 0.03f;
                if (mChildren.get(i).vx > 0.65f) {
                    mChildren.get(i).vx -= 0.009f;
                }
            } else {
                mChildren.get(i).moveY -= 0.05f;
            }
            if (mChildren.get(i).type == M.TPYE.BG) {
                // The background is clamped at 0 and play starts; the remaining meshes still move
                // on this pass.
                if (mChildren.get(i).moveY <= 0) {
                    mChildren.get(i).moveY = 0;
                    M.GameScreen = M.GamePlay;
                }
            }
        }
    }

    void HandleMenu(MotionEvent event) {
        // Hit-tests the finger against each button's full vertex extent with a radius of 0.01, and
        // stops at the first hit. Every touch updates the highlight, but only ACTION_UP acts on
        // it, and selMenu is cleared afterwards.
        selMenu = M.TPYE.NOTHING;
        for (int i = 0; i < mChildren.size(); i++) {
            if (mChildren.get(i).type == M.TPYE.PLAY_SEL) {
                if (CircRectsOverlap(mChildren.get(i).moveX, mChildren.get(i).moveY, Math.abs(mChildren.get(i).mVerticesBuffer.get(0)), Math.abs(mChildren.get(i).mVerticesBuffer.get(1)), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f)) {
                    selMenu = M.TPYE.PLAY_SEL;
                    break;
                }
            }
            if (mChildren.get(i).type == M.TPYE.SOUND_SEL) {
                if (CircRectsOverlap(mChildren.get(i).moveX, mChildren.get(i).moveY, Math.abs(mChildren.get(i).mVerticesBuffer.get(0)), Math.abs(mChildren.get(i).mVerticesBuffer.get(1)), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f)) {
                    selMenu = M.TPYE.SOUND_SEL;
                    break;
                }
            }

            if (mChildren.get(i).type == M.TPYE.MORE_SEL) {
                if (CircRectsOverlap(mChildren.get(i).moveX, mChildren.get(i).moveY, Math.abs(mChildren.get(i).mVerticesBuffer.get(0)), Math.abs(mChildren.get(i).mVerticesBuffer.get(1)), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f)) {
                    selMenu = M.TPYE.MORE_SEL;
                    break;
                }
            }
            if (mChildren.get(i).type == M.TPYE.HS_SEL) {
                if (CircRectsOverlap(mChildren.get(i).moveX, mChildren.get(i).moveY, Math.abs(mChildren.get(i).mVerticesBuffer.get(0)), Math.abs(mChildren.get(i).mVerticesBuffer.get(1)), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f)) {
                    selMenu = M.TPYE.HS_SEL;
                    break;
                }
            }
            if (mChildren.get(i).type == M.TPYE.EXIT_SEL) {
                if (CircRectsOverlap(mChildren.get(i).moveX, mChildren.get(i).moveY, Math.abs(mChildren.get(i).mVerticesBuffer.get(0)), Math.abs(mChildren.get(i).mVerticesBuffer.get(1)), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f)) {
                    selMenu = M.TPYE.EXIT_SEL;
                    break;
                }
            }
            if (mChildren.get(i).type == M.TPYE.BENNAR) {
                if (CircRectsOverlap(mChildren.get(i).moveX, mChildren.get(i).moveY, Math.abs(mChildren.get(i).mVerticesBuffer.get(0)), Math.abs(mChildren.get(i).mVerticesBuffer.get(1)), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f)) {
                    selMenu = M.TPYE.BENNAR;
                    break;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (selMenu == M.TPYE.PLAY_SEL) {
                M.playgamebg(mGR.mContext, R.drawable.gamebg);
                M.GameScreen = M.GameGoingtoStart;
                // Reset runs here so that the steps are already in their column while they slide
                // in with the menu.
                Reset();
            }
            if (selMenu == M.TPYE.SOUND_SEL) {
                // Flipping M.setValue changes which sound icon the menu draws.
                M.setValue = !M.setValue;
            }
            if (selMenu == M.TPYE.MORE_SEL) {
                // Opens a web address with ACTION_VIEW through M.mStart; the banner does the same
                // with M.APK.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                M.mStart.startActivity(browserIntent);
            }
            if (selMenu == M.TPYE.HS_SEL) {
                M.GameScreen = M.GameHighScore;
            }
            if (selMenu == M.TPYE.EXIT_SEL) {
                M.mStart.confirmExit();
            }
            if (selMenu == M.TPYE.BENNAR) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(M.APK));
                M.mStart.startActivity(browserIntent);
            }

            selMenu = M.TPYE.NOTHING;
        }
    }

    void HandlePlay(MotionEvent event) {
        selMenu = M.TPYE.NOTHING;
        for (int i = 0; i < mChildren.size(); i++) {
            if (mChildren.get(i).type == M.TPYE.ICNPLAY) {
                if (CircRectsOverlap(mChildren.get(i).moveX, mChildren.get(i).moveY, Math.abs(mChildren.get(i).mVerticesBuffer.get(0)), Math.abs(mChildren.get(i).mVerticesBuffer.get(1)), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f)) {
                    selMenu = M.TPYE.ICNPLAY;
                    break;
                }
            }
            if (mChildren.get(i).type == M.TPYE.SOUND_SEL) {
                // The sound button is tested at the fixed point (0.8, -0.9) using the SOUND_SEL
                // mesh's size, near where Draw_Game draws the in-game sound icon.
                if (CircRectsOverlap(0.8f, -0.9f, Math.abs(mChildren.get(i).mVerticesBuffer.get(0)), Math.abs(mChildren.get(i).mVerticesBuffer.get(1)), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f)) {
                    selMenu = M.TPYE.SOUND_SEL;
                    break;
                }
            }

            if(mChildren.get(i).type == M.TPYE.GAMEPAUSE)
            {
                mChildren.get(i).set(0.0f,-0.6f);
            }

        }
        // The pause and sound buttons come first in the else-if chain, so releasing on them never
        // starts a jump.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (selMenu == M.TPYE.ICNPLAY) {
                // Pausing stops the music and unpausing restarts it.
                M.pause = !M.pause;
                if (M.pause) {
                    M.Stopgamebg();
                } else {
                    M.playgamebg(mGR.mContext, R.drawable.gamebg);
                }

            } else if (selMenu == M.TPYE.SOUND_SEL) {
                Log.e("dddddddddd dddd", "eeeeeeeeeeeeeeee");
                M.setValue = !M.setValue;
                // Turning the sound off stops the music and turning it on restarts it.
                if (!M.setValue) {
                    M.Stopgamebg();
                } else {
                    M.playgamebg(mGR.mContext, R.drawable.gamebg);
                }
            } else if (!M.pause) {
                // Any other lift out of pause counts as a jump tap, and resetting sCont restarts
                // the jump animation.
                sCont = 0;
                mPlayer.onAir = true;
                M.sound1(mGR.mContext, R.drawable.jumpsound);
            }
        }
    }

    void HandleGameOver(MotionEvent event) {
        // AGAIN_SEL and MENU_SEL are hit-tested where resetGameOver placed them.
        selMenu = M.TPYE.NOTHING;
        for (int i = 0; i < mChildren.size(); i++) {
            if (mChildren.get(i).type == M.TPYE.AGAIN_SEL) {
                if (CircRectsOverlap(mChildren.get(i).moveX, mChildren.get(i).moveY, Math.abs(mChildren.get(i).mVerticesBuffer.get(0)), Math.abs(mChildren.get(i).mVerticesBuffer.get(1)), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f)) {
                    selMenu = mChildren.get(i).type;
                    break;
                }
            }
            if (mChildren.get(i).type == M.TPYE.MENU_SEL) {
                if (CircRectsOverlap(mChildren.get(i).moveX, mChildren.get(i).moveY, Math.abs(mChildren.get(i).mVerticesBuffer.get(0)), Math.abs(mChildren.get(i).mVerticesBuffer.get(1)), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f)) {
                    selMenu = mChildren.get(i).type;
                    break;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Again restarts play directly, without the slide, calling Reset before switching.
            if (selMenu == M.TPYE.AGAIN_SEL) {
                M.playgamebg(mGR.mContext, R.drawable.gamebg);
                Reset();
                M.GameScreen = M.GamePlay;
            }
            if (selMenu == M.TPYE.MENU_SEL) {
                // ResetMenu moves the menu meshes back, including the background at 2, so a later
                // slide into play starts from the top.
                ResetMenu();
                M.GameScreen = M.GameStart;
            }
            selMenu = M.TPYE.NOTHING;
        }
    }

    void drawNumber(GL10 gl, int val, float x, float y) {
        // Draws val one decimal digit at a time from ten digit meshes that follow zero in the
        // list, in order 0 to 9. Each digit advances by twice the zero mesh's half-width; for
        // example, 120 at x = -0.85 with half-width 0.05 is drawn at -0.85, -0.75 and -0.65.
        float digitWidth = 2.0f * Math.abs(mChildren.get(zero).mVerticesBuffer.get(0));
        String strVal = val + "";
        for (int i = 0; i < strVal.length(); i++) {
            int t = (strVal.charAt(i)) - '0';
            mChildren.get(zero + t).drawPos(gl, i * digitWidth + x, y);
        }

    }

    void game_over(GL10 gl) {
        for (int i = 0; i < mChildren.size(); i++) {
            if (mChildren.get(i).type == M.TPYE.BG) {
                mChildren.get(i).drawPos(gl, 0, 0);
            }
            if (mChildren.get(i).type == M.TPYE.GAMEOVER) {
                mChildren.get(i).draw(gl);
            }
            if (mChildren.get(i).type == M.TPYE.AGAIN) {
                mChildren.get(i).draw(gl);
            }
            if (mChildren.get(i).type == M.TPYE.MENU) {
                mChildren.get(i).draw(gl);
            }
            if (mChildren.get(i).type == selMenu) {
                mChildren.get(i).draw(gl);
            }
        }

        // Starting at minus one half-width per digit centres the number on x = 0. For example,
        // three digits of half-width 0.05 start at -0.15 and span 0.3.
        float minusHalfDigit = -Math.abs(mChildren.get(zero).mVerticesBuffer.get(0));
        String strVal = score + "";
        drawNumber(gl, score, minusHalfDigit * (strVal.length()), -0.4f);
    }

    void game_HighScore(GL10 gl) {
        for (int i = 0; i < mChildren.size(); i++) {
            if (mChildren.get(i).type == M.TPYE.BG) {
                mChildren.get(i).drawPos(gl, 0, 0);
            }
            if (mChildren.get(i).type == M.TPYE.HSCORE) {
                mChildren.get(i).draw(gl);
            }

            if (mChildren.get(i).type == M.TPYE.BACK) {
                // BACK and its highlight are drawn at (0.8, -0.85) whatever their own positions.
                // HandleHS hit-tests BACK_SEL at its moveX and moveY, which ResetMenu sets to
                // (0.835, -0.89).
                mChildren.get(i).drawPos(gl, 0.8f, -0.85f);
            }
            if (mChildren.get(i).type == selMenu) {
                mChildren.get(i).drawPos(gl, 0.8f, -0.85f);
            }
        }
        float minusHalfDigit = -Math.abs(mChildren.get(zero).mVerticesBuffer.get(0));
        String strVal = HScore + "";
        // Draws the best score, centred the same way as the game-over score.
        drawNumber(gl, HScore, minusHalfDigit * (strVal.length()), -0.6f);
    }

    void resetGameOver() {
        // Lays out the game-over screen: background at 0, GAMEOVER in the middle, again on the
        // left and menu on the right. Each button shares its spot with its highlight, so the
        // highlight covers it when pressed.
        M.sound5(mGR.mContext, R.drawable.gameov);

        for (int i = 0; i < mChildren.size(); i++) {
            if (mChildren.get(i).type == M.TPYE.BG) {
                mChildren.get(i).set(0, 0);
            }
            if (mChildren.get(i).type == M.TPYE.GAMEOVER) {
                mChildren.get(i).set(0, -0.0f);
            }
            if (mChildren.get(i).type == M.TPYE.AGAIN) {
                mChildren.get(i).set(-0.6f, -0.0f);
            }
            if (mChildren.get(i).type == M.TPYE.MENU) {
                mChildren.get(i).set(0.6f, -0.0f);
            }
            if (mChildren.get(i).type == M.TPYE.AGAIN_SEL) {
                mChildren.get(i).set(-0.6f, -0.0f);
            }
            if (mChildren.get(i).type == M.TPYE.MENU_SEL) {
                mChildren.get(i).set(0.6f, -0.0f);
            }
        }

    }

    void ResetMenu() {
        // Restores the menu layout. BG goes back to 2 so the next slide into play starts above the
        // screen, and each button shares its spot with its highlight.
        for (int i = 0; i < mChildren.size(); i++) {
            if (mChildren.get(i).type == M.TPYE.BG) {
                mChildren.get(i).set(0, 2);
            }
            if (mChildren.get(i).type == M.TPYE.BG_MENU) {
                mChildren.get(i).set(0, 0);
            }
            if (mChildren.get(i).type == M.TPYE.PLAY) {
                mChildren.get(i).set(0, -.8f);
            }
            if (mChildren.get(i).type == M.TPYE.PLAY_SEL) {
                mChildren.get(i).set(0, -.8f);
            }


            if (mChildren.get(i).type == M.TPYE.SOUND_ON) {
                mChildren.get(i).set(-0.45f, -0.8f);
            }
            if (mChildren.get(i).type == M.TPYE.SOUND_OFF) {
                mChildren.get(i).set(-0.45f, -0.8f);
            }
            if (mChildren.get(i).type == M.TPYE.SOUND_SEL) {
                mChildren.get(i).set(-0.45f, -0.8f);
            }


            if (mChildren.get(i).type == M.TPYE.MORE) {
                mChildren.get(i).set(-0.8f, -.65f);
            }
            if (mChildren.get(i).type == M.TPYE.MORE_SEL) {
                mChildren.get(i).set(-0.8f, -.65f);
            }
            if (mChildren.get(i).type == M.TPYE.HS) {
                mChildren.get(i).set(0.45f, -0.8f);
            }
            if (mChildren.get(i).type == M.TPYE.HS_SEL) {
                mChildren.get(i).set(0.45f, -0.8f);
            }
            if (mChildren.get(i).type == M.TPYE.EXIT) {
                mChildren.get(i).set(0.8f, -0.65f);
            }
            if (mChildren.get(i).type == M.TPYE.EXIT_SEL) {
                mChildren.get(i).set(0.8f, -0.65f);
            }
            if (mChildren.get(i).type == M.TPYE.HSCORE) {
                mChildren.get(i).set(0, -0.4f);
            }
            if (mChildren.get(i).type == M.TPYE.BACK) {
                mChildren.get(i).set(0.835f, -0.89f);
            }
            if (mChildren.get(i).type == M.TPYE.BACK_SEL) {
                mChildren.get(i).set(0.835f, -0.89f);
            }
            if (mChildren.get(i).type == M.TPYE.BIG2SMALL) {

                // Only the position of BIG2SMALL is restored here; its scale goes back to 1 when
                // Reset runs on Play.
                mChildren.get(i).set(0,-0.8f);
            }

        }

    }

    void HandleHS(MotionEvent event) {
        // The back button is the only live button on this screen. Releasing on it returns to the
        // start screen without calling ResetMenu.
        selMenu = M.TPYE.NOTHING;
        for (int i = 0; i < mChildren.size(); i++) {
            if (mChildren.get(i).type == M.TPYE.BACK_SEL) {
                if (CircRectsOverlap(mChildren.get(i).moveX, mChildren.get(i).moveY, Math.abs(mChildren.get(i).mVerticesBuffer.get(0)), Math.abs(mChildren.get(i).mVerticesBuffer.get(1)), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f)) {
                    selMenu = mChildren.get(i).type;
                    break;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (selMenu == M.TPYE.BACK_SEL) {
                M.GameScreen = M.GameStart;
            }
            selMenu = M.TPYE.NOTHING;
        }

    }
}
