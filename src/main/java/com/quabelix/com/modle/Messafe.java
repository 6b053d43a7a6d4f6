/*
 * Empty EMAMessage subclass that adds no fields or behavior.
 */
package com.quabelix.com.modle;

import com.hyphenate.chat.adapter.message.EMAMessage;

public class Messafe extends EMAMessage {

}
