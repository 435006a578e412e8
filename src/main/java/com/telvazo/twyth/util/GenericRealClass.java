/*
 * Returns the first type argument of a class's declared generic superclass; a non-parameterized
 * superclass makes the cast throw ClassCastException.
 */
package com.telvazo.twyth.util;

import java.lang.reflect.ParameterizedType;

public class GenericRealClass {
      public static Class getGenericRealClass(Class relClass)
      {
	    ParameterizedType type=(ParameterizedType) relClass.getGenericSuperclass();
	    return (Class) type.getActualTypeArguments()[0];
      };
}
