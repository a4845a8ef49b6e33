/*
 * Carries a list of validation messages plus a default summary message.
 */
package be.cylaro.cylaro.exceptions

class ValidationException(val errorMessages: List<String>, message: String = "There were validation errors."): Exception(message)
