package com.ellevan.destiny.databean.event

/**
 * 用户账号变化
 */
class UserAccountChangeEvent{
}
