/*
 * Combines a value reference with a function type whose result is R, adding no members.
 */
package unnamed

interface ValueProvider<R> : ValueReference<R>, Function<R>
