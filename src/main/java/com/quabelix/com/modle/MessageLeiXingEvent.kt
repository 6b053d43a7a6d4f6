/*
 * Event object carrying a single immutable messageLeiXing string.
 */
package com.quabelix.com.modle

class MessageLeiXingEvent(val messageLeiXing: String)
