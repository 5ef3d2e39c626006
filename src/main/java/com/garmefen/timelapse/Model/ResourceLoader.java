/*
 * Adapts Android Resources to IResourseLoader by forwarding string array lookups to the Resources
 * object given at construction.
 */
package com.garmefen.timelapse.Model;

import android.content.res.Resources;

import com.garmefen.timelapse.Interfaces.IResourseLoader;

public class ResourceLoader implements IResourseLoader {
    private Resources mResources;

    public ResourceLoader(Resources resources){
        mResources = resources;
    }

    public String[] getStringArray(int id){
        return mResources.getStringArray(id);
    }
}
