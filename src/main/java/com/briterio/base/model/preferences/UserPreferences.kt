package com.briterio.base.model.preferences

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

/**
 * Every value below lives in this one private file, so renaming a key constant loses what was
 * stored under it.
 */
private const val PREF_FILE = "UserPreferences"

private const val PREF_KEY_FBLOGIN = "fb-loggedin"
private const val PREF_KEY_FB_FIRSTNAME = "fb-firstname"
private const val PREF_KEY_FB_LASTNAME = "fb-lastname"

private const val PREF_KEY_SPOTIFYLOGIN = "spotify-loggedin"
private const val PREF_KEY_SPOTIFYPLAYLIST = "spotify-playlist"

private const val PREF_KEY_TUTORIAL_SCHEDULE = "tutorial_schedule"
private const val PREF_KEY_TUTORIAL_SCHEDULE_REORDER = "tutorial_schedule_reorder"
private const val PREF_KEY_STAGESORDER = "stages-order"
private const val PREF_KEY_EXCLUDED_STAGES = "stages-excluded"
private const val PREF_KEY_EXCLUDED_CATEGORIES = "categories-excluded"

object UserPreferences {
    private fun getPrefs(context: Context): SharedPreferences {
        return context
                .getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun setFacebookLoggedIn(context: Context, value: Boolean) {
        // commit() writes to disk before returning and blocks the calling thread; its success flag
        // is ignored.
        getPrefs(context).edit().putBoolean(PREF_KEY_FBLOGIN, value).commit()
    }

    @JvmStatic
    fun isFacebookLoggedIn(context: Context): Boolean {
        return getPrefs(context).getBoolean(PREF_KEY_FBLOGIN, false)
    }

    @JvmStatic
    fun setFacebookFirstname(context: Context, firstname: String?) {
        getPrefs(context).edit().putString(PREF_KEY_FB_FIRSTNAME, firstname).commit()
    }

    @JvmStatic
    fun setFacebookLastname(context: Context, lastname: String?) {
        getPrefs(context).edit().putString(PREF_KEY_FB_LASTNAME, lastname).commit()
    }

    fun getFacebookFirstname(context: Context): String? {
        return getFacebookFirstname(context, null)
    }

    fun getFacebookLastname(context: Context): String? {
        return getFacebookLastname(context, null)
    }

    fun getFacebookLastname(context: Context, fallbackString: String?): String? {
        return getPrefs(context).getString(PREF_KEY_FB_LASTNAME, fallbackString)
    }

    fun getFacebookFirstname(context: Context, fallbackString: String?): String? {
        return getPrefs(context).getString(PREF_KEY_FB_FIRSTNAME, fallbackString)
    }

    fun setSpotifyLoggedIn(context: Context, value: Boolean) {
        getPrefs(context).edit().putBoolean(PREF_KEY_SPOTIFYLOGIN, value).commit()
    }

    @JvmStatic
    fun isSpotifyLoggedIn(context: Context): Boolean {
        return getPrefs(context).getBoolean(PREF_KEY_SPOTIFYLOGIN, false)
    }

    fun setSpotifyPlaylist(context: Context, value: String?) {
        getPrefs(context).edit().putString(PREF_KEY_SPOTIFYPLAYLIST, value).commit()
    }

    fun getSpotifyPlaylist(context: Context): String? {
        return getPrefs(context).getString(PREF_KEY_SPOTIFYPLAYLIST, null)
    }


    /**
     * Check if the schedule tutorial should be shown or not.
     * Uses [PREF_KEY_TUTORIAL_SCHEDULE] as key.
     *
     * @param context Context instance
     * @return true if need to show, false otherwise
     */
    fun shouldShowScheduleTutorial(context: Context): Boolean {
        return getPrefs(context).getBoolean(PREF_KEY_TUTORIAL_SCHEDULE, true)
    }

    /**
     * Check if a tutorial should be shown or not for given key.
     *
     * @param context Context instance
     * @param key     Identifier of the tutorial
     * @return true if need to show, false otherwise
     */
    @JvmStatic
    fun shouldShowTutorial(context: Context, key: String): Boolean {
        // The stored flag means "still to show", so a key never written defaults to true and the
        // tutorial shows. Keys share the file with the constants above and must not reuse them.
        return getPrefs(context).getBoolean(key, true)
    }

    /**
     * Mark tutorial as shown while associating an identifier to it.
     *
     * @param context Context instance
     * @param key     Identifier of the associated tutorial
     * @param shown   True if shown, false if not
     */
    @JvmStatic
    fun setTutorialShown(context: Context, key: String, shown: Boolean) {
        // The value is stored inverted: shown = true writes false, so shouldShowTutorial then
        // returns false.
        getPrefs(context).edit().putBoolean(key, !shown).commit()
    }

    /**
     * Mark the schedule tutorial as shown.
     * Uses [PREF_KEY_TUTORIAL_SCHEDULE] as key.
     *
     * @param context Context instance
     * @param shown   True if shown, false if not
     */
    fun setScheduleTutorialShown(context: Context, shown: Boolean) {
        // Inverted like setTutorialShown; shouldShowScheduleTutorial reads this same key.
        getPrefs(context).edit().putBoolean(PREF_KEY_TUTORIAL_SCHEDULE, !shown).commit()
    }

    /**
     * Check if the reorder tutorial should be shown or not.
     * Uses [PREF_KEY_TUTORIAL_SCHEDULE_REORDER] as key.
     *
     * @param context Context instance
     * @return true if need to show, false otherwise
     */
    fun shouldShowReorderTutorial(context: Context): Boolean {
        return getPrefs(context).getBoolean(PREF_KEY_TUTORIAL_SCHEDULE_REORDER, true)
    }

    /**
     * Mark the reorder tutorial as shown.
     * Uses [PREF_KEY_TUTORIAL_SCHEDULE_REORDER] as key.
     *
     * @param context Context instance
     * @param shown   True if shown, false if not
     */
    fun setReorderTutorialShown(context: Context, shown: Boolean) {
        getPrefs(context).edit().putBoolean(PREF_KEY_TUTORIAL_SCHEDULE_REORDER, !shown).commit()
    }

    fun getOrderedScheduleStages(context: Context): Array<String> {
        val orderList = getPrefs(context).getString(PREF_KEY_STAGESORDER, null) ?: return arrayOf()

        // A stored empty string splits to one empty item, which dropLastWhile removes, giving an
        // empty array. Order is kept as written.
        val stages = orderList.split(",".toRegex()).dropLastWhile { it.isEmpty() }

        return stages.toTypedArray()
    }

    fun setOrderedScheduleStages(context: Context, order: Array<String>) {
        // Stage ids must not contain commas, or they come back split into several ids.
        getPrefs(context).edit().putString(PREF_KEY_STAGESORDER, TextUtils.join(",", order)).commit()
    }

    /**
     * Returns ids of stages that the user doesn't want to display.
     */
    fun getExcludedScheduleStages(context: Context): List<String> {
        val excludedStages = getPrefs(context).getString(PREF_KEY_EXCLUDED_STAGES, null) ?: return emptyList()

        // No empty items are dropped here, so an empty list saved as "" reads back as a list
        // holding one empty string.
        return excludedStages.split(",")
    }

    /**
     * Sets ids of stages that the user doesn't want to display.
     */
    fun setExcludedScheduleStages(context: Context, excludedStages: List<String>) {
        val excludedStagesString = excludedStages.joinToString(",")

        // apply() writes in the background; reads from this file see the new value at once, but it
        // may not be on disk yet.
        getPrefs(context).edit().putString(PREF_KEY_EXCLUDED_STAGES, excludedStagesString).apply()
    }

    /**
     * Returns names of categories that the user doesn't want to display.
     */
    fun getExcludedMapCategories(context: Context): List<String> {
        val excludedCategories = getPrefs(context).getString(PREF_KEY_EXCLUDED_CATEGORIES, null) ?: return emptyList()

        // Same parsing as getExcludedScheduleStages: names containing commas split, and an empty
        // list reads back as one empty string.
        return excludedCategories.split(",")
    }

    /**
     * Sets names of categories that the user doesn't want to display.
     */
    fun setExcludedMapCategories(context: Context, excludedCategories: List<String>) {
        val excludedCategoriesString = excludedCategories.joinToString(",")

        getPrefs(context).edit().putString(PREF_KEY_EXCLUDED_CATEGORIES, excludedCategoriesString).apply()
    }
}
