package com.ixtenor.fakepers.data.repository

import android.content.Context
import android.content.SharedPreferences
import com.ixtenor.fakepers.data.AppConfig
import com.ixtenor.fakepers.data.KEY_APP_CONFIGS
import com.ixtenor.fakepers.data.KEY_MASTER_ENABLED
import com.ixtenor.fakepers.data.PREFS_NAME
import com.ixtenor.fakepers.data.PermissionGroup
import org.json.JSONArray
import org.json.JSONObject

/**
 * The module's settings, kept in the preferences named PREFS_NAME. The hook reads the same
 * preferences through the framework and decodes them with this class.
 */
class FakePersRepository(private val prefs: SharedPreferences) {

    constructor(context: Context) : this(openPrefs(context))

    var isMasterEnabled: Boolean
        get() = prefs.getBoolean(KEY_MASTER_ENABLED, false)
        set(value) = prefs.edit().putBoolean(KEY_MASTER_ENABLED, value).apply()

    /** Saved as JSON: {"package": {"enabled", "emptyData", "groups": [names]}}. */
    val allConfigs: Map<String, AppConfig>
        get() {
            val json = savedJson()
            return json.keys().asSequence().associateWith { packageName ->
                val item = json.getJSONObject(packageName)
                val names = item.getJSONArray("groups").let { a -> List(a.length()) { a.getString(it) } }
                AppConfig(
                    enabled = item.getBoolean("enabled"),
                    groups = PermissionGroup.entries.filter { it.name in names }.toSet(),
                    emptyData = item.getBoolean("emptyData"),
                )
            }
        }

    fun getConfig(packageName: String): AppConfig = allConfigs[packageName] ?: AppConfig()

    fun setConfig(packageName: String, config: AppConfig) {
        val json = savedJson()
        json.put(
            packageName,
            JSONObject()
                .put("enabled", config.enabled)
                .put("emptyData", config.emptyData)
                .put("groups", JSONArray(config.groups.map { it.name })),
        )
        prefs.edit().putString(KEY_APP_CONFIGS, json.toString()).apply()
    }

    private fun savedJson() = JSONObject(prefs.getString(KEY_APP_CONFIGS, null) ?: "{}")

    private companion object {
        /** The framework lets the hook read them only world-readable; Android alone refuses that. */
        @Suppress("DEPRECATION")
        fun openPrefs(context: Context): SharedPreferences = try {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_WORLD_READABLE)
        } catch (e: SecurityException) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        }
    }
}
