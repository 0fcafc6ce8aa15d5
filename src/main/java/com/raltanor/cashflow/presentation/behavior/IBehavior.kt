/*
 * Contract with one operation, dispose, that each implementer must provide.
 */
package com.raltanor.cashflow.presentation.behavior

interface IBehavior {
    fun dispose()
}
