/*
 * Holds a top-level array with a single upper-case file extension, JPG.
 */
@file:JvmName("CameraFragmentKt")

package com.solvitia.nm.campus.activity.camera.fragments

val EXTENSION_WHITELIST = arrayOf("JPG")
