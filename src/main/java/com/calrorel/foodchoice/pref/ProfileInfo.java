/*
 * Persists a list of profile strings in the default SharedPreferences as a size entry plus one
 * numbered key per item, then rebuilds the list in index order on read.
 */
package com.calrorel.foodchoice.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

public class ProfileInfo {

    Context ctx;

    public ProfileInfo(Context ctx) {
        this.ctx = ctx;
    }


    public boolean saveProfile(ArrayList<String> profile) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putInt("Profile_size", profile.size());

        // Keys left over from an earlier, longer list are not removed, but the stored size stops
        // the reader from visiting them.
        for (int i = 0; i < profile.size(); i++) {
            mEdit1.remove("Profile_" + i);
            mEdit1.putString("Profile_" + i, profile.get(i));
        }
        return mEdit1.commit();
    }

    public ArrayList<String> getProfile() {
        ArrayList<String> profile = new ArrayList<String>();
        SharedPreferences mSharedPreference1 = PreferenceManager.getDefaultSharedPreferences(ctx);
        profile.clear();
            // If nothing has been saved, the reader assumes six entries that each default to "1",
            // so a fresh install yields six "1" strings.
            int size = mSharedPreference1.getInt("Profile_size", 6);

            for (int i = 0; i < size; i++) {
               String  nullV = "1";
                profile.add(mSharedPreference1.getString("Profile_" + i,nullV));
            }

        return profile;
    }

}
