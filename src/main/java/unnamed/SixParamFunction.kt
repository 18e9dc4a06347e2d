/*
 * Marker interface typing a function of six parameters that returns R; it declares no members of
 * its own.
 */
package unnamed

interface SixParamFunction<P1, P2, P3, P4, P5, P6, R> : Function<R>
