/*
 * Carries one user's account and profile values as read-only nullable properties, every one
 * initialised to null. The class declares no constructor parameters, so creating it with Account()
 * leaves every property null, and a missing value shows up as null rather than as an empty string
 * or zero.
 */
package com.ellevan.destiny.databean

class Account {
    val age: String? = null
    val alipay: String? = null
    val app_channel: String? = null
    val app_version: String? = null
    val auto_answer_content: String? = null
    val avatar: String? = null
    val avatar_verifying: Boolean? = null
    val birthday: String? = null
    val constellation: String? = null
    val current_score: Int? = null
    val edit_permission: EditPermission? = null
    val email: String? = null
    val forbidden_chat_state: Int? = null
    val grade: Int? = null
    val id_card: String? = null
    val im_deny_stranger_msg: Int? = null
    val my_labels: String? = null
    val my_preference_labels: String? = null
    val phone_num: String? = null
    val present_id: String? = null
    val profile_edit_completion: Int? = null
    val provider_list: List<String>? = null
    val real_auth_admin_state: Int? = null
    val real_auth_state: Int? = null
    val real_name: String? = null
    val redpacket_permission: Int? = null
    val register_time: String? = null
    val sex: String? = null
    val signature: String? = null
    val uid: String? = null
    val user_name: String? = null
    /**
     * Same element type as user_prop_currency_list in AccountPollingBean, which is non-null there
     * but nullable here.
     */
    val user_prop_currency_list: List<UserPropCurrency>? = null
    val white_flag: Int? = null
    val withdraw_page_visibility: Boolean? = null
}
