/*
 * Adds no members; every Feed is a Subject, and so also a Broadcaster and Notifiable.
 */
package ck0

interface Feed : Subject
