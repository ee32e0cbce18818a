/*
 * Bundles message summaries and currency items with a task red-dot flag that defaults to false.
 */
package com.ellevan.destiny.databean

data class AccountPollingBean(
    val sys_msg_summary: List<SysMsgSummary>,
    val task_red_dot: Boolean = false,
    val user_prop_currency_list: List<UserPropCurrency>,
)
