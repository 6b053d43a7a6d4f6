/*
 * Method marker kept at runtime; the login aspect's pointcut matches it so that the call only runs
 * after a login check.
 */
package com.quabelix.com.InterFace;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface LoginFilter {
}
