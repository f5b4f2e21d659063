/*
 * Adds nothing to Recorder, so every Tracker is also Notifiable through it.
 */
package ck0

interface Tracker : Recorder
