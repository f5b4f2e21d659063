/*
 * Adds no members to Notifiable; Tracker extends it without adding any either.
 */
package ck0

interface Recorder : Notifiable
