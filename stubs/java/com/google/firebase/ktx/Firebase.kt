/*
 * Plain stand-in for Firebase (com.google.firebase): the real SDK can't start under Robolectric without the
 * project's google-services configuration, and its services can't be reached here. Only what the app calls.
 */
package com.google.firebase.ktx

object Firebase
