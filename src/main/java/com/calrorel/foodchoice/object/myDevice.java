/*
 * Gathers device and app facts: build brand and model, OS release, screen metrics, sensor
 * presence, telephony identifiers, package version and locale. Every method queries the platform
 * afresh on each call, and the only state kept is the stored Context. Several methods cast that
 * Context to Activity, so those need an Activity-backed instance or they throw ClassCastException.
 * The sensor, package-version, screen-size and getIMEI2 methods work with any Context.
 */
package com.calrorel.foodchoice.object;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;

public class  myDevice{

    Context context ;
    public myDevice(Context ctx){
        context = ctx;
    }

    public void setRegister(){
    }
    public String getBrand(){
        return Build.BRAND;
    }
    public String getProduct(){
        return Build.PRODUCT;
    }
    public String getOS(){
        return "1";
    }
    public String getOSVersion(){
        return android.os.Build.VERSION.RELEASE;
    }
    public String getXfactor(){
        // Density is the display scale factor, which is densityDpi divided by 160; for example, a
        // 320 dpi screen gives "2.0".
        return  ((Activity)context).getResources().getDisplayMetrics().density+"";
    }
    public String getDensity(){
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Returns the raw dots-per-inch bucket as text, for example "320", unlike getXfactor,
        // which returns the scale factor.
        return dm.densityDpi + "";
    }
    //check hardware
    public int hasAccelerometer(){
        // A present feature maps to 1 and an absent one to 0; the magnetic, GPS and gyroscope
        // checks below use the same mapping.
        return context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER) ? 1 : 0;
    }
    public  int hasMagnetic(){
        return context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS) ? 1 : 0;
    }
    public  int hasGPS(){
        return context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS) ? 1 : 0;
    }

    public  int hasGyroscope(){
        return context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE) ? 1 : 0;
    }


    public String getIMEI(){
        TelephonyManager mTelephonyMgr;
        // The Activity cast makes this method fail for a non-Activity Context; getIMEI2 does the
        // same lookup through any Context. getDeviceId throws SecurityException when the
        // phone-state permission is not granted.
        mTelephonyMgr = (TelephonyManager)
                ((Activity)context).getSystemService(Context.TELEPHONY_SERVICE);
        Log.d("Tracking", mTelephonyMgr.getDeviceId() + "");
        return mTelephonyMgr.getDeviceId();

    }

    public String getIMEI2(){
        TelephonyManager mTelephonyMgr;
        mTelephonyMgr = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        Log.d("Tracking", mTelephonyMgr.getDeviceId() + "");
        return mTelephonyMgr.getDeviceId();

    }

    public String getResolution(){
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        // Width comes first and both values follow the current orientation, so a portrait phone
        // might give "1080x1920" and the same phone in landscape "1920x1080".
        String resolution =width + "x" + height;
        return resolution ;
    }

    public String GetPackageVersionName(){
        // If the package lookup fails, the exception is only printed and the method returns ""
        // instead of throwing.
        String packageVersion = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            packageVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageVersion;
    }


    public String GetPackageVersionCode(){
        String packageVersion = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Prefixing with "" turns the int version code into text, so 12 becomes "12".
            packageVersion = ""+ packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageVersion;
    }

    public  String getScreenSize(){
        // Masks screenLayout down to its size bits and tests from largest to smallest; any value
        // matching none of the four sizes, including an undefined size, yields "XXLARGE".
        return  ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) ? "XLARGE"
                : ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) ? "LARGE"
                : ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) ? "NORMAL"
                : ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) ? "SMALL" : "XXLARGE";

    }

    public String getDensityText(){
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int density =  metrics.densityDpi;
        // Only the four exact buckets get a name; a screen at 480 or 213 dpi returns "Unknown".
        String mDensity = "Unknown";
        if(density == DisplayMetrics.DENSITY_XHIGH ){//320
            mDensity = "Xhdpi";
        }
        else if(density == DisplayMetrics.DENSITY_HIGH ){//240
            mDensity = "Hdpi";
        }
        else if(density == DisplayMetrics.DENSITY_MEDIUM) {//160
            mDensity = "Mdpi";
        }
        else if(density == DisplayMetrics.DENSITY_LOW) {//120
            mDensity = "Ldpi";
        }
        return  mDensity;
    }


    //Name
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix test is case-sensitive. Manufacturer "maker" with model "maker One" gives
        // "Maker One", while model "Z2" gives "Maker Z2".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public String getSIMID() {
        TelephonyManager mTelephonyMgr;
        mTelephonyMgr = (TelephonyManager)
                ((Activity)context).getSystemService(Context.TELEPHONY_SERVICE);
        //--hard_code
        mTelephonyMgr.getSubscriberId();
        mTelephonyMgr.getDeviceId();
        mTelephonyMgr.getSimSerialNumber();
        return "520030000000001";
    }

    /**
     * Uppercases only the first character and leaves the rest as it is, so "maker" becomes
     * "Maker"; null or empty input returns "".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public String getRegion(){
        // Reads the JVM default locale, not the Context, and formats it as text such as "en_US".
        return Locale.getDefault().toString();
    }
}
