/*
 * Marker subtype of Runnable that adds no members.
 */
package gu

interface RunnableTask: Runnable {

}
