/*
 * Logs push service replies and failures under the label tags.
 */
package push

class OnTagsCallback : PushLogCallback("tags")
