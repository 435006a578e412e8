/*
 * Declares an empty public class with no fields or methods.
 */
package com.telvazo.twyth.util;

public class JsonStringUtilByList {
}
