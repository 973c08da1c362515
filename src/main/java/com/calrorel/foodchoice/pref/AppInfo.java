/*
 * Stores two first-run markers as strings in the app's default SharedPreferences: one for the app
 * as a whole and one for scanning. Each getter returns "1" until its setter has written a value,
 * so a stored "1" cannot be told apart from a missing key.
 */
package com.calrorel.foodchoice.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppInfo {
    Context ctx;

    public AppInfo(Context ctx) {
        this.ctx = ctx;
    }

    public void saveFirstTime(String data) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor medit = prefs.edit();
        medit.putString("first_time", data);
        // commit writes to disk synchronously before it returns; its boolean result is ignored
        // here.
        medit.commit();
    }

    public String getFirstTime() {
        String data;
        SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(ctx);
        String nullV = "1";
        data = mSharedPreference.getString("first_time", nullV);
        return data;
    }

    // Scan
    public void saveFirstScanTime(String data) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor medit = prefs.edit();
        // This key is separate from first_time, so the two markers are saved and read
        // independently.
        medit.putString("first_scantime", data);
        medit.commit();
    }

    public String getFirstScanTime() {
        String data;
        SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(ctx);
        String nullV = "1";
        data = mSharedPreference.getString("first_scantime", nullV);
        return data;
    }



}
