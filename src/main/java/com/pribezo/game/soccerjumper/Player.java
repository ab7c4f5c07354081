/*
 * Holds a player's position, air state and counters; set moves the player to a position and clears
 * onAir, gift and AirCounter, but leaves posown and Dcr unchanged.
 */
package com.pribezo.game.soccerjumper;

public class Player {
 
 int pos,posown;
 int gift;
 boolean onAir=false;
 float Dcr; 
 final int NONE=0;
 final int CIRCLE=1;
 final int FLAY=2;
 int AirCounter=0;
 public Player()
 {
 }
 void set(int _pos)
 {
  pos=_pos;
  onAir=false;
  gift=0;
  AirCounter=0;
 }
}
