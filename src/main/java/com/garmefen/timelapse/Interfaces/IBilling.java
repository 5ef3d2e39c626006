/*
 * Declares one callback that implementers run when the donate button is pressed.
 */
package com.garmefen.timelapse.Interfaces;

public interface IBilling {
    void donateButtonWasPressed();

}
