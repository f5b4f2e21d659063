/*
 * Adds nothing to Subject, so it differs from Feed only by its type name.
 */
package ck0

interface Hub : Subject
