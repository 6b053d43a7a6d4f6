// Stand-in for the Hyphenate chat SDK's native message adapter EMAMessage (the served one loads
// Android-only native libraries in its constructor); modle/Messafe extends it.
package com.hyphenate.chat.adapter.message;

public class EMAMessage {
}
