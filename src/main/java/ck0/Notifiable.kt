package ck0

/**
 * Root of the event marker types: declares no members.
 */
interface Notifiable
