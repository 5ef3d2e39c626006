/*
 * Stand-in for Google Analytics' Tracker, which no registry here serves: send() hands the hit to
 * the log under the tag "Tracker" instead of to an analytics server.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    public void send(Map<String, String> hit) {
        Log.i("Tracker", hit.toString());
    }
}
