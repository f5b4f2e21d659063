/*
 * Zero-argument function type producing R, callable with plain call syntax.
 */
package bk0

interface hundredfiftyoneiddcgrvo_2<out R> : Function<R> {
    operator fun invoke(): R
}
