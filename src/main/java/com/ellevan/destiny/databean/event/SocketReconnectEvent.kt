/*
 * Empty class with no state that does not extend BaseEvent.
 */
package com.ellevan.destiny.databean.event

class SocketReconnectEvent {


}
