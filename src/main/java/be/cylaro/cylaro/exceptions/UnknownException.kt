/*
 * Wraps any Throwable in the error field; no message or cause is set.
 */
package be.cylaro.cylaro.exceptions

class UnknownException(val error: Throwable): Exception()
