/*
 * Exception for invalid tokens, with a default message when none given.
 */
package be.cylaro.cylaro.exceptions

class InvalidTokensException(message: String = "The tokens are invalid."): Exception(message)
