/*
 * Declares an empty public class with no members.
 */
package com.elridex.topwatch;

public class test {
}
