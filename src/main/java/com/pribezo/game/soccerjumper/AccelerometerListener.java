package com.pribezo.game.soccerjumper;

/**
* This interface must be implemented by activities that want
* to receive Accelerometer Events.
*/
public interface AccelerometerListener {

        /**
         * Listener methods take the three raw axis values per event.
         */
        public abstract void onAccelerationChanged(float x, float y, float z);
        /**
         * Separate callback from onAccelerationChanged, carrying only the shake force.
         */
        public abstract void onShake(float force);
};
