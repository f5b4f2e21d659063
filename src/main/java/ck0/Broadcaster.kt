/*
 * Declares no members, so it offers only what it inherits from Notifiable.
 */
package ck0

interface Broadcaster : Notifiable
