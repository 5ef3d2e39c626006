/*
 * Single callback that passes a hint string to its implementer.
 */
package com.garmefen.timelapse.Interfaces;

public interface IOnUpdate {
    void onUpdate(String hint);
}
