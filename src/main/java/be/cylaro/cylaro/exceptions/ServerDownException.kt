/*
 * Exception for a server-down condition, with a default message when none given.
 */
package be.cylaro.cylaro.exceptions

class ServerDownException(message: String = "The server is down."): Exception(message)
