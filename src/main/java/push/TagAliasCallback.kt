/*
 * Logs push service replies and failures under the label alias.
 */
package push

class TagAliasCallback : PushLogCallback("alias")
