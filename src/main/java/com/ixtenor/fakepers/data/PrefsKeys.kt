/*
 * Names of the shared preferences file and its stored keys.
 */
package com.ixtenor.fakepers.data

const val PREFS_NAME = "fakepers"
const val KEY_MASTER_ENABLED = "master_enabled"
const val KEY_APP_CONFIGS = "app_configs"
