/*
 * An empty utility class with no fields or methods.
 */
package com.quabelix.com.Util;

public class DownLoadUtils {
}
