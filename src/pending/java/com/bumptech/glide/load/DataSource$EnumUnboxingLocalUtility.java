/*
 * Gathers unrelated static helpers that share no state and can be called in any order. Two of them
 * decide FIPS compatibility from TinkFipsUtil and Conscrypt. Others turn small integer codes into
 * names or a completion flag. The rest wrap short Android, Media3 and SharedPreferences calls,
 * build strings, fill collections, or fold one field into a running hash value.
 */
package com.bumptech.glide.load;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.Format;
import androidx.media3.common.util.Log;
import androidx.media3.extractor.TrackOutput;
import androidx.startup.StartupException;

import app.simple.felicity.constants.CommonPreferencesConstants;
import app.simple.felicity.models.Preference;
import app.simple.felicity.viewmodels.panels.SimpleHomeViewModel;

import com.bumptech.glide.Glide$$ExternalSyntheticBUOutline0;
import com.google.crypto.tink.config.internal.TinkFipsUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.ResultKt;

public abstract class DataSource$EnumUnboxingLocalUtility {

    /**
     * With FIPS-only mode off, this returns true. With it on, it returns whatever Conscrypt's
     * isBoringSslFIPSBuild reports, looked up by reflection. Any exception, such as a missing
     * class or method, is logged and counts as false.
     */
    public static final boolean _isCompatible$1(int compatibility) {
        if (TinkFipsUtil.useOnlyFips()) {
            Boolean isFipsModuleAvailable;
            try {
                Class<?> conscryptClass = Class.forName("org.conscrypt.Conscrypt");
                Method isFipsMethod = conscryptClass.getMethod("isBoringSslFIPSBuild");
                isFipsModuleAvailable = (Boolean) isFipsMethod.invoke(null, new Object[0]);
            } catch (Exception e) {
                TinkFipsUtil.logger.info("Conscrypt is not available or does not support checking for FIPS build.");
                isFipsModuleAvailable = Boolean.FALSE;
            }
            return isFipsModuleAvailable.booleanValue();
        }
        return true;
    }

    /**
     * True only when FIPS-only mode is off, so with that mode on every caller gets false.
     */
    public static final boolean _isCompatible(int compatibility) {
        return !TinkFipsUtil.useOnlyFips();
    }

    /**
     * Codes 4 and 5 are complete, and 1 to 3 are not. Any other code reaches throw null, which
     * raises a NullPointerException.
     */
    public static boolean getIsComplete(int state) {
        switch (state) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            default:
                throw null;
        }
    }

    public static void m(Format.Builder builder, TrackOutput trackOutput) {
        trackOutput.format(new Format(builder));
    }

    /**
     * Maps codes 1 to 5 to names, so 3 gives "DATA_DISK_CACHE". Any other code returns the string
     * "null" rather than throwing.
     */
    public static String stringValueOf(int i) {
        switch (i) {
            case 1:
                return "LOCAL";
            case 2:
                return "REMOTE";
            case 3:
                return "DATA_DISK_CACHE";
            case 4:
                return "RESOURCE_DISK_CACHE";
            case 5:
                return "MEMORY_CACHE";
            default:
                return "null";
        }
    }

    /**
     * Same scheme as stringValueOf but with six codes, so 6 gives "FINISHED" and 7 gives "null".
     */
    public static String stringValueOf$3(int i) {
        switch (i) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            default:
                return "null";
        }
    }

    /**
     * Takes the context from viewGroup, while root and attachToRoot go straight to inflate and can
     * name a different parent.
     */
    public static View m(ViewGroup viewGroup, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static Object m(ValueAnimator valueAnimator) {
        return valueAnimator.getAnimatedValue();
    }

    /**
     * Rethrows the stored exception if result is a failure. Otherwise it returns a new
     * StartupException for the caller to throw.
     */
    public static StartupException m(Object result) {
        ResultKt.throwOnFailure(result);
        return new StartupException();
    }

    public static Paint m(int flags, Paint.Style style) {
        Paint paint = new Paint(flags);
        paint.setStyle(style);
        return paint;
    }

    public static void m_3(Object value) {
        // A null value returns at once, and only a non-null value goes on to the call below.
        if (value == null) {
            return;
        }
        Glide$$ExternalSyntheticBUOutline0.m();
    }

    public static void m(ArrayList arrayList, int first, int second) {
        arrayList.add(new SimpleHomeViewModel.Companion.Panel(first, second));
    }

    /**
     * Appends the four items in argument order, and a duplicate is added again.
     */
    public static void m(ArrayList arrayList, Preference preference, Preference preference2, Preference preference3, Preference preference4) {
        arrayList.add(preference);
        arrayList.add(preference2);
        arrayList.add(preference3);
        arrayList.add(preference4);
    }

    public static Boolean m(SharedPreferences sharedPreferences, String key, boolean defaultValue) {
        return Boolean.valueOf(sharedPreferences.getBoolean(key, defaultValue));
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so no
     * write error comes back to the caller.
     */
    public static void m_2(SharedPreferences sharedPreferences, String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void m(String prefix, String message, String tag) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(message);
        Log.w(tag, sb.toString());
    }

    public static String m(String prefix, int first, String separator, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(suffix).toString();
    }

    /**
     * The first pair goes in before the second, so if both keys are equal the map keeps
     * secondValue.
     */
    public static void m(int firstValue, HashMap hashMap, String firstKey, int secondValue, String secondKey) {
        hashMap.put(firstKey, Integer.valueOf(firstValue));
        hashMap.put(secondKey, Integer.valueOf(secondValue));
    }

    /**
     * One step of a rolling hash: with hash 1, value 5 and multiplier 31 it gives (5 + 1) * 31 =
     * 186.
     */
    public static int m(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    public static String m(SharedPreferences sharedPreferences, String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void m(SharedPreferences sharedPreferences, String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static String m(long value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Unlike the five-argument form, the separator goes between the two numbers and there is no
     * suffix, so ("at ", 3, 4, ":") gives "at 3:4".
     */
    public static String m(String prefix, int first, int second, String separator) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    /**
     * Same rolling-hash step as the int form, but it takes the hash code of a boolean.
     */
    public static int m(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    public static int m(int hash, float value, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }

    public static int m(long value, int hash, int multiplier) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    /**
     * Stores the enum constant's name, so renaming a LayoutMode constant stops stored values from
     * matching it when they are read back.
     */
    public static void m(CommonPreferencesConstants.LayoutMode layoutMode, SharedPreferences.Editor editor, String key) {
        editor.putString(key, layoutMode.name());
        editor.apply();
    }

    /**
     * Replaces any list already under key with a new empty one and returns it for the caller to
     * fill. For an existing key, LinkedHashMap keeps the key's original position.
     */
    public static ArrayList m(LinkedHashMap linkedHashMap, String key) {
        ArrayList arrayList = new ArrayList();
        linkedHashMap.put(key, arrayList);
        return arrayList;
    }
}
