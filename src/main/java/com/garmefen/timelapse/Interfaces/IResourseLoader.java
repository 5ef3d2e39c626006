/*
 * Abstracts looking up a string array by resource id, as ResourceLoader does.
 */
package com.garmefen.timelapse.Interfaces;

public interface IResourseLoader {
    String[] getStringArray(int id);
}
