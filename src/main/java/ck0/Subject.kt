/*
 * Adds no members to Broadcaster; Feed and Hub both build on it.
 */
package ck0

interface Subject : Broadcaster
