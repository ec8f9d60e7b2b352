/*
 * An unchecked exception that carries no message or cause.
 */
package com.redmadrobot.data.exception

class ConvertException : RuntimeException()
