/*
 * Keeps the chosen sort option in the default SharedPreferences as two strings: an id under
 * sort_id and a code under sort_code. The save methods write them and the getters read them back.
 */
package com.calrorel.foodchoice.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SortInfo {
    Context ctx;

    public SortInfo(Context ctx) {
        this.ctx = ctx;
    }

    public void saveSort(String data) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor medit = prefs.edit();
        medit.putString("sort_id", data);
        medit.commit();
    }

    public String getSort() {
        String data;
        SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Before anything has been saved, the id reads as "0".
        String nullV ="0";
        data = mSharedPreference.getString("sort_id", nullV);
        return data;
    }

    public void saveSortCode(String data) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor medit = prefs.edit();
        medit.putString("sort_code", data);
        medit.commit();
    }

    public String getSortCode() {
        String data;
        SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(ctx);
        // An unsaved code defaults to "NH". The id and the code are stored independently, so
        // saving one never updates the other.
        String nullV = "NH";
        data = mSharedPreference.getString("sort_code", nullV);
        return data;
    }

}
