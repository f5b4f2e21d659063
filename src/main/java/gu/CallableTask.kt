/*
 * Marker subtype of Callable that adds no members.
 */
package gu

import java.util.concurrent.Callable

interface CallableTask<T>: Callable<T> {



}
