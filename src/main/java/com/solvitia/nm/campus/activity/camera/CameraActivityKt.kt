@file:JvmName("CameraActivityKt")

package com.solvitia.nm.campus.activity.camera

/**
 * Shared keys; senders and readers must use these same strings.
 */
const val KEY_EVENT_ACTION = "key_event_action"
const val KEY_EVENT_EXTRA = "key_event_extra"

private const val IMMERSIVE_FLAG_TIMEOUT = 500L
