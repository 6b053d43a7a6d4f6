/*
 * Declares an empty class that has no fields and no methods.
 */
package com.quabelix.com.InterFace;

public class MyItemDe  {
}
