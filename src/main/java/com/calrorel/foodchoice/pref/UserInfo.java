/*
 * Saves and reads a token string in the app's default SharedPreferences under the key token. The
 * getter returns an empty string when no token has been stored.
 */
package com.calrorel.foodchoice.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class UserInfo {

    Context ctx;

    public UserInfo(Context ctx) {
        this.ctx = ctx;
    }

    public void saveToken(String data) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor medit = prefs.edit();
        medit.putString("token", data);
        // commit blocks until the write is persisted.
        medit.commit();
    }

    public String getToken() {
        String data;
        SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(ctx);
        String nullV ="";
        data = mSharedPreference.getString("token", nullV);
        return data;
    }



}
