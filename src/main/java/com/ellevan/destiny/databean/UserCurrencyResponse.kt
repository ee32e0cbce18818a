/*
 * Wraps a nullable list of per-prop currency amounts for a user.
 */
package com.ellevan.destiny.databean

class UserCurrencyResponse(
    val user_prop_currency_list: List<UserPropCurrency>? = null,
)
