/*
 * MessageStateException is an IllegalStateException that carries only a message.
 */
package unnamed

class MessageStateException(message: String) : IllegalStateException(message)
