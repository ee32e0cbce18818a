/*
 * Logs push service replies and failures under the label aliases.
 */
package push

class OnAliasesCallback : PushLogCallback("aliases")
