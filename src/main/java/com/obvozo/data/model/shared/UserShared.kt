/*
 * Persists the login and password as two string preferences through Kotpref.
 */
package com.obvozo.data.model.shared

import com.chibatching.kotpref.KotprefModel

object UserShared : KotprefModel() {
    var login: String by stringPref()
    var password: String by stringPref()
}
