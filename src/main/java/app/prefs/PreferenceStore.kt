/*
 * Holds one shared SharedPreferences instance and reads cached lookup lists from it as strings,
 * one getter per key.
 */
package app.prefs

import android.content.SharedPreferences

object PreferenceStore {
    /**
     * Must be assigned, directly or through preferences, before any getter runs, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var pref: SharedPreferences

    /**
     * The same SharedPreferences as pref, under the name MainApplication and the screens use.
     */
    var preferences: SharedPreferences
        get() = pref
        set(value) {
            pref = value
        }


    fun getVillagesLists(): String {
        // A missing key gives the non-null default, so the non-null assertion holds; the same
        // applies to every getter below.
        return pref.getString("villagesLists", "")!!
    }

    fun getWaterPointTypes(): String {
        return pref.getString("waterPointTypes", "")!!
    }

    fun getUnionsLists(): String {
        return pref.getString("unionsLists", "")!!
    }

    fun getUpazilasLists(): String {
        return pref.getString("upazilasLists", "")!!
    }

    fun getDistrictsLists(): String {
        return pref.getString("districtsLists", "")!!
    }

    fun getLandAndAreaLists(): String {
        return pref.getString("landAndAreaLists", "")!!
    }
    fun getOwnershipsLists(): String {
        return pref.getString("ownershipsLists", "")!!
    }
    fun getCertificateTypes(): String {
        return pref.getString("certificateTypes", "")!!
    }

}
