/*
 * Sorts Android permission names into eleven groups, each carrying Chinese and English display
 * labels. A companion lookup table, built once when the companion is initialised, maps each listed
 * permission string to its group. fromPermission queries that table and knownPermissions exposes
 * its full set of names. Permissions not listed belong to no group, and every group has at least
 * one name bound to it.
 */
package com.ixtenor.fakepers.data

/**
 * displayNameZh and displayNameEn are label text only; the permission lookup never reads them.
 */
enum class PermissionGroup(
    val displayNameZh: String,
    val displayNameEn: String,
) {
    STORAGE("存储/媒体", "Storage / Media"),
    CONTACTS("通讯录", "Contacts"),
    PHONE("电话", "Phone"),
    SMS("短信", "SMS"),
    CALL_LOG("通话记录", "Call log"),
    CALENDAR("日历", "Calendar"),
    LOCATION("位置", "Location"),
    CAMERA("相机", "Camera"),
    MICROPHONE("麦克风", "Microphone"),
    SENSORS("传感器", "Sensors"),
    NEARBY_DEVICES("附近设备", "Nearby devices"),
    ;

    companion object {
        /**
         * buildMap yields a read-only map with each permission string as a key and its group as
         * the value, so a name bound twice would keep only the later group.
         */
        private val PERMISSION_TO_GROUP = buildMap<String, PermissionGroup> {
            // Local helper that puts every given name under one group; it exists only inside this
            // builder block.
            fun bind(group: PermissionGroup, vararg names: String) {
                names.forEach { put(it, group) }
            }
            bind(
                STORAGE,
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                "android.permission.ACCESS_MEDIA_LOCATION",
            )
            bind(
                CONTACTS,
                "android.permission.READ_CONTACTS",
                "android.permission.WRITE_CONTACTS",
                "android.permission.GET_ACCOUNTS",
            )
            bind(
                PHONE,
                "android.permission.READ_PHONE_STATE",
                "android.permission.READ_PHONE_NUMBERS",
                "android.permission.CALL_PHONE",
                "android.permission.ANSWER_PHONE_CALLS",
                "android.permission.ADD_VOICEMAIL",
                "android.permission.USE_SIP",
                "android.permission.ACCEPT_HANDOVER",
                "com.android.voicemail.permission.ADD_VOICEMAIL",
            )
            bind(
                SMS,
                "android.permission.SEND_SMS",
                "android.permission.RECEIVE_SMS",
                "android.permission.READ_SMS",
                "android.permission.RECEIVE_WAP_PUSH",
                "android.permission.RECEIVE_MMS",
            )
            bind(
                CALL_LOG,
                "android.permission.READ_CALL_LOG",
                "android.permission.WRITE_CALL_LOG",
                "android.permission.PROCESS_OUTGOING_CALLS",
            )
            bind(
                CALENDAR,
                "android.permission.READ_CALENDAR",
                "android.permission.WRITE_CALENDAR",
            )
            bind(
                LOCATION,
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION",
            )
            bind(CAMERA, "android.permission.CAMERA")
            bind(MICROPHONE, "android.permission.RECORD_AUDIO")
            bind(
                SENSORS,
                "android.permission.BODY_SENSORS",
                "android.permission.BODY_SENSORS_BACKGROUND",
                "android.permission.ACTIVITY_RECOGNITION",
            )
            bind(
                NEARBY_DEVICES,
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_ADVERTISE",
                "android.permission.NEARBY_WIFI_DEVICES",
                "android.permission.UWB_RANGING",
            )
        }

        /**
         * Exact, case-sensitive lookup: null, empty or whitespace-only input gives null before the
         * map is touched, and unlisted names also give null. For example
         * "android.permission.CAMERA" returns CAMERA, while "android.permission.INTERNET", or "
         * android.permission.CAMERA" with a leading space, returns null, since nothing is trimmed.
         */
        fun fromPermission(permission: String?): PermissionGroup? =
            permission?.takeIf { it.isNotBlank() }?.let { PERMISSION_TO_GROUP[it] }

        /**
         * Returns the map's key set, covering every name bound above across all eleven groups.
         */
        fun knownPermissions(): Set<String> = PERMISSION_TO_GROUP.keys
    }
}
