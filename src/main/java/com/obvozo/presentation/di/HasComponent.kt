/*
 * Gives callers the component of type C held by the implementer.
 */
package com.obvozo.presentation.di

interface HasComponent<C> {
    val component: C
}
