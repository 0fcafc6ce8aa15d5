package com.obvozo.exception

/**
 * Pairs a failure with the text shown to the user.
 */
interface ErrorBundle {

    /** Error exception object **/
    val exception: Throwable

    /** Error message string **/
    val errorMessage: String

}
