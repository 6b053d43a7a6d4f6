/*
 * Stateless marker class; its type alone is the signal.
 */
package com.quabelix.com.modle

class MessageLogOutLoginEvent
